/*
 * Closes the clicked dialog by cancelling it, with no other action.
 */
package app.radio;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
