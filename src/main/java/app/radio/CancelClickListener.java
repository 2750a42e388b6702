/*
 * Does nothing on click; an AlertDialog button still closes its dialog itself.
 */
package app.radio;

import android.content.DialogInterface;

public  final class CancelClickListener implements android.content.DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
