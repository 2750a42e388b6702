package app.radio;

import android.content.DialogInterface;

import com.cytarix.RadioFragment;

import com.google.android.exoplayer2.ExoPlayer;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ExoPlayer player = RadioFragment.player;
        // Only cancels the dialog; which button was pressed makes no difference.
        dialogInterface.cancel();
    }
}
