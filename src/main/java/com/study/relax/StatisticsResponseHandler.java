/*
 * Handles the JSON reply of a statistics request. When status is true, it copies unitid, showAd
 * and homeurl from data into StaggeredGridApplication's static settings, then stores the request
 * time in preferences. The failure, retry and start callbacks do nothing.
 */
package com.study.relax;

import android.content.SharedPreferences;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class StatisticsResponseHandler extends JsonHttpResponseHandler {
	final StaggeredGridApplication application;
	final SharedPreferences preferences;
	final long statisticsTime;

	StatisticsResponseHandler(StaggeredGridApplication application,
							  SharedPreferences sharedPreferences,
							  long statisticsTime) {
		this.application = application;
		this.preferences = sharedPreferences;
		this.statisticsTime = statisticsTime;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		System.out.println(response);
		try {
			if (response.getBoolean("status")) {
				final JSONObject data = response.getJSONObject("data");
				// An empty string leaves the current value in place, and a missing key throws,
				// which skips every later setting.
				if (!data.getString("unitid").isEmpty()) {
					StaggeredGridApplication.admobUnitId = data.getString("unitid");
				}
				// showAd can only turn ads off here, never back on.
				if (!data.getBoolean("showAd")) {
					StaggeredGridApplication.adEnabled = false;
				}
				if (!data.getString("homeurl").isEmpty()) {
					StaggeredGridApplication.baseUrl = data.getString("homeurl") + "?package_name=" + application.getPackageName();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs even when parsing failed, so lastStatisticsTime is saved on every successful
		// HTTP reply.
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("lastStatisticsTime", statisticsTime);
		editor.apply();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}

	@Override
	public void onRetry(int retryNo) {
	}

	@Override
	public void onStart() {
	}
}
