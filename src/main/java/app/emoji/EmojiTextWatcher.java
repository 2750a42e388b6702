/*
 * Runs EmojiCompat processing over text typed into an EditText. When the load state is 1,
 * onTextChanged processes just the changed range. When the state is 0 or 3, it registers a lazily
 * created callback. Once EmojiCompat initializes, that callback reprocesses the whole field
 * through processEditText and puts the selection back.
 */
package app.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {
    public final boolean autoUpdate;
    public EmojiInitCallback initCallback;
    public boolean enabled;

    public final EditText editText;

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing runs in layout-editor preview, when disabled, or for text that is not Spannable.
        // Pure deletions (before > count) are skipped too. Because autoUpdate is final and always
        // false, EmojiCompat must already be configured.
        if (!editText.isInEditMode() && enabled && (autoUpdate || EmojiCompat.isConfigured()) && before <= count && s instanceof Spannable) {
            int emojiState = EmojiCompat.get().getLoadState();

            if (emojiState != 0) {
                if (emojiState == 1) {
                    final Spannable spannable = (Spannable) s;
                    // Only the inserted span is processed; typing 2 characters at offset 5
                    // processes [5, 7).
                    EmojiCompat.get().process(spannable, start, start + count);
                    return;
                }
                // Any state other than 0, 1 or 3 returns without registering a callback.
                if (emojiState != 3) {
                    return;
                }
            }

            final EmojiCompat emojiCompat = EmojiCompat.get();
            // Created once and reused, so every registration passes the same callback object.
            if (initCallback == null) {
                initCallback = new EmojiInitCallback(editText);
            }
            emojiCompat.registerInitCallback(initCallback);
        }
    }

    public static final class EmojiInitCallback extends EmojiCompat.InitCallback {
        /**
         * A weak reference, so the callback held by EmojiCompat does not keep the EditText alive.
         * get() can return null, which processEditText rejects.
         */
        public final WeakReference editTextRef;

        public EmojiInitCallback(EditText editText) {
            editTextRef = new WeakReference(editText);
        }

        @Override
        public final void onInitialized() {
            processEditText((EditText) editTextRef.get(), 1);
        }
    }

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        autoUpdate = false;
        enabled = true;
    }

    public static void processEditText(EditText editText, int emojiState) {
        // Only state 1 with a live, attached view triggers processing.
        if (emojiState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editable = editText.getEditableText();

            // Both ends are read before processing so they can be restored afterwards. Each getter
            // returns -1 when there is no selection, and only non-negative ends are restored; a
            // single end becomes a cursor.
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);

            final EmojiCompat emojiCompat = EmojiCompat.get();
            emojiCompat.process(editable, 0, editable == null ? 0 : editable.length());

            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editable, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(editable, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(editable, selectionEnd);
            }

        }
    }
}
