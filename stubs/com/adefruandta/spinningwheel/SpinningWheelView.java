/*
 * Stand-in for SpinningWheelView (com.adefruandta.spinningwheel), which is not served here: a wheel
 * of text slices that turns in timed steps and then reports the slice under the pointer at the top.
 */
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.DimenRes;

import java.util.Random;

public class SpinningWheelView extends View {

    public interface OnRotationListener<T> {
        void onRotation();

        void onStopRotation(T item);
    }

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private String[] items = new String[0];
    private OnRotationListener<String> listener;
    /** Clockwise turn, in degrees, of the start of slice 0 away from the pointer. */
    private float angle;
    private boolean rotating;

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setColor(0xFFC62828);
    }

    public void setItems(@ArrayRes int itemsResId) {
        items = getResources().getStringArray(itemsResId);
        invalidate();
    }

    public void setWheelTextSize(@DimenRes int textSizeResId) {
        textPaint.setTextSize(getResources().getDimensionPixelSize(textSizeResId));
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener<String> listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel for duration ms, one step every interval ms. The first step turns a random
     * angle between half of maxAngle and maxAngle; the steps shrink evenly towards nothing at the end.
     */
    public void rotate(float maxAngle, long duration, final long interval) {
        if (rotating || items.length == 0) {
            return;
        }
        rotating = true;
        final int steps = (int) Math.max(1, duration / interval);
        final float first = maxAngle * (0.5f + random.nextFloat() / 2);
        handler.postDelayed(new Runnable() {
            int step;

            @Override
            public void run() {
                angle = (angle + first * (steps - step) / steps) % 360;
                step++;
                invalidate();
                if (step < steps) {
                    if (listener != null) listener.onRotation();
                    handler.postDelayed(this, interval);
                } else {
                    rotating = false;
                    if (listener != null) listener.onStopRotation(itemAtPointer());
                }
            }
        }, interval);
    }

    /** Slice i spans [angle + i * sweep, angle + (i + 1) * sweep) clockwise from the pointer. */
    private String itemAtPointer() {
        float sweep = 360f / items.length;
        return items[(int) (((360 - angle) % 360) / sweep) % items.length];
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        rotating = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.length == 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / items.length;
        for (int i = 0; i < items.length; i++) {
            float start = -90 + angle + i * sweep;
            slicePaint.setColor(i % 2 == 0 ? 0xFFFF9800 : 0xFFFFE0B2);
            canvas.drawArc(oval, start, sweep, true, slicePaint);
            double mid = Math.toRadians(start + sweep / 2);
            canvas.drawText(items[i], cx + (float) Math.cos(mid) * r * 0.75f,
                    cy + (float) Math.sin(mid) * r * 0.75f + textPaint.getTextSize() / 3, textPaint);
        }
        pointer.reset();
        pointer.moveTo(cx - r / 10, cy - r);
        pointer.lineTo(cx + r / 10, cy - r);
        pointer.lineTo(cx, cy - r + r / 5);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
