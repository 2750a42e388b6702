/*
 * Logs a line and closes the AlertDialog passed to its constructor when clicked; the day dialog
 * attaches it to its panchanga table.
 */
package app.radio;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class PanchangaClickListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public PanchangaClickListener(AlertDialog alertDialog)
    {
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v)
    {
        System.out.println("tlPanchanga clicked:");
        dialog.dismiss();
    }
}
