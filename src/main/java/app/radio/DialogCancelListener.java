package app.radio;

import android.content.DialogInterface;

import com.cytarix.RadioFragment;

import u4.k0_2;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        k0_2 player = RadioFragment.player;
        // Only cancels the dialog; which button was pressed makes no difference.
        dialogInterface.cancel();
    }
}
