/*
 * Stand-in for the VuMeter view library's VuMeterView (served by no registry): a few solid bars whose heights change
 * every 150 ms while playing (a postInvalidateDelayed loop) and lie flat while paused or stopped.
 */
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class VuMeterView extends View {
    private static final int BARS = 4;
    private final Paint paint = new Paint();
    private final Random random = new Random();
    private int state = 1;

    public VuMeterView(Context context) {
        this(context, null);
    }

    public VuMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VuMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
    }

    /** 2 playing, 0 paused, 1 stopped (the state a new view starts in). */
    public int getCurrentState() {
        return state;
    }

    /** Sets the bars moving; animate is not used (each bar jumps to its next height). */
    public void resume(boolean animate) {
        setState(2);
    }

    /** Lays the bars flat. */
    public void pause() {
        setState(0);
    }

    /** Lays the bars flat; withAnimation is not used. */
    public void stop(boolean withAnimation) {
        setState(1);
    }

    private void setState(int state) {
        // only on a change, so that a second resume starts no second loop
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (2f * BARS - 1);
        for (int i = 0; i < BARS; i++) {
            float level = state == 2 ? 0.2f + 0.8f * random.nextFloat() : 0.1f;
            canvas.drawRect(2 * i * barWidth, getHeight() * (1 - level), (2 * i + 1) * barWidth, getHeight(), paint);
        }
        if (state == 2) {
            postInvalidateDelayed(150);
        }
    }
}
