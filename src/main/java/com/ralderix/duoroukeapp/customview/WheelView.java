package com.ralderix.duoroukeapp.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * One picker column: a vertical list dragged with the finger that snaps to whole rows. The row in
 * the middle is the current item. Items show their IPickerViewData text, or else toString().
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int rowHeight;
    private final int touchSlop;
    private List<?> items = new ArrayList<>();
    private int currentItem;
    private boolean cyclic;
    private String label;
    private OnItemSelectedListener listener;
    // How far the finger has moved the rows from their resting place, in px.
    private float offset;
    private float lastY;
    private float downY;
    private int downItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = (int) (40 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.parseColor("#aaaaaa"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * density);
        centerPaint.setColor(Color.parseColor("#2a2a2a"));
        linePaint.setColor(Color.parseColor("#d5d5d5"));
    }

    /**
     * A null list shows an empty column. The current item is kept when it is still in range.
     */
    public void setItems(List<?> items) {
        this.items = items == null ? new ArrayList<>() : items;
        setCurrentItem(currentItem);
    }

    public void setCurrentItem(int index) {
        currentItem = Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Drawn after the text of the middle row; null for none.
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * Called when a drag or tap ends on another item than the one it started on.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
        int size = items.size();
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic && size > 0) {
                index = (index % size + size) % size;
            }
            if (index < 0 || index >= size) {
                continue;
            }
            Paint paint = i == 0 ? centerPaint : textPaint;
            String text = textOf(items.get(index));
            if (i == 0 && label != null) {
                text += label;
            }
            // The baseline is shifted so the text is centred on its row.
            float y = centerY + i * rowHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }

    private static String textOf(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                downItem = currentItem;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Each half row dragged past the middle moves the current item by one. At the ends
                // of a non-cyclic list the rows stop half a row out.
                while (offset > rowHeight / 2f && canMove(-1)) {
                    move(-1);
                    offset -= rowHeight;
                }
                while (offset < -rowHeight / 2f && canMove(1)) {
                    move(1);
                    offset += rowHeight;
                }
                offset = Math.max(-rowHeight / 2f, Math.min(rowHeight / 2f, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A tap without a drag selects the tapped row.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / rowHeight);
                    int step = rows > 0 ? 1 : -1;
                    while (rows != 0 && canMove(step)) {
                        move(step);
                        rows -= step;
                    }
                }
                // fall through: both end the gesture on a whole row
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (currentItem != downItem && listener != null) {
                    listener.onItemSelected(currentItem);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean canMove(int step) {
        int size = items.size();
        return size > 0 && (cyclic || (currentItem + step >= 0 && currentItem + step < size));
    }

    private void move(int step) {
        currentItem = (currentItem + step + items.size()) % items.size();
    }
}
