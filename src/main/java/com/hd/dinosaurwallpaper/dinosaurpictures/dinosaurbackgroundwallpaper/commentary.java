/*
 * Full-screen countdown screen started by AdManager before an ad: it shows the "banana" text
 * centred in white for "reps" milliseconds, then finishes with RESULT_OK, which
 * AdManager.onActivityResult turns into showing the ad.
 */
package com.hd.dinosaurwallpaper.dinosaurpictures.dinosaurbackgroundwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class commentary extends Activity {
	String text;
	Bundle extras;
	SharedPreferences prefs;
	long duration;
	String resultKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		extras = getIntent().getExtras();
		// With no extras, duration stays 0, so no timer starts and the screen stays open until
		// closed, returning no OK result.
		if (extras == null) {
			duration = 0;
			text = "";
		} else {
			duration = extras.getLong("reps");
			text = extras.getString("banana");
		}
		prefs = getSharedPreferences("spelling", MODE_PRIVATE);
		// The result extra's key comes from the "ramswaroop" preference; AdManager checks only the
		// result code.
		resultKey = prefs.getString("ramswaroop", "");
		prefs.edit().putString("madden",prefs.getString("qutub","")).apply();
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout layout = new RelativeLayout(this);
		TextView textView = new TextView(this);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(param);
		textView.setText(text
				);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		textView.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.addView(textView, params);
		setContentView(layout);
		if(duration>0){
			// The tick interval equals the total length, so onFinish fires once after duration
			// milliseconds and the empty onTick adds nothing.
			new CountDownTimer(duration, duration) {

				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					Intent return_successful = new Intent();
					return_successful.putExtra(resultKey, "");
					commentary.this.setResult(RESULT_OK, return_successful);
					finish();
				}
			}.start();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
