package com.cytarix;

/**
 * Listener handed to the ad start-up in MainActivity; completion triggers nothing.
 */
public final class InitCompleteListener implements e7.b_2 {
    @Override
    public final void a() {
    }
}
