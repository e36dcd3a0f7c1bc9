/*
 * Handles the notification poll reply and shows a notification only when its add_time is newer
 * than the lastNotificationTime saved in the "config" preferences. It then saves that time, so
 * each notification is shown once. A type above 0 opens the given url, and any other type opens
 * MainActivity. The texts are picked from per-language objects using
 * StaggeredGridApplication.language as the key.
 */
package com.study.relax;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class NotificationResponseHandler extends JsonHttpResponseHandler {
	final NotificationService service;
	
	NotificationResponseHandler(NotificationService service) {
		this.service = service;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		Log.i("NotificationService", "onFailure");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response.getBoolean("status")) {
				JSONObject notification = response.getJSONObject("data");
				int notificationAddTime = notification.getInt("add_time");
				int lastNotificationTime;
				SharedPreferences config = service.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
				// The default of 0 lets the first notification with a positive add_time through.
				lastNotificationTime = config.getInt("lastNotificationTime", 0);
				
				// Example: stored 100 and add_time 120 means it is shown and 120 is saved; the
				// same notification on the next poll fails 120 > 120 and is skipped.
				if (notificationAddTime > lastNotificationTime) {
					int type = notification.getInt("type");
					Intent intent = new Intent(service, MainActivity.class);
					if (type > 0) {
						String url = notification.getString("url");
						intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
					}
					
					// A missing language key throws JSONException before anything is shown or
					// saved, so the same notification is tried again on the next poll.
					JSONObject ticker = notification.getJSONObject("ticker");
					JSONObject contentInfo = notification.getJSONObject("content_info");
					JSONObject contentTitle = notification.getJSONObject("content_title");
					JSONObject contentText = notification.getJSONObject("content_text");
					// Request code 1 with FLAG_ONE_SHOT makes the pending intent usable only once.
					service.contentIntent = PendingIntent.getActivity(service.getApplicationContext(), 1, intent, PendingIntent.FLAG_ONE_SHOT);
					// showNotification reads these values from the service's shared extras map.
					service.extras.put("hideIcon", notification.getString("hide_icon"));
					service.extras.put("ticker", ticker.getString(StaggeredGridApplication.language));
					service.extras.put("contentInfo", contentInfo.getString(StaggeredGridApplication.language));
					service.extras.put("contentTitle", contentTitle.getString(StaggeredGridApplication.language));
					service.extras.put("contentText", contentText.getString(StaggeredGridApplication.language));
					service.showNotification(service.extras);

					//update lastNotificationTime
					SharedPreferences.Editor edit = config.edit();
					edit.putInt("lastNotificationTime", notificationAddTime);
					// apply() writes the new time asynchronously.
					edit.apply();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
