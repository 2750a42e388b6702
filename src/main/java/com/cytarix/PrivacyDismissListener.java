package com.cytarix;

import android.content.DialogInterface;

/**
 * Closes the privacy policy dialog on Ok; the button index is ignored.
 */
public final class PrivacyDismissListener implements DialogInterface.OnClickListener {
    @Override //The user clicks the Ok button
    public final void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
