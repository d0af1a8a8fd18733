/*
 * A vertical picker wheel that draws itemsVisible rows of adapter items centred on currentItem,
 * with a divider line at the top of each row. A drag acts as one jump: the finger's travel between
 * down and up, measured in row heights, moves the selection. The selection wraps around when
 * cyclic and is clamped to the list ends otherwise. Nothing is drawn or moved until an adapter is
 * set.
 */
package cn.solderio.love.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class LWheelView extends View {

    public int itemsVisible = 5;
    private ArrayWheelAdapter adapter;
    private boolean cyclic = true;
    private int dividerColor = Color.GRAY;
    private int currentItem;
    private float downY;
    private Paint paint = new Paint();

    public LWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setTextSize(float size) {
        // The size is given in sp and scaled to pixels.
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCurrentItem(int currentItem) {
        // Stores the index as given without redrawing.
        this.currentItem = currentItem;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = (float) getHeight() / itemsVisible;
        for (int row = 0; adapter != null && row < itemsVisible; row++) {
            // With 5 rows, row 2 shows currentItem, and rows 0 to 4 show currentItem-2 to
            // currentItem+2.
            int item = currentItem + row - itemsVisible / 2;
            // floorMod wraps negatives, so with 3 items -1 becomes 2; max(1, ...) keeps an empty
            // list from dividing by zero.
            item = cyclic ? Math.floorMod(item, Math.max(1, adapter.getItemsCount())) : item;
            paint.setColor(dividerColor);
            canvas.drawLine(0, rowHeight * row, getWidth(), rowHeight * row, paint);
            paint.setColor(Color.BLACK);
            // When not cyclic, rows past either end of the list stay blank but keep their divider.
            if (item >= 0 && item < adapter.getItemsCount()) {
                canvas.drawText(adapter.getItem(item).toString(), getWidth() / 2f, rowHeight * (row + 0.7f), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && adapter != null) {
            // Upward drags raise the index: with height 500 and 5 rows, down at 500 and up at 250
            // gives round(-2.5) = -2, so the item grows by 2.
            int item = currentItem - Math.round((event.getY() - downY) * itemsVisible / getHeight());
            int count = Math.max(1, adapter.getItemsCount());
            // When cyclic, 5 with 4 items wraps to 1; otherwise the index is clamped to
            // 0..count-1, which is 0 for an empty list.
            setCurrentItem(cyclic ? Math.floorMod(item, count) : Math.max(0, Math.min(count - 1, item)));
            invalidate();
        }
        // Every event is consumed, so the view receives the whole gesture.
        return true;
    }
}
