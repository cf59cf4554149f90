/*
 * Hosts the Unity player as the activity's content view and adds public methods, each taking a
 * String, for ads, torch and vibration, sharing and rating, analytics events and weekly reminder
 * alarms. Small counters and flags persist between launches as separate private files through
 * write and read, and a missing file reads as an empty string. onCreate must run first: it sets
 * mContext, which onStart, the banner code and Vibrate depend on, and it writes the starting
 * counter values. The camera is static. It is opened in onStart and released in onStop or
 * onDestroy, and the torch methods touch it only while camSupp is true.
 */
package com.torvetor.weapons;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.AdView;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.unity3d.player.UnityPlayer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class UnityPlayerActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;
	
	// banner
	//--------------------------------------------------------------------------------
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * At most one of the two banners is built per activity instance, because ShowBanner calls
     * addBanner only while both are null, and addBanner builds one of them. Both stay null until
     * then, so the show and hide methods check each for null.
     */
    private AdView FB_mAdView;  
   
   //--------------------------------------------------------------------------------
       
        
	// Alternates between an AdMob and a Facebook banner on each call
	private void addBanner(){
	    

		// Prefixing "0" makes a missing file, which read returns as "", parse as 0. A stored "3"
		// becomes "03", which is 3.
		int w_ad=Integer.valueOf("0"+read("w_ad"));
		
		// The counter is stored incremented before any banner is built, so the choice alternates
		// across launches: 0 takes the branch below, 1 the Facebook branch, and 2 this branch
		// again.
		write(String.valueOf(w_ad+1),"w_ad");
		
		if (w_ad%2==0){
		Log.e("admob BAN", "ad -> Show" );
		if (mAdView == null){
	    
		mAdView = new com.google.android.gms.ads.AdView(this);
	    mAdView.setAdUnitId(mContext.getResources().getString(R.string.IDBANNER));
	    mAdView.setAdSize(AdSize.SMART_BANNER); 
	        
	 // Create a new LinearLayout and add the previously created AdView
	 // to it.

	 LinearLayout layout = new LinearLayout(this);
	 layout.setOrientation(LinearLayout.VERTICAL); 
	 layout.setGravity(Gravity.BOTTOM|Gravity.LEFT);
	 // A full-screen vertical layout with bottom-left gravity is laid over the Unity view, which
	 // puts the banner in the bottom-left corner of the screen.
	 addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
	 RelativeLayout.LayoutParams params_BAN = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	     
	 mAdView.loadAd(new AdRequest.Builder().build());
	 layout.addView(mAdView, params_BAN);
		
		}
		}
		else{
			if (FB_mAdView == null){
	    		Log.e("FB BAN", "ad -> Show" );
				 // The Facebook banner has a fixed 320x50 size, unlike the smart-size banner in
				 // the other branch. It is added to its layout before loadAd, the reverse of the
				 // order in that branch.
				 FB_mAdView = new AdView(this, mContext.getResources().getString(R.string.FB_IDBANNER), com.facebook.ads.AdSize.BANNER_320_50);
				 
				 LinearLayout layout = new LinearLayout(this);
			     layout.setOrientation(LinearLayout.VERTICAL); 
			     layout.setGravity(Gravity.BOTTOM|Gravity.LEFT);
			     addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
			     RelativeLayout.LayoutParams params_BAN = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			     layout.addView(FB_mAdView, params_BAN);
			     FB_mAdView.loadAd();
			}
		}
	}
	
    //--------------------------------------------------------------------------------
    public void ShowBanner(String SH)
    {

        Log.e("ShowBanner", "ShowBanner");
        
    	// The view work is posted to the UI thread, since views may only be changed there. This
    	// lets the method be called from any thread.
    	UnityPlayerActivity.this.runOnUiThread(new Runnable() {
    	     @Override
    	     public void run() {
    	     
    		// The first call builds a banner. Every later call only makes the existing banner
    		// visible again, undoing HideBanner.
    		if ((mAdView == null) && (FB_mAdView == null))
    		{
    			addBanner();
    		}
    		else{
    			
    			if (mAdView != null){
    	            Log.e("admob BAN", "ad -> VISIBLE" );
    	    		mAdView.setVisibility(View.VISIBLE);
    			}
    			if (FB_mAdView != null){
    				Log.e("FB BAN", "ad -> VISIBLE" );
    				FB_mAdView.setVisibility(View.VISIBLE);
    			}
    		}
    	   }});
    }
    
    public void HideBanner(String CO)
    {

     	Log.e("HideBanner", "HideBanner");
     	// INVISIBLE keeps the banner view and its layout space, so ShowBanner can bring it back
     	// without building or loading it again.
     	UnityPlayerActivity.this.runOnUiThread(new Runnable() {
   	     @Override
   	     public void run() {
     	if (mAdView != null)
         { 		mAdView.setVisibility(View.INVISIBLE);  }
     	if (FB_mAdView != null)
         { FB_mAdView.setVisibility(View.INVISIBLE);  }
   	     }});
    }
    
    
    //--------------------------------------------------------------------------------
    
    Context mContext;
	SharedPreferences packagePrefs;

	/**
	 * Static, so the handle is shared across instances. onStart fills cam and params, and onStop
	 * and onDestroy release cam and set it to null.
	 */
	public static Camera cam = null;
	public static Camera.Parameters params;
	/**
	 * Becomes true only when onStart finds a flash and opens the camera without error. The torch
	 * methods do nothing while it is false.
	 */
	boolean  camSupp = false; 
    
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);	
		
		// FLAG_NO_CREATE returns an existing matching PendingIntent or null. This tests whether
		// the first reminder alarm, request code 300411 with the same receiver intent, is already
		// registered, without creating one.
		boolean alarmUp = (PendingIntent.getBroadcast(getApplicationContext(), 300411, 
	               new Intent(this, NotifReceiver.class), 
	                       PendingIntent.FLAG_NO_CREATE) != null);
		
	    if (alarmUp) {       
	        Log.e("alarm","App already have alarm" );
	        new Handler().postDelayed(new Runnable() {
	            
	            @Override
	            public void run() {
	             
	            }
	        },3000);
	    }
	    else {      	       
	        Log.e("alarm","App does not have have alarm" );      
	        new Handler().postDelayed(new Runnable() {        
	            @Override
	            public void run() {
	                

	                // The two alarms are scheduled 3 and 6 seconds after startup, with codes
	                // 300411 and 300412. Only the first code is tested above, so both are set
	                // again whenever it is missing.
	                SetNotification(ActionDate(false), 300411);
	               
	                
	            }
	        },3000);	        
	        new Handler().postDelayed(new Runnable() {        
	            @Override
	            public void run() {
	            	SetNotification(ActionDate(true), 300412);            	
	            }
	        },6000);
	}

	    

	    

		 
		 
        // Each launch starts with both flags at "1". ad_count must hold a number before
        // ima_li_reklama_Home runs, because that method parses the file without a "0" prefix and
        // an empty read would fail.
        write("1","INT_ON_START");
        write("1","ad_count");
		
		 // Must be set before onStart, which reads resources through it, and before the banner and
		 // vibration methods run.
		 mContext=getApplicationContext();
		
		// ad.appActivity is assigned before ad.Init_ADS is called. The reklama methods later pass
		// ad.appActivity to display.
		ad.appActivity = UnityPlayerActivity.this;
	      
		 
	        ad.Init_ADS(getApplicationContext());

		 // Chartboost is started with the app id and signature from resources, and the delegate is
		 // attached before Chartboost.onCreate.
		 Chartboost.startWithAppId(this, 
		    		mContext.getResources().getString(R.string.appId),mContext.getResources().getString(R.string.appSignature));
		  
		 Chartboost.setDelegate(delegate);

		 Chartboost.onCreate(this);
		   
		 
		 
		
		 mContext.getSharedPreferences(mContext.getPackageName(),Context.MODE_PRIVATE);
		 
		 setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		 
		//====================
		//Unity player
		//====================  
		getWindow().setFormat(PixelFormat.RGBX_8888);
		// The Unity view becomes the content view here. Banners added later with addContentView
		// are layered on top of it.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		
		
		
        
	}

	  /**
	   * Registers a weekly repeating wake-up alarm that broadcasts to NotifReceiver and first
	   * fires at datum.
	   */
	  public void SetNotification(Calendar datum, int requestCode)
	    {                    
	        Intent intent = new Intent(UnityPlayerActivity.this, NotifReceiver.class);
	        // The request code tells the two alarms apart. FLAG_UPDATE_CURRENT with the same code and
	        // intent replaces an earlier alarm rather than adding a second one.
	        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);                    
	        // RTC_WAKEUP counts in wall-clock milliseconds and wakes the device. The seven-day
	        // interval keeps each alarm on the weekday and hour that ActionDate chose.
	        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, datum.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7, pendingIntent);        
	    }
	  
	  //////////////////////////////////////////////////////////ADS////////////////////////////////////////////////////////////
	  
	  public void reklama_Home(String CO) {
		  Log.e("!!!", "reklama_Home" );
		  runOnUiThread(new Runnable() {								

	            @Override
	            public void run() {
	            	
	            	// Choice order: a cached Chartboost "start" ad comes first. When neither
	            	// ad.ad_int_START nor ad.FB_interstitialAd is loaded, a Chartboost
	            	// "AfterAdMob" ad is next, then ad.HeyzInterstitialAd, or a fetch of it when
	            	// it has nothing available. Otherwise ad.show_AdMob_Int(1) runs. At most one
	            	// branch runs per call.
	            	if (Chartboost.hasInterstitial("start"))
	            	{ 	 
				    	Chartboost.showInterstitial("start");
	            	}
	            	else
	            		if(!ad.ad_int_START.isLoaded() && !ad.FB_interstitialAd.isAdLoaded()) 
  	               {
	    	         
	            			   if(Chartboost.hasInterstitial("AfterAdMob"))
	            				   Chartboost.showInterstitial("AfterAdMob");
	            			   	else
	            				   if  (ad.HeyzInterstitialAd.isAvailable())
	    							  
	            			   			ad.HeyzInterstitialAd.display(ad.appActivity);
	            			   	else
	            			   		ad.HeyzInterstitialAd.fetch();   	                      		                      	 	     	           
	    	      } 
	              else  
	              { ad.show_AdMob_Int(1);}
	                             
	              }  
	        }); 
		// Runs on the calling thread, not inside the posted Runnable. Unless the caller is the UI
		// thread, it can run before the choice above. It keeps an "AfterAdMob" ad cached for later
		// calls.
		if  (!Chartboost.hasInterstitial("AfterAdMob"))
		{
			 Log.e("AfterAdMob" , "AfterAdMob");
			 Chartboost.cacheInterstitial("AfterAdMob");
		}    
	  }
	  
	  public void reklama_Home_NoAdmob(String CO) {
		  Log.e("!!!", "reklama_Home_NoAdmob" );
		  runOnUiThread(new Runnable() {								

	            @Override
	            public void run() {
	            	
	            // Same order as reklama_Home, except that ad.ad_int_START is never checked. A
	            // loaded ad.FB_interstitialAd goes to ad.show_AdMob_Int_NoAdmob(1); otherwise the
	            // Chartboost "AfterAdMob" and ad.HeyzInterstitialAd fallbacks follow.
	            if (Chartboost.hasInterstitial("start"))
            	{ 	 
			    	Chartboost.showInterstitial("start");
            	}
	            else
	            	
	            	if (ad.FB_interstitialAd.isAdLoaded())
	            	{
	            		  ad.show_AdMob_Int_NoAdmob(1);
	            	}
            	else
            		if(Chartboost.hasInterstitial("AfterAdMob"))
         				   Chartboost.showInterstitial("AfterAdMob");
         			else
         				   if  (ad.HeyzInterstitialAd.isAvailable())
 							  
         			   			ad.HeyzInterstitialAd.display(ad.appActivity);
         			   	else
         			   		ad.HeyzInterstitialAd.fetch();   	                      		                      	 	     	           
            		
            	
            	 
	            	                             
	              
	            }
	        }); 
		if  (!Chartboost.hasInterstitial("AfterAdMob"))
		{
			 Log.e("AfterAdMob" , "AfterAdMob");
			 Chartboost.cacheInterstitial("AfterAdMob");
		}    
	  }
	  
	  
	  public void ima_li_reklama_Home(String CO) {
	    Log.e("!!!", "ima_li_reklama_Home" );
	    
	    
    	// There is no "0" prefix here, so a missing or empty ad_count file would throw. onCreate
    	// writes "1" first.
    	int ad_count=Integer.valueOf(read("ad_count"));
    	ad_count++;
      
        // The stored value is ad_count + 1 after the increment above, so it grows by two per call.
        // Trace: onCreate leaves 1, so a call reads 1, uses 2 and stores 3. After a reset to 0,
        // the next call uses 1, stores 2 and skips the check below, and the call after that uses
        // 3.
        write(String.valueOf(ad_count + 1), "ad_count");
        
        
 
        
	  if (ad_count>1)
	  {
		  UnityPlayer.currentActivity.runOnUiThread(new Runnable() {								
							
	            @Override
	            public void run() {
	        	  
	        	   // Any one ready source, either Chartboost location or one of the three ad
	        	   // objects, is enough.
	        	   boolean adReady = false;
	        	   
	        	   if (Chartboost.hasInterstitial("start"))
	               	{ adReady = true;}
	        	   
	        	   if  (Chartboost.hasInterstitial("AfterAdMob"))
					  { adReady = true;}
	        	   
	        	   if  (ad.ad_int_START.isLoaded())
				       { adReady = true;}
	        	   
	        	   if  (ad.FB_interstitialAd.isAdLoaded())
				       { adReady = true;}
	        	   
	        	   if  (ad.HeyzInterstitialAd.isAvailable())
				       { adReady = true;}
	        	   
	              		   
	               	Log.e("!!!", "ima_li_reklama_Home 1" );

	                if (adReady == true)
	                {  
	                	// Resetting to 0 makes the next call skip the check, since that call sees
	                	// 1.
	                	write("0", "ad_count");

	                	Log.e("!!!", "ima_li_reklama_Home 2" );
	               // Sends "setadv" to the "advertisement" method of the Unity object
	               // "_init_menu". Only Resources.NotFoundException is caught.
	               try{UnityPlayer.UnitySendMessage("_init_menu", "advertisement", "setadv");} catch(Resources.NotFoundException e) {e.printStackTrace();}
	                }

	                
	               
	            }
	        });	 
		  
	  }

  }
	  
	  
	//--------------------------------------------------------------------------------
	  public void Flash(String s)
	  {
		  Log.e("Flash", "Flash");
		 
		  

		   // The torch pulse fires before s is parsed, so it fires whatever s holds, even text
		   // that makes the parse below throw NumberFormatException.
		   flashLightOn("");
		   
		  switch (Integer.valueOf("0"+s)) { 
	            case 1:  
	            break;

		  }
	  }

	  
	  public void Vibrate(String s)
	  {
		  Log.e("Vibrate", "Vibrate");
		  
		  // Prefixing "0" turns an empty s into 0. Only 0 (60 ms) and 2 (30 ms) vibrate, each
		  // after a 100 ms delay on the main looper. "1" and other values do nothing.
		  switch (Integer.valueOf("0"+s)) { 
		      case 0:  
		    	  
	              new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
	                  @Override
	                  public void run() {
	                	  // Needs mContext, so onCreate must have run.
	                	  Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

	                	  vibrator.vibrate(60);  
	                   
	                  }
	              }, 100);
		    	  
		           
		      break;
		      
		      case 2:  
		    	  
	              new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
	                  @Override
	                  public void run() {
	                	  Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);

	                	  vibrator.vibrate(30);  
	                   
	                  }
	              }, 100);
		    	  
		           
		      break;
		  }
	  }
	  
	  // Briefly switches the torch on and back off
	  public void flashLightOn(String s)
	  {
			 Log.e("flashLightOn", "flashLightOn");

	         try {
	             // Both steps are posted to the main looper: the torch goes on after 50 ms and off
	             // after 100 ms, giving a pulse of about 50 ms. The off step runs even when torch
	             // mode is unsupported.
	             if (camSupp == true) {
	            	 
		              new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
		                  @Override
		                  public void run() {
		                	  
		                	  // Torch mode is set only when the camera lists it among its
		                	  // supported flash modes.
		                	  if(params.getSupportedFlashModes().contains(Parameters.FLASH_MODE_TORCH)) {
	      					    try {
	      					    	params.setFlashMode(Parameters.FLASH_MODE_TORCH);
		 	                	    cam.setParameters(params);
	      					    } 
	      					    
	      					     catch (Exception e) {
	      					    		e.printStackTrace();				    		
	      					    	} 
		                          	  }
		                   
		                  }
		              }, 50); 
		              
		              new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
		                  @Override
		                  public void run() {
		                	  
		                	  try {
			                	     params.setFlashMode(Parameters.FLASH_MODE_OFF);
			                	     cam.setParameters(params);
			                		 
			                	  } 
		                	  catch (Exception e) {
		                		    e.printStackTrace();				    		
		                		 	} 
		                   
		                  }
		              }, 100);    
	     
	             	}

        		}
	            
	        	catch (Exception e) {
	            e.printStackTrace();				    		
	            // Only failures while posting land here. Errors inside the posted steps are caught
	            // and printed there.
	            Toast.makeText(getBaseContext(), "Exception flashLightOn()", Toast.LENGTH_SHORT).show();
	        	}   
	  
	  } 
	  /**
	   * Turns the torch off at once on the calling thread, without the delays that flashLightOn
	   * uses.
	   */
	  public void flashLightOff(String s)
	  {
		  if (camSupp == true) {
			  try {
				  params.setFlashMode(Parameters.FLASH_MODE_OFF);
				  cam.setParameters(params);
			  }
			  catch (Exception e) {
				  e.printStackTrace();
			  }
		  }
	  }
	  
	  //--------------------------------------------------------------------------------
	  public void Share(String msg)
	  {
	        // A plain-text send intent goes through a chooser, so the user picks the target app
	        // each time.
	        Intent sendIntent = new Intent();
	        sendIntent.setAction(Intent.ACTION_SEND);
	        sendIntent.setType("text/plain");	
	        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Play with Example Games, simulator of various weaponry.");
	        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.torvetor.weapons" );
		    startActivity(Intent.createChooser(sendIntent,"Share"));
	  }
	  
	  public void Rate(String msg)
	  {
		  //open market to rate
			Uri uri = Uri.parse("market://details?id=com.torvetor.weapons" );

		    Intent goToMarket = new Intent( Intent.ACTION_VIEW, uri );

		    try
		    {
		      // The market: scheme needs a store app. When no activity handles it, the web page
		      // for the same listing opens instead.
		      startActivity(goToMarket);
		    }
		    catch (ActivityNotFoundException e)
		    {
		      startActivity(new Intent(Intent.ACTION_VIEW,
		            Uri.parse("http://play.google.com/store/apps/details?id=com.torvetor.weapons" )));
		    } 
	  }
	  
	  public void moreApps(String msg)
	  {
          try{ 
           
           // Any exception, not only ActivityNotFoundException, falls back to the web search page.
           // A failure there is not caught.
           Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Example Games")); 
           startActivity(browserIntent);
           
    } catch(Exception e){ 
           Intent browserIntent =new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Example Games")); 
           startActivity(browserIntent);
    }
	  }
	//--------------------------------------------------------------------------------
	  
	  
	  private ChartboostDelegate delegate = new ChartboostDelegate(){

			// Each callback logs a general Flurry event, then a per-location event for "start",
			// "resume" or "backtomain". Other locations get only the general event.
			@Override
			public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
				Log.e("CB" , "CB -> Failed to Load " + location);
				
				FlurryAgent.logEvent("CB -> FailedLoaded");
				
				if (location.equals("start"))
	            {
	            	FlurryAgent.logEvent("CB_start -> FailedLoaded");
	            }
	            if (location.equals("resume"))
	            {
	            	FlurryAgent.logEvent("CB_resume -> FailedLoaded");
	            }
	            if (location.equals("backtomain")) 
	            {
	            	FlurryAgent.logEvent("CB_backtomain -> FailedLoaded");
	            }
			    
			}

			@Override
			public void didDisplayInterstitial(String location) {
				// called after an interstitial has been displayed
				super.didDisplayInterstitial(location);
			    Log.e("CB" , "CB -> DisplayInterstitial " + location);
			    
			    FlurryAgent.logEvent("CB -> DisplayInterstitial");
			    if (location.equals("start"))
	            {
	            	// Displaying, closing or clicking the "start" ad writes "1" to INT_ON_START,
	            	// the same value onCreate writes. onDestroy writes "0".
	            	write("1", "INT_ON_START");
	            	FlurryAgent.logEvent("CB_start -> Displayed");
	            }
	            if (location.equals("resume"))
	            {
	            	FlurryAgent.logEvent("CB_resume -> Displayed");
	            }
	            if (location.equals("backtomain")) 
	            {
	            	FlurryAgent.logEvent("CB_backtomain -> Displayed");
	            }
			    
			}

			@Override
			public void didCloseInterstitial(String location) {
				super.didCloseInterstitial(location);
				Log.e("CB" , "CB -> CloseInterstitial");
				
				FlurryAgent.logEvent("CB -> CloseInterstitial");
				if (location.equals("start"))
	            {
	            	write("1", "INT_ON_START");
	            	FlurryAgent.logEvent("CB_start -> Closed");
	            }
	            if (location.equals("resume"))
	            {
	            	FlurryAgent.logEvent("CB_resume -> Closed");
	            }
	            if (location.equals("backtomain")) 
	            {
	            	FlurryAgent.logEvent("CB_backtomain -> Closed");
	            }
			    
			}

			@Override
			public void didClickInterstitial(String location) {
				super.didClickInterstitial(location);
				Log.e("CB" , "CB -> ClickInterstitial");
				
				FlurryAgent.logEvent("CB -> ClickInterstitial");
				if (location.equals("start"))
	            {
	            	write("1", "INT_ON_START");
	            	FlurryAgent.logEvent("CB_start -> Clicked");
	            }
	            if (location.equals("resume"))
	            {
	            	FlurryAgent.logEvent("CB_resume -> Clicked");
	            }
	            if (location.equals("backtomain")) 
	            {
	            	FlurryAgent.logEvent("CB_backtomain -> Clicked");
	            }
			    
			}
	     } ;      
	  //--------------------------------------------------------------------------------
	  
	    @Override
		protected void onStart() {
	        super.onStart();
	        Chartboost.onStart(this);
	        // Requesting the "start" ad on every start gives reklama_Home and the other ad methods
	        // a chance to find it cached.
	        Chartboost.cacheInterstitial("start");
	     
			// Uses mContext, which onCreate set.
			FlurryAgent.init(this, mContext.getResources().getString(R.string.Analytics));
	        FlurryAgent.onStartSession(this, mContext.getResources().getString(R.string.Analytics));
	        
	        try {

	            // A camera is opened only when the device reports a flash. It stays held, with
	            // preview running and flash off, until onStop, so the torch methods can switch
	            // modes without reopening it.
	            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
	                camSupp = true;
	              	
	                cam = Camera.open();
	                params = cam.getParameters();
	                params.setFlashMode(Parameters.FLASH_MODE_OFF);
	          
	                cam.setParameters(params);
	                cam.startPreview();
	            }

	           }
	        
	        catch (Exception e) {
	            e.printStackTrace();				    		
	            // the camera could not be had (e.g. another app holds it): no torch until the next start
	            camSupp = false;
	        	}
	    }
	  
	  @Override
	protected void onStop() {
		 super.onStop();
		 Chartboost.onStop(this);
		 FlurryAgent.onEndSession(this);

		 
		 // Releasing here frees the camera while this activity is stopped, and onStart opens it
		 // again. camSupp is left as it was.
		 if (cam != null)
		 {
			  cam.stopPreview();
		      cam.release();
		      cam = null;
		 }
	    }
	  
	  @Override
	public void onBackPressed() {
		 // When Chartboost.onBackPressed returns true, it has handled the key and the activity
		 // stays. Otherwise normal back handling runs.
		 if (!Chartboost.onBackPressed()){
		  super.onBackPressed();
		 }	  
	    }   
	  
	  
		protected void onDestroy(){
			 // INT_ON_START goes back to "0" when the activity is destroyed.
			 write("0","INT_ON_START");
			 
			 mUnityPlayer.quit();
			 
			 // onStop normally releases the camera already and leaves cam null, so this block acts
			 // only when that did not happen.
			 if (cam != null && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) 
			 {
				 cam.stopPreview();
			     cam.release();
			     cam = null;
			 }

			 super.onDestroy();
			 
		}
		
		// Pause Unity
		@Override protected void onPause()
		{
			super.onPause();
			mUnityPlayer.pause();
		}
				
		// Resume Unity
		@Override protected void onResume()
		{
			super.onResume();
			mUnityPlayer.resume();
	    }

		// Configuration Changes Unity
		@Override public void onConfigurationChanged(Configuration newConfig)
		{
			super.onConfigurationChanged(newConfig);
			mUnityPlayer.configurationChanged(newConfig);
		}
		
		// Main focus Unity
		@Override public void onWindowFocusChanged(boolean hasFocus)
		{
			super.onWindowFocusChanged(hasFocus);
			mUnityPlayer.windowFocusChanged(hasFocus);
		}
		
		// Key events Unity
		@Override public boolean dispatchKeyEvent(KeyEvent event)
		{
			// ACTION_MULTIPLE events go straight to Unity. Other key events take the normal path,
			// which reaches the onKeyDown and onKeyUp overrides below.
			if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
				return mUnityPlayer.injectEvent(event);
			return super.dispatchKeyEvent(event);
		}
		
		@Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
		@Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
		@Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
		
		// Unity Motion Event Dispatch Mechanism
		@Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	
		 //---------------------	    
	    //Write and Read files
	    //---------------------
	    public void write(String content, String fileName) 
	    {
	        FileOutputStream fos;
	        try {
	                // Each name is its own private file, replaced whole on each write. Failures
	                // are only printed, and nothing is reported to the caller.
	                fos = openFileOutput(fileName, Context.MODE_PRIVATE);
	                fos.write(content.getBytes());
	                fos.close();
	        } catch (FileNotFoundException e) {
	                e.printStackTrace();
	        } catch (IOException e) {
	                e.printStackTrace();
	        }
	    }
	    
	    public String read(String fileName){

	        // Stays "" when the file does not exist or reading fails, and callers treat "" as no
	        // value.
	        String content = "";

	          try{
	                // подвързване с файла
	                FileInputStream fis = openFileInput(fileName);
	                // създаване и записване на данните от файла във входящият буфер
	                byte[] input = new byte[fis.available()];
	                //tuk chetem dannite
	                while ( fis.read(input) > 0){}
	                fis.close();
	                // Bytes are decoded with the platform default charset, matching getBytes in
	                // write.
	                content += new String(input);

	        } catch (FileNotFoundException e) {
	                e.printStackTrace();
	        } catch (IOException e) {
	                e.printStackTrace();
	        }
	        return content;
	    }
	
	    /**
	     * Picks the first reminder time, 19:00:00 on Wednesday when saturday is false and on
	     * Saturday when it is true.
	     */
	    public Calendar ActionDate(boolean saturday)
	    {        
	        Calendar currentTime = Calendar.getInstance();
	        Calendar alarmTime = Calendar.getInstance();
	        
	        if (saturday == true)
	        {alarmTime.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY); }           	    
		    else
		    {alarmTime.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY); }           	    
			   
	        
	        alarmTime.set(Calendar.HOUR_OF_DAY, 19);
	        alarmTime.set(Calendar.MINUTE, 0);
	        alarmTime.set(Calendar.SECOND, 0);
	        
	        // Worked example: on a Thursday at 10:00 with "saturday" false, the Tuesday of the
	        // current week (as the locale counts weeks) at 19:00:00 becomes Wednesday 19:00 after
	        // this one-day shift. That is already past, so the result is next Wednesday 19:00.
	        // With "saturday" true, Friday plus one day gives Saturday.
	        alarmTime.add(Calendar.DATE, 1);	   	        
	        
	        if ((alarmTime.getTimeInMillis() - currentTime.getTimeInMillis()) <= 0) {
	            alarmTime.add(Calendar.DAY_OF_MONTH, 7);
	        } else if ((alarmTime.getTimeInMillis() - currentTime.getTimeInMillis()) < AlarmManager.INTERVAL_DAY) {
	        	alarmTime.add(Calendar.DAY_OF_MONTH, 7);
	        }

	    	  // The formatted time goes to the log and, as the "Date set" parameter, to a Flurry
	    	  // event. Flurry is initialised again here before that event is logged.
	    	  DateFormat df = new SimpleDateFormat("EEE yyyy/MM/dd HH:mm:ss");
	    	  		    	  
	    	  Log.e("ALARM" , df.format(alarmTime.getTime()));
	    	  
	    	  //flurry
	    	  //----------------------------------------------
	    	  FlurryAgent.init(UnityPlayerActivity.this, getApplicationContext().getResources().getString(R.string.Analytics));
			    
			    Map<String, String> alarmParams = new HashMap<String, String>();
		    	
		    	
				alarmParams.put("Date set", df.format(alarmTime.getTime()));
				FlurryAgent.logEvent("Alarm Set ->", alarmParams);
			    
			    //----------------------------------------------
	    	  
	        return alarmTime;
 
	    }
 
	
	 public void callFlurry(String events) {
		    
		    Log.e("filter", "flurry" + events + "!!!!");
		    
		    // StringTokenizer treats each character of "***" as a delimiter, so any run of
		    // asterisks splits. Example: "Menu***Play" logs event "Menu" with click = "Play".
		    // Fewer than two tokens throws NoSuchElementException, and tokens after the second are
		    // ignored.
		    final StringTokenizer tokens = new StringTokenizer(events, "***");
		    
		    String part1 = tokens.nextToken();
		    String part2 = tokens.nextToken();
		    
		    Log.e("part1", part1);
		    Log.e("part2", part2);
		    
		        	  Map<String, String> flurry_param = new HashMap<String, String>();
		        	  flurry_param.put("click", part2);
		        	  
		        	  FlurryAgent.logEvent(part1, flurry_param);
	    }
	 
	 public void callFlurry_single(String events) {
		    
		    Log.e("filter", "callFlurry_single" + events + "!!!!");
		    
		    // The whole string is the event name, with no parameters.
		    FlurryAgent.logEvent(events);
	    }
}
