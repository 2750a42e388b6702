/*
 * Blocks the Back key while a forex refresh runs, by reading a static flag that
 * FragmentExchangeRates sets and clears.
 */
package com.cytarix;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK ) {
            boolean isRefreshing = MainActivity.forexRefreshing;
            if(isRefreshing) {
                // Returning true consumes the event, so Back does nothing; false lets it through.
                return true;
            } else {
                return false;
            }
        }
        else {
            return false;
        }
    }
}
