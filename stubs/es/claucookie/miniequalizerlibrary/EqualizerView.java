/*
 * Stand-in for EqualizerView of the es.claucookie mini-equalizer library, which no registry
 * serves. A plain View, inflatable from XML, that draws a few vertical bars: animateBars() sets
 * them bouncing, stopBars() lays them back to a low rest height. Only the members the app calls.
 */
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.Random;

public class EqualizerView extends View {
    private static final int BARS = 3;
    private static final long FRAME_MS = 120;
    private static final float REST_LEVEL = 0.15f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = new float[BARS];
    private final Random random = new Random();
    private boolean animating;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!animating) return;
            for (int i = 0; i < BARS; i++) {
                levels[i] = 0.2f + 0.8f * random.nextFloat();
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colour is fixed and attrs go unread, unlike the library, whose XML can set
        // foregroundColor and animDuration.
        paint.setColor(0xFFFF9800);
        Arrays.fill(levels, REST_LEVEL);
    }

    /** Starts the bars moving; a second call while they move changes nothing. */
    public void animateBars() {
        if (animating) return;
        animating = true;
        removeCallbacks(tick);
        post(tick);
    }

    /** Stops the bars and lowers them to the rest height. */
    public void stopBars() {
        animating = false;
        removeCallbacks(tick);
        Arrays.fill(levels, REST_LEVEL);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animating) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        float slot = width / (float) BARS;
        float gap = slot / 4f;
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BARS; i++) {
            float left = getPaddingLeft() + i * slot + gap / 2f;
            canvas.drawRect(left, bottom - height * levels[i], left + slot - gap, bottom, paint);
        }
    }
}
