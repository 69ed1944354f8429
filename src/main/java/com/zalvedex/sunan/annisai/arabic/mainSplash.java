/*
 * Shows a splash image, waits two seconds on a countdown timer, then fades the image out over
 * _splashTime milliseconds. When the fade ends it finishes itself and starts Tafseer_Surah_List.
 */
package com.zalvedex.sunan.annisai.arabic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class mainSplash extends Activity{
	
	protected static final String TAG = null;
	private ImageView mUiBackground = null;
	CountDownTimer cdt;
	protected boolean _active = true;
	/**
	 * Used as the fade-out duration in milliseconds.
	 */
	protected int _splashTime = 500;
	Animation fadeOutAnimation;
	
	@Override
	public
	void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash2);
	 
	  mUiBackground = (ImageView) findViewById(R.id.splashImagView);
	  mUiBackground.setBackgroundResource(R.drawable.splashimg);
	 
	  	fadeOutAnimation = 
				AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
	
			fadeOutAnimation.setDuration(_splashTime);
			fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
	 
				@Override
				public void onAnimationRepeat(Animation animation) {
					 
				}
	 
				@Override
				public void onAnimationStart(Animation animation) {
					mUiBackground.setEnabled(true);
				}
	 
				@Override
				public void onAnimationEnd(Animation animation) {
					finish();
					Intent i = new Intent(getApplicationContext(), Tafseer_Surah_List.class);
					// Starting from the application context rather than an Activity requires
					// FLAG_ACTIVITY_NEW_TASK.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
	 
				}});
			 // Runs 2000 ms in all with empty ticks every 1000 ms; only onFinish acts, by starting
			 // the fade.
			 cdt =new CountDownTimer(2000, 1000){ 

							@Override 
							public void onTick(long millisUntilFinished) { 

							} 
							@Override 
							public void onFinish() { 
								mUiBackground.startAnimation(fadeOutAnimation);
								

							}

					}; 
					cdt.start();
	}
	
	
	
	@Override
	protected void onDestroy() {
	
		super.onDestroy();
		// Cancelling stops a pending onFinish from starting the fade after the activity is gone.
		cdt.cancel();
		}


}
