/*
 * Stand-in for ScratchCard (in.myinnos.androidscratchcard), which is not served here: a grey cover
 * over the view below it that the finger scratches away, cell by cell of a grid, reporting the
 * uncovered share (0 to 1) as the user scratches.
 */
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    /** The cover is a grid of CELLS x CELLS cells. */
    private static final int CELLS = 20;
    private final boolean[] scratched = new boolean[CELLS * CELLS];
    private int scratchedCount;
    private final Paint coverPaint = new Paint();
    private OnScratchListener listener;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(0xFF9E9E9E);
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A hidden card is not scratched, even by the rest of a gesture that began on it.
        if (!isShown()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            boolean changed = false;
            for (int h = 0; h < event.getHistorySize(); h++) {
                changed |= scratchAt(event.getHistoricalX(h), event.getHistoricalY(h));
            }
            changed |= scratchAt(event.getX(), event.getY());
            if (changed) {
                invalidate();
                if (listener != null) {
                    listener.onScratch(this, scratchedCount / (float) scratched.length);
                }
            }
        }
        return true;
    }

    /** Uncovers the cells whose centres lie within a fingertip (a tenth of the card) of x, y. */
    private boolean scratchAt(float x, float y) {
        float cw = getWidth() / (float) CELLS, ch = getHeight() / (float) CELLS;
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        boolean changed = false;
        for (int row = 0; row < CELLS; row++) {
            for (int col = 0; col < CELLS; col++) {
                int i = row * CELLS + col;
                if (!scratched[i] && Math.hypot((col + 0.5f) * cw - x, (row + 0.5f) * ch - y) <= radius) {
                    scratched[i] = true;
                    scratchedCount++;
                    changed = true;
                }
            }
        }
        return changed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / (float) CELLS, ch = getHeight() / (float) CELLS;
        for (int row = 0; row < CELLS; row++) {
            for (int col = 0; col < CELLS; col++) {
                if (!scratched[row * CELLS + col]) {
                    canvas.drawRect(col * cw, row * ch, (col + 1) * cw, (row + 1) * ch, coverPaint);
                }
            }
        }
    }
}
