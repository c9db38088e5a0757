/*
 * Draws 27 index letters in equal vertical slots and maps each touch's y to a slot. Each time the
 * touched slot changes, it repaints that letter in blue, shows it in a centred popup and calls the
 * listener. Lifting or cancelling clears the choice and posts dismissTask 800 ms later; a new
 * touch removes it before showing the popup again.
 */
package com.lanlador.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 字母索引条：触摸或滑过一个字母时在屏幕中央显示该字母，并通知StringSelectionListener
 */
public class BladeView extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Popup showing the touched letter; package-visible so BladeDismissTask can close it.
     */
    PopupWindow dialog;

    private TextView popupText;
    private StringSelectionListener selectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created once, so removeCallbacks in showLetter can find the same Runnable that postDelayed
     * queued.
     */
    private final Runnable dismissTask = new BladeDismissTask(this);
    /**
     * Index of the touched letter, -1 when none.
     */
    private int choose = -1;

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centred text makes x = width / 2 the middle of each letter.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(StringSelectionListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text size is 80% of the smaller of slot height and view width, so letters fit both ways.
        float itemHeight = (float) getHeight() / LETTERS.length;
        paint.setTextSize(Math.min(itemHeight * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
            // Baseline sits 20% of a slot above the slot's bottom, e.g. slot 20 px gives 16 px for
            // the first letter.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Example: height 540, y 100 gives 100 / 540 * 27 = 5, i.e. "E".
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // Clamped because moves above or below the view give indexes outside 0..26.
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            // Repeated moves within one slot neither reshow the popup nor call the listener again.
            if (index != choose) {
                choose = index;
                showLetter(LETTERS[index]);
                if (selectListener != null) {
                    selectListener.onSelected(LETTERS[index]);
                }
                invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            postDelayed(dismissTask, 800);
            invalidate();
        }
        // Returning true for ACTION_DOWN is what makes the view receive the following moves and
        // the lift.
        return true;
    }

    private void showLetter(String letter) {
        // Drops a dismissal still queued from an earlier lift, so it cannot run while a letter is
        // shown.
        removeCallbacks(dismissTask);
        if (dialog == null) {
            // The popup is built once, 80 dp square, and reused for every later letter.
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            popupText = new TextView(getContext());
            popupText.setGravity(Gravity.CENTER);
            popupText.setTextSize(40);
            popupText.setTextColor(Color.WHITE);
            popupText.setBackgroundColor(0x99000000);
            dialog = new PopupWindow(popupText, size, size);
        }
        popupText.setText(letter);
        if (!dialog.isShowing()) {
            dialog.showAtLocation(this, Gravity.CENTER, 0, 0);
        }
    }
}
