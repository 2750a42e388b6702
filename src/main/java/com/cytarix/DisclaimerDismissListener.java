package com.cytarix;

import android.content.DialogInterface;

/**
 * Closes the disclaimer dialog on Ok; the button index is ignored.
 */
public final class DisclaimerDismissListener implements DialogInterface.OnClickListener {
    @Override //The user clicks the Ok button
    public final void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
