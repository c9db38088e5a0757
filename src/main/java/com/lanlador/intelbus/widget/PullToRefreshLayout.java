package com.lanlador.intelbus.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-down refresh around one content view (a Pullable, or any view that cannot scroll up).
 * A header built in code sits above the content and follows the pull. Let go past the refresh
 * distance and the listener is called; the caller ends the refresh with setRefreshState.
 */
public class PullToRefreshLayout extends FrameLayout {

	/** Outcome for setRefreshState; any other value is a failure. */
	private static final int SUCCEED = 0;

	private static final int INIT = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;

	private static final long RESULT_SHOW_MS = 1000;

	private int state = INIT;
	private MapStatusListener refreshListener;
	private final TextView headView;
	private float lastY;
	/** How far the content is pulled down, in pixels. */
	private float pullDownY;
	private final float refreshDist;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshDist = 60 * context.getResources().getDisplayMetrics().density;
		headView = new TextView(context);
		headView.setGravity(Gravity.CENTER);
		headView.setTextColor(Color.GRAY);
		headView.setHeight((int) refreshDist);
		addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		changeState(INIT);
	}

	public void setOnRefreshListener(MapStatusListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * Ends a refresh: SUCCEED (0) or a failure (1) is shown in the header for a second, then the
	 * content slides back.
	 */
	public void setRefreshState(int refreshResult) {
		headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		state = DONE;
		postDelayed(new Runnable() {
			@Override
			public void run() {
				pullDownY = 0;
				changeState(INIT);
				requestLayout();
			}
		}, RESULT_SHOW_MS);
	}

	private void changeState(int to) {
		state = to;
		switch (state) {
		case INIT:
			headView.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			headView.setText("释放立即刷新");
			break;
		case REFRESHING:
			headView.setText("正在刷新...");
			break;
		default:
			break;
		}
	}

	private View getContentView() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != headView) {
				return getChildAt(i);
			}
		}
		return null;
	}

	private boolean canPullDown() {
		View content = getContentView();
		if (content == null) {
			return false;
		}
		if (content instanceof Pullable) {
			return ((Pullable) content).canPullDown();
		}
		return !content.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Takes the gesture over from the content once it is dragged down at its top.
			if (state == INIT && ev.getY() > lastY && canPullDown()) {
				return true;
			}
			lastY = ev.getY();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (state == INIT || state == RELEASE_TO_REFRESH) {
				// Half the finger's travel, so the pull feels heavy.
				pullDownY = Math.max(0, pullDownY + (ev.getY() - lastY) / 2);
				changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
				requestLayout();
			}
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == RELEASE_TO_REFRESH) {
				pullDownY = refreshDist;
				changeState(REFRESHING);
				if (refreshListener != null) {
					refreshListener.onMapStatusChanged();
				}
			} else if (state == INIT) {
				pullDownY = 0;
			}
			requestLayout();
			return true;
		default:
			return true;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int offset = (int) pullDownY;
		headView.layout(0, offset - headView.getMeasuredHeight(), headView.getMeasuredWidth(), offset);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != headView) {
				child.layout(0, offset, child.getMeasuredWidth(), offset + child.getMeasuredHeight());
			}
		}
	}
}
