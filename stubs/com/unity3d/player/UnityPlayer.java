/*
 * Stand-in for the Unity engine's player view. The engine is not part of this project: this view
 * takes what the activity hands on and writes to the log what it was given and what the Java side
 * sends to the game's scripts.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;

public class UnityPlayer extends View
{
	private static final String TAG = "Unity";

	public static Activity currentActivity;

	public UnityPlayer(Activity activity)
	{
		super(activity);
		currentActivity = activity;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * Logs only; Unity would deliver the call to the named method on the named game object.
	 */
	public static void UnitySendMessage(String gameObject, String method, String argument)
	{
		Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + argument + ")");
	}

	public void pause() { Log.i(TAG, "pause"); }

	public void resume() { Log.i(TAG, "resume"); }

	public void quit() { Log.i(TAG, "quit"); }

	public void configurationChanged(Configuration newConfig) { Log.i(TAG, "configurationChanged " + newConfig); }

	public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }

	public boolean injectEvent(InputEvent event)
	{
		Log.i(TAG, "injectEvent " + event);
		return true;
	}
}
