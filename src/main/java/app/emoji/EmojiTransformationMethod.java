/*
 * Decorates another TransformationMethod, which may be null. Displayed text first goes through the
 * wrapped method and then through EmojiCompat processing when the load state is 1. Focus changes
 * are forwarded to the wrapped method.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
   public final TransformationMethod wrapped;

   public EmojiTransformationMethod(TransformationMethod wrapped) {
      this.wrapped = wrapped;
   }

   @Override
   public final CharSequence getTransformation(CharSequence source, View view) {
      // Layout-editor preview gets the raw source, skipping both the wrapped method and
      // EmojiCompat.
      if (view.isInEditMode()) {
         return source;
      } else {
         TransformationMethod wrapped = this.wrapped;

         if (wrapped != null) {
            source = wrapped.getTransformation(source, view);
         }

         // Processing comes after the wrapped transformation, so it sees the already transformed
         // text; any other load state returns that text unprocessed.
         if (source != null && EmojiCompat.get().getLoadState() == 1) {
            final EmojiCompat emojiCompat = EmojiCompat.get();
            source = emojiCompat.process(source, 0, source.length());
         }
         return source;
      }
   }

   @Override
   public final void onFocusChanged(View view, CharSequence source, boolean focused, int direction, Rect previouslyFocusedRect) {
      TransformationMethod wrapped = this.wrapped;
      if (wrapped != null) {
         wrapped.onFocusChanged(view, source, focused, direction, previouslyFocusedRect);
      }
   }
}
