/*
 * Keeps one TextView that is never added as a child: updatePinnedHeader binds it, measures and
 * lays it out by hand and works out its vertical offset, and dispatchDraw paints it over the rows
 * afterwards.
 */
package com.lanlador.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.framework.R;

/**
 * 分组标题固定在顶部的ListView。适配器实现ItemLayoutCallback：getViewType给出位置的类型
 * （0 无标题，1 普通项，2 分组的最后一项，此时下一组把标题往上推），bindView把分组标题填进
 * 标题视图（一个id为line_name的TextView）。滚动时调用updatePinnedHeader。
 */
public class PinnedHeaderListView extends ListView {

    private final TextView headerView;
    private boolean headerVisible;
    private int headerTop;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headerView = new TextView(context);
        headerView.setId(R.id.line_name);
        headerView.setBackgroundColor(0xFFF4F4F4);
        headerView.setTextColor(0xFF333333);
        headerView.setPadding((int) (10 * density), (int) (4 * density), 0, (int) (4 * density));
    }

    /**
     * Shows the title of the section that owns position (the first visible row) at the top.
     */
    public void updatePinnedHeader(int position) {
        // Header views come before the adapter's rows; they show no section title.
        ListAdapter adapter = getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter() : getAdapter();
        // Row positions include the header views, so they are shifted to the adapter's own
        // positions.
        position -= getHeaderViewsCount();
        int type = adapter instanceof ItemLayoutCallback ? ((ItemLayoutCallback) adapter).getViewType(position) : 0;
        // Type 0 hides the header, and also covers adapters that do not implement
        // ItemLayoutCallback.
        headerVisible = type != 0;
        if (headerVisible) {
            ((ItemLayoutCallback) adapter).bindView(headerView, position);
            // Laid out before getHeight is read below, since the detached view has no size until
            // then.
            layoutHeader();
            headerTop = 0;
            // The last row of a section pushes the title up as it scrolls out.
            if (type == 2 && getChildCount() > 0) {
                int bottom = getChildAt(0).getBottom();
                if (bottom < headerView.getHeight()) {
                    // E.g. first row bottom 30, header height 50: headerTop = -20, so the header
                    // is drawn 20 px above the top.
                    headerTop = bottom - headerView.getHeight();
                }
            }
        }
        // Redraws so dispatchDraw paints the new title and offset.
        invalidate();
    }

    private void layoutHeader() {
        // Exactly the list's width; the height is left free so the TextView takes its text's
        // height.
        headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerView.layout(0, 0, getWidth(), headerView.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows, so the header covers them.
        super.dispatchDraw(canvas);
        if (headerVisible) {
            canvas.save();
            canvas.translate(0, headerTop);
            drawChild(canvas, headerView, getDrawingTime());
            canvas.restore();
        }
    }
}
