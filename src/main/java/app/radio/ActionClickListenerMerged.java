/*
 * Toggles a text field between masked and plain display on click, keeps the cursor where it was
 * across the swap, and then calls q on the host held in param. When the host's f field is null,
 * the click does nothing at all.
 */
package app.radio;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Material's password-toggle click code that R8 merged into ActionClickListener as its default:
 * branch; nothing in the app reaches it. Kept out of the build.
 */
final class ActionClickListenerMerged {

    /**
     * onClick has only a default branch, so every kind value takes the same path. param must then
     * be a y9.y_2, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object param;

    public final void onClick(View view) {
        switch (this.kind) {
            default:
                y9.y_2 host = (y9.y_2) this.param;
                if (host.f != null) {

                    // Saved first because swapping the transformation method can move the cursor.
                    // getSelectionEnd is -1 when there is no selection, so the restore below is
                    // skipped then.
                    int savedCursor = host.f.getSelectionEnd();

                    boolean isHidden = host.f != null && (host.f.getTransformationMethod() instanceof PasswordTransformationMethod);

                    // null shows the plain text; anything else is masked again.
                    host.f.setTransformationMethod(isHidden ? null :
                            PasswordTransformationMethod.getInstance());

                    if (savedCursor >= 0) {
                        host.f.setSelection(savedCursor);
                    }

                    host.q();
                    return;
                }
                return;
        }
    }
}
