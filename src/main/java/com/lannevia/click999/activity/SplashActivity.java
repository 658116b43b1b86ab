/*
 * Sets mainActivity to MainActivity before calling the base onCreate, so the field already holds
 * it whenever the base splash code uses it.
 */
package com.lannevia.click999.activity;

import android.os.Bundle;

import com.lannevia.splash.BaseSplashActivity;

/** The launcher: the splash, then MainActivity. */
public final class SplashActivity extends BaseSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mainActivity = MainActivity.class;
        super.onCreate(savedInstanceState);
    }
}
