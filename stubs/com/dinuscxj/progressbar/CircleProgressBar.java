/*
 * Stand-in for CircleProgressBar (com.dinuscxj.progressbar), which is not served here: a ring of
 * lines, the share of lines given by the progress (0-100) drawn in the progress colours and the
 * rest in the background colour.
 */
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Reads none of the library's XML attributes: the constructor only hands attrs to View, so line
 * count, widths and colours keep the field defaults here until a setter changes them, while the
 * library's own view takes them from the layout.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int lineCount = 45;
    private float lineWidth = 4f;
    private int backgroundColor = Color.WHITE;
    private int startColor = Color.BLACK;
    private int endColor = Color.BLACK;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
        invalidate();
    }

    /** Length of each line, in pixels. */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setProgressStrokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        endColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy) - paint.getStrokeWidth();
        float inner = outer - lineWidth;
        int done = lineCount * progress / 100;
        for (int i = 0; i < lineCount; i++) {
            double angle = 2 * Math.PI * i / lineCount - Math.PI / 2;
            if (i < done) {
                float f = lineCount > 1 ? i / (float) (lineCount - 1) : 0f;
                paint.setColor(blend(startColor, endColor, f));
            } else {
                paint.setColor(backgroundColor);
            }
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + outer * cos, cy + outer * sin, paint);
        }
    }

    private static int blend(int from, int to, float f) {
        return Color.argb(
                (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
