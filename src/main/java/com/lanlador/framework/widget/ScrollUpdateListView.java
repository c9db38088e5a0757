/*
 * A ListView whose first row is a header built in code. The header's top padding is set to minus
 * its own height, so it takes no space until pulled. onTouchEvent turns a downward drag that
 * starts at the list's start into a growing header, moving state among DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING. updateHead shows the tips text and spinner for the current
 * state and places the header. A release past full height calls the listener once and keeps the
 * header open until onRefreshComplete closes it.
 */
package com.lanlador.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新的ListView：列表在顶部时下拉出现刷新头，拉过头部高度后松开即通知RefreshListener，
 * 刷新结束后调用onRefreshComplete收起刷新头。刷新头是列表的第一行（position 0）。
 */
public class ScrollUpdateListView extends ListView {

    /**
     * The state runs DONE, then PULL_TO_REFRESH or RELEASE_TO_REFRESH while dragging, then
     * REFRESHING after a full pull, and back to DONE; a release short of full height returns
     * straight to DONE.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    /**
     * The header moves by half the finger's way.
     */
    private static final int RATIO = 2;

    private final LinearLayout headView;
    private final ProgressBar progressBar;
    private final TextView tipsTextView;
    private final TextView lastUpdatedTextView;
    /**
     * The header's natural height in pixels, measured at offset zero; passing minus this value to
     * setHeadOffset closes the header.
     */
    private int headHeight;

    private int state = DONE;
    /**
     * Y of the touch that started a pull at the top of the list, -1 while no pull is tracked.
     */
    private float startY = -1;
    private RefreshListener refreshListener;

    public ScrollUpdateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headView = new LinearLayout(context);
        headView.setGravity(Gravity.CENTER);
        // This is 10 dp, for example 20 px at density 2; setHeadOffset keeps this bottom padding
        // and builds the top padding from it.
        int pad = (int) (10 * density);
        headView.setPadding(0, pad, 0, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        headView.addView(progressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(pad, 0, 0, 0);
        tipsTextView = new TextView(context);
        tipsTextView.setText("下拉刷新");
        lastUpdatedTextView = new TextView(context);
        lastUpdatedTextView.setTextSize(12);
        lastUpdatedTextView.setVisibility(View.GONE);
        texts.addView(tipsTextView);
        texts.addView(lastUpdatedTextView);
        headView.addView(texts);

        // Measuring happens at offset zero so headHeight is the full height; the offset then
        // pushes the header up by exactly that amount.
        measureHead();
        setHeadOffset(-headHeight);
        // The header is not selectable and takes position 0, so adapter items start at position 1.
        addHeaderView(headView, null, false);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        setRefreshListener(listener);
    }

    public void bindAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public void setUpdateAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public void setListAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    /**
     * Ends a refresh: hides the header and shows the time of this update in it.
     */
    public void onRefreshComplete() {
        // The state is reset before updateHead so the tips text goes back and the spinner hides.
        state = DONE;
        lastUpdatedTextView.setText("最近更新: "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        lastUpdatedTextView.setVisibility(View.VISIBLE);
        // The second line makes the header taller.
        measureHead();
        // measureHead briefly sets the offset to zero, so the header is closed again here using
        // the new, taller height.
        updateHead(-headHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull is tracked only if the finger goes down while the list is at its start.
                startY = atTop() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began lower down starts tracking once the list reaches its start,
                // measuring from that point.
                if (startY < 0 && atTop()) {
                    startY = event.getY();
                }
                // While REFRESHING, moves go straight to the list, so the open header scrolls with
                // the items.
                if (startY >= 0 && state != REFRESHING) {
                    // Example: the finger is 300 px below startY and RATIO is 2, so pulled is 150.
                    // With headHeight 100 the state becomes RELEASE_TO_REFRESH and the offset is
                    // 50, which adds 50 px above the header's natural height.
                    int pulled = (int) ((event.getY() - startY) / RATIO);
                    if (pulled > 0) {
                        state = pulled >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                        updateHead(pulled - headHeight);
                        // Keeping the header row at the top and returning true stops the list from
                        // also scrolling on this move.
                        setSelection(0);
                        return true;
                    } else if (state != DONE) {
                        state = DONE;
                        updateHead(-headHeight);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL are treated alike, so a cancel at full pull also starts a refresh.
                startY = -1;
                if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    // Offset 0 holds the header at its natural height while the refresh runs.
                    updateHead(0);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (state == PULL_TO_REFRESH) {
                    state = DONE;
                    updateHead(-headHeight);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Shows the tips of the current state with the header's top padding at offset.
     */
    private void updateHead(int offset) {
        progressBar.setVisibility(state == REFRESHING ? View.VISIBLE : View.GONE);
        if (state == RELEASE_TO_REFRESH) {
            tipsTextView.setText("松开刷新");
        } else if (state == REFRESHING) {
            tipsTextView.setText("正在刷新...");
        } else {
            tipsTextView.setText("下拉刷新");
        }
        setHeadOffset(offset);
    }

    /**
     * True while the list shows its start: the closed header has no height, so the first item may
     * be the first visible row.
     */
    private boolean atTop() {
        // Position 0 means the header row is visible. Position 1 with its top at or below the
        // list's top means the first item is flush at the start behind a closed, zero-height
        // header.
        return getFirstVisiblePosition() == 0
                || (getFirstVisiblePosition() == 1 && getChildCount() > 0 && getChildAt(0).getTop() >= 0);
    }

    /**
     * Takes the header's full height, shown at its natural padding.
     */
    private void measureHead() {
        // Leaves the offset at zero; every caller sets the offset it wants right after.
        setHeadOffset(0);
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headHeight = headView.getMeasuredHeight();
    }

    private void setHeadOffset(int offset) {
        // The bottom padding never changes, so the top padding is offset plus pad. Example: with
        // pad 20 and content 60, headHeight is 100. Offset -100 gives a top padding of -80, and
        // -80 + 60 + 20 is a height of 0.
        int pad = headView.getPaddingBottom();
        headView.setPadding(0, offset + pad, 0, pad);
    }
}
