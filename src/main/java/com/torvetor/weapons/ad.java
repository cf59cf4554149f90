/*
 * Sets up full-screen interstitial ads from Facebook, AdMob and Heyzap, falls back from one
 * network to the next when showing them, and logs AdMob events to Flurry. Init_ADS must run first
 * because it stores the context and builds the Facebook and AdMob objects that both show methods
 * dereference. On each miss a show method requests a new ad from that network before trying the
 * next, so a later call can find one ready. read and write keep a flag in app-private storage so
 * the AdMob start ad is shown automatically only while that flag reads "0".
 */
package com.torvetor.weapons;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.heyzap.sdk.ads.HeyzapAds;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ad {
	
	/**
	 * Set by Init_ADS; read and write open files through it, so they need Init_ADS to have run.
	 */
	public static Context appCon;
	/**
	 * Handed to Heyzap's start and display calls; no method here assigns it.
	 */
	public static Activity appActivity;

	public static com.google.android.gms.ads.InterstitialAd ad_int_START;
	public static com.facebook.ads.InterstitialAd FB_interstitialAd;
	public static com.heyzap.sdk.ads.InterstitialAd HeyzInterstitialAd;
	
	/**
	 * Order is Facebook, then AdMob, then Heyzap. For example, a first call with nothing loaded
	 * shows nothing but starts loads on all three networks.
	 */
	public static void show_AdMob_Int(int loc)
	{	
		if (FB_interstitialAd.isAdLoaded()) {
			Log.e("FB", "ad -> Show");	
			FB_interstitialAd.show();
		}else{
				FB_interstitialAd.loadAd();
				if (ad_int_START.isLoaded())
				{
					Log.e("admob", "ad -> Show");		
					ad_int_START.show();
				}else{	
						Log.e("admob", "default -> Request");
						ad_int_START.loadAd(new AdRequest.Builder().build());
						// Heyzap's availability, display and fetch are static calls, independent
						// of the HeyzInterstitialAd field.
						if(com.heyzap.sdk.ads.InterstitialAd.isAvailable()){
							com.heyzap.sdk.ads.InterstitialAd.display(appActivity);
						}else{
							com.heyzap.sdk.ads.InterstitialAd.fetch();
						}
					}
		}
	}	
	
	/**
	 * Same chain without AdMob. Unlike show_AdMob_Int, a Facebook miss here does not start a
	 * Facebook reload.
	 */
	public static void show_AdMob_Int_NoAdmob(int loc)
	{
		if (FB_interstitialAd.isAdLoaded()) {
			Log.e("FB", "ad -> Show");
			FB_interstitialAd.show();
		}else{
				if (com.heyzap.sdk.ads.InterstitialAd.isAvailable()){
					com.heyzap.sdk.ads.InterstitialAd.display(appActivity);
					Log.e("Heyzap", "ad -> Show");
				}else{
					com.heyzap.sdk.ads.InterstitialAd.fetch();
				}
			}
	}	
		
	public static void Init_ADS(Context con)
	{
		appCon = con.getApplicationContext();
		// Flurry is initialised before the AdMob listener is attached, because that listener logs
		// Flurry events.
		FlurryAgent.init(appCon, appCon.getResources().getString(R.string.Analytics));

		FB_interstitialAd = new InterstitialAd(appCon, appCon.getResources().getString(R.string.FB_IDINTERSTITIAL_START));
		// Set listeners for the Interstitial Ad
		FB_interstitialAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onInterstitialDisplayed(Ad arg0) {}

			@Override
			public void onInterstitialDismissed(Ad arg0) {
				// Reloading after dismissal keeps an ad ready for the next show call.
				FB_interstitialAd.loadAd();
			}

			@Override
			public void onError(Ad arg0, AdError arg1) {
				Log.e("init", "fb_error"+arg1.toString());
			}

			@Override
			public void onAdLoaded(Ad arg0) {
				 Log.e("init", "fb_loaded");
			}

			@Override
			public void onAdClicked(Ad arg0) {}
		});
		// For testing purposes, enable test mode
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
		FB_interstitialAd.loadAd();
		
		HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", appActivity);
		
		ad_int_START = new com.google.android.gms.ads.InterstitialAd(appCon);
		ad_int_START.setAdUnitId(appCon.getResources().getString(R.string.IDINTERSTITIAL_START));
		ad_int_START.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.e("admob", "AdMobInt_START -> Loaded");
				FlurryAgent.logEvent("AdMobInt_START -> Loaded");
				// Writing "1" before show means later loads, including the reload after close,
				// only log "Shown before".
				if (read("INT_ON_START").equals("0"))
				{
					write("1", "INT_ON_START");
					FlurryAgent.logEvent("AdMobInt_START -> Show");
					Log.e("admob", "AdMobInt_START -> Show");
					ad_int_START.show();
				}else{
					Log.e("admob", "AdMobInt_START -> Shown before");
				}
			}
			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				Log.e("admob", "AdMobInt_START -> FailedToLoad");
				FlurryAgent.logEvent("AdMobInt_START -> FailToLoad");
			}
			@Override
			public void onAdClosed() {
				Log.e("admob", "AdMobInt_START -> Closed");	
				FlurryAgent.logEvent("AdMobInt_START -> Closed");
				// The new request fires onAdLoaded again, so the flag check above is what stops a
				// repeat automatic show.
				ad_int_START.loadAd(new AdRequest.Builder().build());
			}
			@Override
			public void onAdLeftApplication() {
				Log.e("admob", "AdMobInt_START -> Clicked");	
				FlurryAgent.logEvent("AdMobInt_START -> Clicked");	
			}
	    });	
		ad_int_START.loadAd(new AdRequest.Builder().build());		
	}
	
	/**
	 * Replaces the file's contents with content encoded in the platform default charset. Errors
	 * are printed and swallowed, so callers cannot tell whether the write failed.
	 */
	public static void write(String content, String fileName) {
		
	    	 try {
	    	     FileOutputStream fos = appCon.openFileOutput(fileName, Context.MODE_PRIVATE);
	    	     fos.write(content.getBytes());
	    	     fos.close();

	    	 } catch (FileNotFoundException e) {
	    	     e.printStackTrace();
	    	 } catch (IOException e) {
	    	     e.printStackTrace();
	    	 }

	    }
	
	/**
	 * Returns the file's text, or an empty string if the file cannot be opened or read. The buffer
	 * is sized once from available() before reading.
	 */
	public static String read(String fileName) {

		 String content="";
	    	 try {
	    	     FileInputStream fis = appCon.openFileInput(fileName);
	    	     byte[] input = new byte[fis.available()];
	    	     // stop on end of stream or when nothing more fits (empty file)
	    	     while (fis.read(input) > 0) {}
	    	     fis.close();
	    	     // Decodes the bytes with the platform default charset, matching write.
	    	     content +=new String(input); 

	    	 } catch (FileNotFoundException e) {
	    		 e.printStackTrace();
	    	 } catch (IOException e) {
	    		 e.printStackTrace();
	    	 }

		return content;
	    }
}
