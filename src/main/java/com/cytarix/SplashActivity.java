/*
 * Applies the saved night mode preference, then starts MainActivity and finishes itself.
 */
package com.cytarix;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.radio.PreferenceStore;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than true, false or system, including null, leaves the night mode
        // unchanged; comparing from the literal side means a null value does not throw.
        String modState= PreferenceStore.getStringPref(getApplicationContext(),"isDarkModeOn");

        // Apply the saved dark mode setting.
        if("true".equals(modState)) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else if("false".equals(modState)) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        else if("system".equals(modState)) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
