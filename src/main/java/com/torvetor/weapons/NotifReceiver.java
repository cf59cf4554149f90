/*
 * Turns each reminder broadcast into a notification: it wraps an intent for UnityPlayerActivity in
 * a PendingIntent, builds the notification around it and posts it under a fixed id.
 */
package com.torvetor.weapons;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the two weekly alarms that UnityPlayerActivity sets (request codes 300411 and 300412)
 * and posts a reminder that opens the game when tapped.
 */
public class NotifReceiver extends BroadcastReceiver
{
	/**
	 * Both alarms post under this one id, so a second reminder replaces one still shown.
	 */
	public static final int NOTIFICATION_ID = 300410;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent open = new Intent(context, UnityPlayerActivity.class);
		// NEW_TASK lets a receiver's context start an activity; CLEAR_TOP drops any activities
		// above a running game instance.
		open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.notif_text))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, notification);
	}
}
