/*
 * Closes the AlertDialog passed to its constructor whenever the view it listens on is clicked, as
 * the day dialog's layout does.
 */
package app.radio;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog alertDialog)
    {
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
