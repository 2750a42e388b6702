package com.cytarix;

import android.content.Intent;
import android.os.Bundle;

import g.j_2;
import g.l_2;

import app.radio.PreferenceStore;

public class SplashActivity extends j_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String modState= PreferenceStore.getStringPref(getApplicationContext(),"isDarkModeOn");

        // Apply the saved dark mode setting.
        if("true".equals(modState)) l_2.w(2);
        else if("false".equals(modState)) l_2.w(1);
        else if("system".equals(modState)) l_2.w(-1);

        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }
}
