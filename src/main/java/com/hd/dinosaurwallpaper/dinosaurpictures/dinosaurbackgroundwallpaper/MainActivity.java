/*
 * Starts the ad flow for the "main" placement. onCreate fills the "spelling" preferences with
 * shipped defaults, hands the network and settings to AdManager, preloads an ad, then shows a
 * single button. Each tap asks AdManager whether the cap allows an ad, then shows the preloaded
 * one or loads one now. The countdown screen's result comes back through onActivityResult, and
 * onDestroy lets AdManager release its preloaded ads.
 */
package com.hd.dinosaurwallpaper.dinosaurpictures.dinosaurbackgroundwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

/**
 * The launcher: loads the shipped settings, preloads an ad, and shows one on a tap when the cap allows.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	static final String placement = "main";
	/**
	 * Cap and timing passed to AdManager: no taps skipped, every tap eligible, at most ten ads.
	 * duration is the countdown in milliseconds before the ad.
	 */
	static final long skip = 0, frequency = 1, limit = 10, duration = 2000;
	String unitId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With readAgain false, defaults never overwrite keys already present, so a network
		// written beforehand, as the tests do, survives.
		PreferenceManager.setDefaultValues(this, "spelling", MODE_PRIVATE, R.xml.spelling, false);
		SharedPreferences prefs = getSharedPreferences("spelling", MODE_PRIVATE);
		unitId = prefs.getString("unit", "");
		AdManager.setNetwork(prefs.getString("network", ""));
		AdManager.loadSettings(this);
		AdManager.preload(unitId, this, placement);
		Button button = new Button(this);
		button.setText(R.string.show_ad);
		button.setOnClickListener(this);
		setContentView(button);
	}

	@Override
	public void onClick(View view) {
		if (AdManager.shouldShow(this, placement, skip, frequency, limit)) {
			if (AdManager.isPreloaded(this)) {
				AdManager.showPreloaded(this, duration, placement);
			} else {
				AdManager.loadAndShow(unitId, this, duration, placement);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AdManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdManager.release(this);
	}
}
