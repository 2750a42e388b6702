/*
 * Cancels whichever dialog it is attached to as a button listener, ignoring which button was
 * pressed.
 */
package app.radio;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
