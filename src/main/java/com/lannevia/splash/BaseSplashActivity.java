package com.lannevia.splash;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.lannevia.click999.R;

/**
 * Shows the splash image and starts the countdown. mainActivity must be non-null by the time the
 * countdown ends, or only an error is logged and the splash stays.
 */
public class BaseSplashActivity extends Activity {

    protected Class mainActivity;
    static boolean readyToLeave = false;
    protected boolean countdownDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView countImageView = new ImageView(this);
        countImageView.setBackgroundResource(R.drawable.bg_splash);
        setContentView(countImageView);
        
        (new CountdownThread(this)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * Called from the countdown thread. It does nothing until readyToLeave is set, nor once the
     * splash is finishing (left with back). The start is
     * posted to the UI thread, and this activity finishes right after posting.
     */
    final void gotoMainActivity() {
    	if(readyToLeave && !isFinishing()) {
	    	if (mainActivity == null) {
	        	Log.e("BaseSplashActivity", "gotoMainActivity; cls is null");
	        } else {                  
	            runOnUiThread(new StartMainActivityRunnable(this, this));
	            finish();
	    	}		//if (mainActivity == null + else
    	}		//if readytoleave
    	
    }
}
