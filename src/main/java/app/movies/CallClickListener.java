/*
 * Handles a movie row's call button. It shows a toast with the phone number and builds an
 * ACTION_CALL intent for that number on the directory fragment, reached through the static
 * MovieViewHolder.callHandler. It then either requests CALL_PHONE or starts the call when the
 * fragment's flag says the permission is held.
 */
package app.movies;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import app.radio.TelephoneDirectoryFragment;

public final class CallClickListener implements View.OnClickListener {

    public final MovieViewHolder holder;

    public CallClickListener(MovieViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // details[2] is the third "="-separated field, set when the row was bound in
        // ExpandableRecyclerAdapter.
        Toast.makeText(v.getContext(), "Calling " + holder.details[2], Toast.LENGTH_SHORT).show();
        MovieViewHolder.CallHandler handler = MovieViewHolder.callHandler;
        String phoneNumber = holder.details[2];
        // The static handler must be a TelephoneDirectoryFragment.CallHandlerImpl; otherwise this
        // cast throws ClassCastException.
        TelephoneDirectoryFragment.CallHandlerImpl callHandler = (TelephoneDirectoryFragment.CallHandlerImpl) handler;
        String uri = "tel:" + phoneNumber;
        // The intent is stored on the fragment rather than kept locally, so the fragment holds the
        // last number requested.
        callHandler.fragment.callIntent = new Intent("android.intent.action.CALL");
        callHandler.fragment.callIntent.setData(Uri.parse(uri));
        TelephoneDirectoryFragment fragment = callHandler.fragment;
        // 0 is PackageManager.PERMISSION_GRANTED; request code 2 tags the permission request sent
        // to the fragment.
        if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.CALL_PHONE") != 0) {
            fragment.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 2);
        } else {
            fragment.callPermissionGranted = true;
        }
        // The call is only placed once CALL_PHONE has been granted
        fragment = callHandler.fragment;
        if (fragment.callPermissionGranted) {
            fragment.callPermissionGranted = true;
            try {
                fragment.startActivity(fragment.callIntent);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }
}
