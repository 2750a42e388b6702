/*
 * Adds emoji support to a TextView by keeping an emoji input filter in its filter array and an
 * emoji transformation method around its current one, and by removing both when disabled. The
 * constructor always installs a DisabledEmojiHelper. That helper checks EmojiCompat.isConfigured()
 * on every call and forwards to the EmojiEnabledHelper it owns only when EmojiCompat is
 * configured; otherwise it leaves the view untouched. The enabled flag lives on the inner helper
 * and drives both the filter and the transformation updates, so a flag stored while unconfigured
 * takes effect on the next forwarded call.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewHelper {
    /**
     * Always a DisabledEmojiHelper wrapping the view, so every call passes the configuration check
     * before reaching the inner helper.
     */
    public final EmojiHelperBase delegate;

    public EmojiTextViewHelper(TextView textView) {
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        delegate = new DisabledEmojiHelper(textView);
    }

    /**
     * Each base method throws a NullPointerException through throw null, so behavior comes from
     * the two subclasses, which override all three methods.
     */
    public static class EmojiHelperBase {
        public void setEnabled(boolean enabled) {
            throw null;
        }

        public void onTransformationChanged(boolean enabled) {
            throw null;
        }

        public InputFilter[] applyFilters(InputFilter[] filters) {
            throw null;
        }
    }

    public static final class DisabledEmojiHelper extends EmojiHelperBase {
        public final EmojiEnabledHelper emojiHelper;

        public DisabledEmojiHelper(TextView textView) {
            emojiHelper = new EmojiEnabledHelper(textView);
        }

        @Override
        public final void setEnabled(boolean enabled) {
            // While EmojiCompat is unconfigured the flag is only stored, so neither the filters
            // nor the transformation method of the view change.
            if (isDisabled()) {
                emojiHelper.enabled = enabled;
            } else {
                emojiHelper.setEnabled(enabled);
            }
        }

        @Override
        public final void onTransformationChanged(boolean enabled) {
            if (isDisabled()) {
                return;
            }
            emojiHelper.onTransformationChanged(enabled);
        }

        @Override
        public final InputFilter[] applyFilters(InputFilter[] filters) {
            // Unconfigured, the caller's array comes back as the same reference with nothing added
            // or removed.
            if (isDisabled()) {
                return filters;
            }
            return emojiHelper.applyFilters(filters);
        }

        private boolean isDisabled() {
            return !EmojiCompat.isConfigured();
        }
    }

    public static final class EmojiEnabledHelper extends EmojiHelperBase {
        public final EmojiInputFilter emojiFilter;
        /**
         * Starts true, so the first forwarded call adds the emoji filter and wrapper.
         */
        public boolean enabled;
        public final TextView textView;

        public EmojiEnabledHelper(TextView textView) {
            this.textView = textView;
            enabled = true;
            emojiFilter = new EmojiInputFilter(textView);
        }

        @Override
        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
            // The transformation is updated before the filters are rebuilt, and both read the flag
            // just set above.
            updateTransformation();
            final InputFilter[] filters = textView.getFilters();
            textView.setFilters(applyFilters(filters));
        }

        @Override
        public final void onTransformationChanged(boolean isDirty) {
            // Only a dirty change rewraps the current transformation method; false is ignored.
            if (isDirty) {
                updateTransformation();
            }
        }

        @Override
        public final InputFilter[] applyFilters(final InputFilter[] filters) {
            // The search compares by identity with this helper's own filter, so it is never added
            // twice. For example, [A, B] becomes a new array [A, B, emojiFilter], and [A,
            // emojiFilter] comes back unchanged.
            if (enabled) {
                final int length = filters.length;
                boolean alreadyExists = false;
                int i = 0;

                while (true) {
                    if (i >= length) {
                        break;
                    }

                    if (filters[i] == emojiFilter) {
                        alreadyExists = true;
                        break;
                    }

                    i++;
                }

                if (!alreadyExists) {
                    final InputFilter[] newFilters = new InputFilter[filters.length + 1];

                    System.arraycopy(filters, 0, newFilters, 0, length);
                    newFilters[length] = emojiFilter;

                    return newFilters;
                }
            } else {
                // Removes every EmojiInputFilter instance, not only this helper's. For example,
                // [A, E, B] records index 1, allocates length 3 - 1 = 2 and copies the others to
                // give [A, B].
                final SparseArray<InputFilter> indices = new SparseArray<>(1);

                for (int i = 0; i < filters.length; i++) {
                    final InputFilter filter = filters[i];
                    if (filter instanceof EmojiInputFilter) {
                        indices.put(i, filter);
                    }
                }

                if (indices.size() != 0) {
                    final int len = filters.length;
                    final InputFilter[] newFilters = new InputFilter[len - indices.size()];
                    int newIndex = 0;

                    for (int j = 0; j < len; j++) {
                        if (indices.indexOfKey(j) < 0) {
                            newFilters[newIndex] = filters[j];
                            newIndex++;
                        }

                    }
                    return newFilters;
                }
            }
            // Reached when nothing needs changing, so the input array itself is returned.
            return filters;
        }

        public final void updateTransformation() {
            TransformationMethod original = textView.getTransformationMethod();

            if (enabled) {
                // A null current method is also wrapped, because instanceof is false for null, and
                // EmojiTransformationMethod accepts a null wrapped method. Password
                // transformations are left unwrapped.
                if (!(original instanceof EmojiTransformationMethod) && !(original instanceof PasswordTransformationMethod)) {
                    original = new EmojiTransformationMethod(original);
                }
            } else {
                if (original instanceof EmojiTransformationMethod) {
                    // Unwraps exactly one layer, restoring whatever was wrapped, possibly null.
                    original = ((EmojiTransformationMethod) original).wrapped;
                }
            }

            // Called in every case, even when the method is unchanged.
            textView.setTransformationMethod(original);
        }
    }
}
