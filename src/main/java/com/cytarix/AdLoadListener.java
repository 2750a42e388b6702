package com.cytarix;

import android.util.Log;

import z6.c_2;
import z6.i_2;

/**
 * Listener for the banner in MainActivity; only a failed load is logged, other callbacks are
 * empty.
 */
public final class AdLoadListener extends c_2{
    @Override
    public final void c() {

    }

    @Override
    public final void d(i_2 loadAdError) {
        Log.d("onAdFailedToLoad", "This is why: " + loadAdError);
    }

    @Override
    public final void g() {

    }

    @Override
    public final void f() {

    }
    @Override
    public final void m0() {

    }
}
