/*
 * A vertical ScrollView wheel that lays out one fixed-height TextView per string item. It adds
 * padding blank rows at both ends so the first and last real items can reach the middle row.
 * Scrolling restyles the rows by their distance from the row nearest the centre. On touch release
 * a ScrollSettleTask polls until scrolling stops and then settles the selection. selectedIndex
 * counts the blank padding rows, so getSelectedItem reads items directly. The package-private
 * fields are shared with that task and with ScrollToItemTask.
 */
package com.lanlador.intelbus.widget.wheelview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlador.intelbus.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimerWheelview extends ScrollView{

	private Context context;
	public static final String TAG = WheelView.class.getSimpleName();
	/**
	 * Number of rows shown at once, padding*2+1, set by setItems.
	 */
	int visibleCount;
	/**
	 * Scroll position at the last settle check; ScrollSettleTask compares against it to detect
	 * when movement stops.
	 */
	int lastScrollY;
 
	private LinearLayout itemsLayout; 
	Runnable scrollSettleTask; 
	/**
	 * Cached [top, bottom] of the selection band in pixels, built on first request.
	 */
	int[] itemsRange; 
	Paint linePaint;
	int viewWidth;
 
	TimerChangeListener changeListener;
	
	/**
	 * Holds the items plus the blank padding entries; each entry is cast to String when read.
	 */
	List items = new ArrayList();
	/**
	 * Must be set before setItems, which reads it to add blank rows and size the view.
	 */
	int padding = 1;
	/**
	 * Index into items, so it already includes the padding.
	 */
	int selectedIndex = 1;
	int scrollDelay = 50;
	
	/**
	 * Stays zero until setItems runs; updateTextStyles divides by it, so scroll styling needs
	 * setItems first.
	 */
	int itemHeight = 0;
	
	public TimerWheelview(Context context) {
		super(context);
		init(context);
	}

	public TimerWheelview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TimerWheelview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
 
	private void init(Context context) {
		this.context = context;
		setVerticalScrollBarEnabled(false);
		// create itemsLayout
		this.itemsLayout = new LinearLayout(context);
		this.itemsLayout.setOrientation(LinearLayout.VERTICAL);
		// The ScrollView's single child; every item row is added to it.
		addView(itemsLayout);
		
		//init task
		scrollSettleTask = new ScrollSettleTask(this);
	}
	
	/**
	 * text style
	 * @param y
	 */
	private void updateTextStyles(int y) {
        // Picks the row nearest the centre. With itemHeight 180 and padding 1, y 400 leaves a
        // remainder of 40, so the row is 2+1 = 3; y 500 leaves 140, which is more than 90, so the
        // row is 4.
        int currentIndex = y/itemHeight + padding;
        
        int rest = y%itemHeight;
        int selectItem = y/itemHeight;
        if(rest == 0){
            currentIndex = selectItem + padding;
        } else if(rest > itemHeight/2){
            currentIndex = selectItem + padding + 1;
        }
        int i = 0;
        // Walks the children until getChildAt returns null past the last row.
        while(true) {
            TextView itemView = (TextView)itemsLayout.getChildAt(i);
            if(itemView == null) {
                break;
            }

            // The centre row gets the largest text, its direct neighbours a middle size, and every
            // other row the smallest.
            if(currentIndex == i){
            	itemView.setTextColor(Color.parseColor("#058548"));
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }
            else if (Math.abs(currentIndex - i) == 1){
            	itemView.setTextColor(Color.parseColor("#000000"));
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21); 
            }else{
            	itemView.setTextColor(Color.parseColor("#dfdfdf"));
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12); 
            }      

            i++;
        }
    }

	/**
	 * top and bottom of the selected item area, computed once
	 */
	int[] obtainItemsRange() {
		if (itemsRange == null) {
			itemsRange = new int[2];
			// With padding 1 and itemHeight 180 the band is 180..360; once cached, later changes
			// to either value are not picked up.
			itemsRange[0] = itemHeight * padding;
			itemsRange[1] = itemHeight * (padding + 1);
		}
		return itemsRange;
	}
	
	public final String getSelectedItem(){
		// Throws if selectedIndex is outside the list, as happens before setItems fills it.
		return (String) items.get(selectedIndex);
	}
	 
	public final void setCurrentIndex(int sIndex){
		// Stores the padded index at once and posts the scroll to run later on the UI thread; e.g.
		// hour 9 with padding 1 selects items index 10.
		selectedIndex = padding + sIndex;
		post(new ScrollToItemTask(this, sIndex));
	}
	
	public final void setChangeListener(TimerChangeListener changeListener){
		this.changeListener = changeListener;
	}

	public final void setItems(List items){
		this.items.clear();
		this.items.addAll(items);
		// first and last are empty items
		for (int i = 0; i < padding; i++) {
			// Each pass inserts one blank at the front and one at the end, so padding 1 turns 24
			// hours into 26 entries.
			this.items.add(0, "");
			this.items.add("");
		}
		visibleCount = (padding * 2 + 1);
		Iterator item = this.items.iterator();
        while(item.hasNext()){
             String itemIndex = (String) item.next();
             LinearLayout container = this.itemsLayout;
             TextView textView = new TextView(context);
             // Each row is a fixed 60dp tall.
             itemHeight = (int)DisplayUtil.dpToPx(context, 60);
             textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT
                                                                  ,itemHeight));
             textView.setSingleLine(true);
             textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
             textView.setText(itemIndex);
             textView.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
             
             itemsLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 
            		 													itemHeight*visibleCount));
             
             // Casts the existing layout params, so the wheel must already sit in a RelativeLayout
             // with params set before setItems runs.
             RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
             // The height becomes exactly visibleCount rows, e.g. 3 × 60dp, leaving padding rows
             // visible on each side of the centre one.
             setLayoutParams(new RelativeLayout.LayoutParams(lp.width,itemHeight*visibleCount));  
             
             int horizontalPadding = (int)DisplayUtil.dpToPx(context, 15);
             setPadding(horizontalPadding, 0, horizontalPadding, 0);
             
             container.addView(textView);
        }
        // Styles the rows for scroll position 0 before any scroll event arrives.
        updateTextStyles(0);
	}
	
	@Override
	public void fling(int velocityY) {
		// Fling velocity is cut to a third, so flings travel a shorter distance.
		super.fling(velocityY/3);
	}
	 
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) { 
        super.onScrollChanged(l, t, oldl, oldt); 
        updateTextStyles(t);
        if(t > oldt){
            this.scrollDirection = SCROLL_DIRECTION_DOWN;
        }else{
            this.scrollDirection = SCROLL_DIRECTION_UP;
        }
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		// Passing null still installs the ShadeDrawable through the override below, now that
		// viewWidth is known.
		setBackgroundDrawable(null);
	} 
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// calculate
			lastScrollY = getScrollY();
			postDelayed(scrollSettleTask, scrollDelay);
		}
		return super.onTouchEvent(event);
	}
	
	private static final int SCROLL_DIRECTION_UP = 0;  
	private static final int SCROLL_DIRECTION_DOWN = 1;  
	private int scrollDirection = -1;
	
	@Override
	public void setBackgroundDrawable(Drawable background) {
		 
		if (viewWidth == 0) {
			// Before the first size change it falls back to the display width; this cast requires
			// the context to be an Activity.
			viewWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		}

		if (null == linePaint) {
			linePaint = new Paint();
			linePaint.setColor(Color.parseColor("#058548"));
			linePaint.setStrokeWidth(DisplayUtil.dpToPx(context, 2));
		}
		
		// Whatever drawable is passed, the background is always a new ShadeDrawable.
		super.setBackgroundDrawable(new ShadeDrawable(this));
	}
  
}
