/*
 * A custom-drawn wheel that renders adapter items as StaticLayouts: one for the rows around the
 * current item, one for the highlighted current item, and one for an optional label beside it.
 * Measuring and drawing build these layouts lazily. Changes of item or scroll state clear them so
 * onDraw rebuilds them. Touches go to a GestureDetector with a WheelGestureListener. When the
 * detector does not consume ACTION_UP, finishScrolling starts a Scroller settle and messages
 * scrollHandler, or calls onScrollEnd directly for tiny offsets. setCurrentItemInternal assigns
 * currentIndex and notifies every ValueChangeListener.
 */
package com.lanlador.intelbus.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.util.DisplayUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Numeric wheel view.
 *
 */
public class WheelView extends View {
	
	private Context context;
	 
	private static final int SELECTED_COLOR = Color.parseColor("#068747");
    private static final int TEXT_COLOR = Color.parseColor("#000000");
    private static final int[] GRADIENT_COLORS = new int[] { Color.parseColor("#10FFFFFF"), 
    														 Color.parseColor("#10FFFFFF"), 
    														 Color.parseColor("#10FFFFFF") 
    														};

    /**
     * Text sizes in sp, converted to pixels with ScreenHelper.spToPx.
     */
    private static final float TEXT_SIZE = 22.0F;
    private static final float SELECTEXT_SIZE = 25.0F;
    private static final float UNIT_TEXT_SIZE = 20.0F;
    private static final int ITEM_SELECTED_RES = R.drawable.wheel_val;
    private static final int VIEW_BG_RES = R.drawable.wheel_bg;
    /**
     * Length in milliseconds of the settle animation that finishScrolling starts.
     */
    private static final int SCROLLING_DURATION = 400;
	
    //Linespace
    private int lineSpacing;
    
    /**
     * Evaluated during construction while itemHeight is still 0, so it holds 0.
     */
    private final int topOffset = this.itemHeight / 2;
    
    //text padding
    private int textPadding = 60;     
    
    //lable padding
    private int unitPadding = 40;
    
    private TextPaint itemPaint;
    
    private TextPaint selectedPaint;
    
    private StaticLayout itemsLayout;

    private StaticLayout unitLayout;    
    
    private StaticLayout selectedLayout;
    
    private Drawable centerDrawable;
    
    private GradientDrawable topShade;
    
    private GradientDrawable bottomShade;
    
    private GestureDetector gestureDetector;
    
    public int itemHeight;
    /** Scrolling */
    boolean isScrolling;
    
    /** Scrolling offset */
    int scrollOffset;
    
    int pendingScroll;
 
    /** The current value */
    int currentIndex = 0;
     
    /** Wheel Adapter */
    WheelAdapter adapter = null;
    
    /**Scrolling part */
	Scroller scroller;
	
    /** Width */
    private int contentWidth = 0;

    /** Units width */
    private int unitWidth = 0;
        
    /** Layout label */
    private String label;
    
    /**Visable item count*/
    private int visibleItemCount = 3;
    
    /**
     * Row pitch cached by getItemHeight once itemsLayout has three lines; it is kept even when the
     * layouts are rebuilt.
     */
    private int cachedItemHeight = 0;	
	
	/**
	 * When true, indices wrap modulo the item count in setCurrentItemInternal, getItemText and
	 * doScroll.
	 */
	boolean isCyclic = false;
	
	/**
	 * Notified in registration order whenever setCurrentItemInternal changes the index.
	 */
	private List changeListeners = new LinkedList();
    List scrollListeners = new LinkedList();
    	
	//Final value for gesturedetect 
	private final int scrollEndMessage = 0;
    /**
     * Message codes for scrollHandler; removeScrollMessages clears both.
     */
    private final int flingMessage = 1;
 
	public WheelView(Context context) {
		super(context);
		this.context = context;
		// The dp values are converted to pixels here, replacing the field initializers for
		// textPadding and unitPadding.
		lineSpacing = (int)DisplayUtil.dpToPx(context, 30) ;
		textPadding = (int)DisplayUtil.dpToPx(context, 30);
		unitPadding = (int)DisplayUtil.dpToPx(context, 30);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		lineSpacing = (int)DisplayUtil.dpToPx(context, 30) ;
		textPadding = (int)DisplayUtil.dpToPx(context, 30);
		unitPadding = (int)DisplayUtil.dpToPx(context, 30);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		lineSpacing = (int)DisplayUtil.dpToPx(context, 30) ;
		textPadding = (int)DisplayUtil.dpToPx(context, 30);
		unitPadding = (int)DisplayUtil.dpToPx(context, 30);
		init(context); 
	}
  
	/**
	 * Creates the paints and drawables on first use, measures the item and label widths, and
	 * returns the view width. EXACTLY uses widthSize; otherwise it uses content plus label plus
	 * unitPadding, capped under AT_MOST. When the width is forced, the content and the label share
	 * the space in proportion. It also builds the layouts.
	 */
	private int computeWidth(int widthSize,int widthMode){
		if (this.itemPaint == null) {
			this.itemPaint = new TextPaint(
					Paint.ANTI_ALIAS_FLAG);
			// Sizes are truncated to whole pixels.
			this.itemPaint.setTextSize((int)ScreenHelper.spToPx(TEXT_SIZE, context));
		}
		
		if (this.selectedPaint == null) {
			this.selectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
			this.selectedPaint.setTextSize((int)ScreenHelper.spToPx(SELECTEXT_SIZE, context));
			this.selectedPaint.setShadowLayer(0.1F, 0F, 0.1F, -4144960); 
		}

		if (centerDrawable == null) {
			centerDrawable = getContext().getResources().getDrawable(
					ITEM_SELECTED_RES);
		}

		if (topShade == null) {
			topShade = new GradientDrawable(Orientation.TOP_BOTTOM, GRADIENT_COLORS);
		}

		if (bottomShade == null) {
			bottomShade = new GradientDrawable(Orientation.BOTTOM_TOP,
					GRADIENT_COLORS);
		}
		
		// The background is reset on every call, including calls made from onDraw.
		setBackgroundResource(VIEW_BG_RES);
		int width = widthSize;
		int length = getMaxItemLength();
		if (length > 0) {
			// Assumes every character is as wide as "0": a maximum length of 3 with a 20px digit
			// gives 60px, and textPadding is then added.
			contentWidth = (int)(length * FloatMath.ceil(Layout.getDesiredWidth("0",itemPaint)));
		} else {
			contentWidth = 0;
		}
		contentWidth += textPadding;
		// Calc width of label.
		unitWidth = 0;
		if (label != null && label.length() > 0) {
			unitWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label, selectedPaint));
		}
		boolean recalculate = false;
		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
			recalculate = true;
		} else {
			width = contentWidth + unitWidth + 0;
			if (unitWidth > 0) {
				width += unitPadding;
			}

			width = Math.max(width, getSuggestedMinimumWidth());

			if (widthMode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
				recalculate = true;
			}
		}

		if (recalculate) {
			// pureWidth reserves unitPadding; if it is not positive, the label width is dropped
			// and the else branch below gives the content the whole width.
			int pureWidth = width - unitPadding + 0;
			if (pureWidth <= 0) {
				unitWidth = contentWidth = 0;
			}

			if (unitWidth > 0) {
				double widthPeroid = contentWidth + unitWidth;
				// Splits pureWidth in proportion: content 120 and label 40 sharing 200 gives
				// content 150 and label 50.
				contentWidth = (int) ((double) pureWidth * contentWidth / widthPeroid);
				unitWidth = pureWidth - contentWidth;
			} else {
				// Without a label the content takes the full width, since pureWidth + unitPadding
				// equals width.
				contentWidth = pureWidth + unitPadding;
			}
		}
		if (contentWidth > 0) {
			createLayouts(contentWidth, unitWidth);
		}
		
		return width;
	}

	private String buildItemsText(boolean scrolling) {
		StringBuilder itemsText = new StringBuilder();
		// With 3 visible items addItems is 2, so five lines are built, from currentIndex-2 to
		// currentIndex+2. While not scrolling the current line is left blank because
		// selectedLayout draws it; null items become empty lines.
		int addItems = visibleItemCount / 2 + 1;

		for (int i = currentIndex - addItems; i <= currentIndex + addItems; i++) {
			if (scrolling || i != currentIndex) {
				String itemText = getItemText(i);
				if (itemText != null) {
					itemsText.append(itemText);
				}
			}
			if (i < currentIndex + addItems) {
				itemsText.append("\n");
			}
		}
		return itemsText.toString();
	}
	
	private void init(Context context){	
		/** Wheel Gesturelistener */
		gestureDetector = new GestureDetector(context, gestureListener);
		// With long press off, holding still and then dragging is still reported as a scroll.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}
	
	//CurrentItem
	final void setCurrentItemInternal(int index) {
		// Ignores the call when there is no adapter or no items. Out-of-range indices wrap when
		// cyclic, e.g. -1 with 10 items becomes 9 and 12 becomes 2, and are ignored otherwise.
		if ((adapter == null) || adapter.getItemCount() == 0) {
			return;
		}

		if (index < 0 || index >= adapter.getItemCount()) {
			if (isCyclic) {
				while (index < 0) {
					index += adapter.getItemCount();
				}
				index %= adapter.getItemCount();
			} else {
				return;
			}
		}

		if (index != currentIndex) {
			// Clearing the layouts also resets scrollOffset, which is why doScroll saves it first.
			clearLayouts();

			int old = currentIndex;
			currentIndex = index;
			int newIndex = currentIndex;

			for (Iterator it = changeListeners.iterator(); it
					.hasNext();) {
				ValueChangeListener listener = (ValueChangeListener) it
						.next();
				listener.onValueChanged(newIndex);
			}
			invalidate();
		}
	}
	
	private void createLayouts(int width, int unitwidth) {
		// Each layout is rebuilt only when missing or wider than needed, and is otherwise widened
		// in place. With a label the text uses the opposite alignment so the items sit next to it.
		if (itemsLayout == null || itemsLayout.getWidth() > width) {
			itemsLayout = new StaticLayout(buildItemsText(isScrolling),
					itemPaint, width, unitwidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER, 1.0F, lineSpacing,
					false);
		} else {
			itemsLayout.increaseWidthTo(width);
		}

		// While scrolling the selected layout is dropped, because buildItemsText then puts the
		// current row into itemsLayout.
		if (!isScrolling
				&& (selectedLayout == null || selectedLayout.getWidth() > width)) {
			String selText = adapter != null ? adapter.getItem(currentIndex)
					: null;
			selectedLayout = new StaticLayout(selText == null ? "" : selText,
					selectedPaint, width, unitwidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE
							: Layout.Alignment.ALIGN_CENTER, 1.0F, lineSpacing,
					false);
		} else if (isScrolling) {
			selectedLayout = null;
		} else {
			selectedLayout.increaseWidthTo(width);
		}

		if (unitwidth > 0) {
			if (unitLayout == null || unitLayout.getWidth() > unitwidth) {
				// setLabel nulls unitLayout, so a new label is laid out here.
				unitLayout = new StaticLayout(label, selectedPaint,
						unitwidth, Layout.Alignment.ALIGN_NORMAL, 1.0F,
						lineSpacing, false);
			} else {
				unitLayout.increaseWidthTo(unitwidth);
			}
		}
	}
	
	private String getItemText(int index) {
		if (this.adapter == null || this.adapter.getItemCount() == 0) {
			return null;
		}
		int count = adapter.getItemCount();
		// Out-of-range indices give null, shown as empty rows, unless cyclic, where they wrap: -3
		// with 10 items becomes 7.
		if ((index < 0 || index >= count) && !isCyclic) {
			return null;
		} else {
			while (index < 0) {
				index = count + index;
			}
		}

		index %= count;
		return adapter.getItem(index);
	}
	
	final void sendScrollMessage(int action) {
		// Removing both codes first leaves at most one of them pending.
		removeScrollMessages();
		scrollHandler.sendEmptyMessage(action);
	}

	/** Start scrolling */
	final void startScrolling() {
		// Sets the flag once per scroll; onScrollEnd clears it.
		if (!isScrolling) {
			isScrolling = true;
			// scroll listeners are not notified
			for (Object listener : scrollListeners) {
			}
		}
	}

	private void clearLayouts() {
		itemsLayout = null;
		selectedLayout = null;
		// Resetting scrollOffset makes the next draw start from the current item with no partial
		// shift.
		scrollOffset = 0;
	}
	
	private int getMaxItemLength() {
		int length = 0;
		if (adapter == null) {
			return 0;
		}

		// The adapter's own maximum is preferred; only a non-positive value falls back to scanning
		// nearby items, e.g. indices 4 to 7 for current item 5 with 3 visible.
		length = adapter.getMaxTextLength();
		if (length > 0) {
			return length;
		}

		int padding = visibleItemCount / 2;
		int start = Math.max(currentIndex - padding, 0);
		String maxText = null;
		for (int i = start, count = Math.min(currentIndex + visibleItemCount,
				adapter.getItemCount()); i < count; i++) {
			String text = adapter.getItem(i);
			if (text != null) {
				if (maxText == null || maxText.length() < text.length()) {
					maxText = text;
				}
			}
		}

		return maxText != null ? maxText.length() : 0;
	}
	
	/**
	 * Get item height
	 *
	 * @return item height
	 */
	final int getItemHeight() {
		if (cachedItemHeight != 0) {
			return cachedItemHeight;
		} else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
			cachedItemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
			return cachedItemHeight;
		}

		return getHeight() / visibleItemCount;
	}
	
	/** Stop scrolling */
	final void removeScrollMessages() {
		scrollHandler.removeMessages(scrollEndMessage);
		scrollHandler.removeMessages(flingMessage);
	}
	
	/** Stop scrolling */
	final void finishScrolling() {
		if (adapter != null) {
			pendingScroll = 0;
			int modOffset = scrollOffset;
			int height = getItemHeight();
			boolean needsFixedPos = false;
			if (modOffset > 0) {
				needsFixedPos = currentIndex < adapter.getItemCount();
			} else {
				needsFixedPos = currentIndex > 0;
			}
			// Rounds a partial offset past half an item toward the neighbour: with itemHeight 100,
			// an offset of 70 becomes -31, while 30 stays 30.
			if ((isCyclic || needsFixedPos)
					&& Math.abs((float) modOffset) > (float) height / 2) {
				if (modOffset < 0) {
					modOffset += height + 1;
				} else {
					modOffset -= height + 1;
				}
			}

			// Offsets of at most one pixel end the scroll at once, without animation.
			if (Math.abs(modOffset) > 1) {
				scroller.startScroll(0, 0, 0, modOffset, SCROLLING_DURATION);
				sendScrollMessage(flingMessage);
			} else {
				onScrollEnd();
			}
		}
	}

	final void sendScrollEndMessage() {
		sendScrollMessage(scrollEndMessage);
	}

	/**
	 * Get the current value
	 *
	 * @return the current value
	 */
	public final int getCurrentIndex() {
		return currentIndex;
	}
	
	public final void setCurrentIndex(int index) {
		setCurrentItemInternal(index);
	}
	
	public final void addOnChangedListener(ValueChangeListener listener) {
		changeListeners.add(listener);
	}

	public final void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		clearLayouts();
		invalidate();
	}
	
	
	/**
	 * Set the label
	 *
	 * @param label to set
	 */
	public final void setLabel(String label) {
		// Setting the same label again is ignored, so it does not trigger a relayout.
		if (this.label == null || !this.label.equals(label)) {
			this.label = label;
			unitLayout = null;
			// The label's width is measured with the items, so the view measures again.
			requestLayout();
			invalidate();
		}
	}

	public final void enableCyclic() {
		// The layouts are cleared so the wrapped neighbours appear on the next draw.
		isCyclic = true;
		invalidate();
		clearLayouts();
	}
	
	public final float getTopDividerY() {
		// Uses the second row as the current one: itemHeight 120 and lineSpacing 30 give 105 here
		// and 225 for the bottom divider.
		return getItemHeight() - lineSpacing / 2;
	}
		
	public final float getBottomDividerY() {
		return (getItemHeight() * 2) - lineSpacing / 2;
	}
		
	final void onScrollEnd() {
		
		// Clearing the flag makes the next layout draw the selected item separately again.
		if (isScrolling) {
			// scroll listeners are not notified
			for (Object listener : scrollListeners) {
			}

			isScrolling = false;
		}

		clearLayouts();
		invalidate();
	}
	
	/**
	 * Receives the scroll-end and fling message codes sent by sendScrollMessage.
	 */
	Handler scrollHandler = new WheelHandler(this);
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Rebuilds layouts cleared by scrolling or index changes; before any measure, contentWidth
		// is 0, so the full width computation runs.
		if (itemsLayout == null) {
			if (contentWidth == 0) {
				computeWidth(getWidth(), View.MeasureSpec.EXACTLY);
			} else {
				createLayouts(contentWidth, unitWidth);
			}
		}

		if (contentWidth > 0) {
			canvas.save();
			// Skip padding space and hide a part of top and bottom items
			canvas.translate(0, -topOffset);
			canvas.save();
			canvas.translate(0, -itemsLayout.getLineTop(1) + scrollOffset);
			itemPaint.setColor(TEXT_COLOR);
			itemPaint.drawableState = getDrawableState();
			itemsLayout.draw(canvas);
			canvas.restore();
			selectedPaint.setColor(SELECTED_COLOR);
			selectedPaint.drawableState = getDrawableState();
			Rect rcSelectedLayoutRect = new Rect();
			// Its top is the y of the middle visible row in the unshifted canvas, where the unit
			// and selected layouts are drawn.
			itemsLayout.getLineBounds(visibleItemCount / 2,
					rcSelectedLayoutRect);
			if (unitLayout != null) {
				// The unit text is drawn smaller with the shared selected paint, which is set back
				// to the selected size afterwards.
				selectedPaint
				.setTextSize((int) ScreenHelper.spToPx(UNIT_TEXT_SIZE,context));
				canvas.save();
				// The label sits unitPadding to the right of the item column.
				canvas.translate(itemsLayout.getWidth()+unitPadding,
						rcSelectedLayoutRect.top);
				unitLayout.draw(canvas);
				canvas.restore();
				selectedPaint
				.setTextSize((int) ScreenHelper.spToPx(SELECTEXT_SIZE,context));
			}
			if (selectedLayout != null) {
				canvas.save();
				// Adding scrollOffset keeps the highlighted item moving with the rows.
				canvas.translate(0, rcSelectedLayoutRect.top + scrollOffset);
				selectedLayout.draw(canvas);
				canvas.restore();
			}
            canvas.restore();
		}

		int top = getHeight() / 2;
		int bottom = top + getItemHeight() / 2;
		// The centre highlight spans from half an item above the view centre to half an item below
		// it.
		centerDrawable.setBounds(0, top-getItemHeight()/2, getWidth(), bottom); 
		centerDrawable.draw(canvas);

		// The top and bottom shades each cover one visible-row height at the edges.
		topShade.setBounds(0, 0, getWidth(), getHeight() / visibleItemCount);
		topShade.draw(canvas);

		bottomShade.setBounds(0, getHeight() - getHeight() / visibleItemCount,
				getWidth(), getHeight());
		bottomShade.draw(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = computeWidth(widthSize, widthMode);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// Without itemsLayout, a non-exact height measures as 0.
			height = 0;
			if (itemsLayout != null) {
				// Since topOffset is 0, a pitch of 120 with 3 rows and lineSpacing 30 gives 330.
				height = getItemHeight() * visibleItemCount - topOffset * 2
						- lineSpacing;
				height = Math.max(height, getSuggestedMinimumHeight());

				if (heightMode == MeasureSpec.AT_MOST) {
					height = Math.min(height, heightSize);
				}
			}
		}
 
		setMeasuredDimension(width, height);
	}
	
    /**
     * Scroll the wheel
     *
     * @param delta
     *            the scrolling value
     */
    final void doScroll(int delta) {
        // Adds delta to scrollOffset and turns whole item heights into index steps: itemHeight
        // 100, current item 5 and offset 250 give count 2 and pos 3. Cyclic wheels wrap pos.
        // Non-cyclic wheels clamp at the ends: while scrolling the count shrinks, so the extra
        // offset is kept; otherwise pos itself is clamped.
        int newIndex = 0;
        scrollOffset += delta;
        int count = scrollOffset / getItemHeight();
        int pos = currentIndex - count;
        if (isCyclic && adapter.getItemCount() > 0) {
            while (pos < 0) {
                pos += adapter.getItemCount();
            }
            newIndex = pos % adapter.getItemCount();
        } else if (isScrolling) {
            if (pos < 0) {
                count = currentIndex;
            } else if (pos >= adapter.getItemCount()) {
                count = currentIndex - adapter.getItemCount() + 1;
                newIndex = adapter.getItemCount() - 1;
            } else {
                newIndex = pos;
            }
        } else {
            newIndex = Math.min(Math.max(pos, 0), adapter.getItemCount() - 1);
        }
        // changing the current item clears the offset, so keep it here
        int offset = scrollOffset;
        if (newIndex != currentIndex) {
            setCurrentItemInternal(newIndex);
        } else {
            invalidate();
        }
        // Keeps only the partial offset left after the whole steps: 250 - 2×100 = 50.
        scrollOffset = offset - getItemHeight() * count;
        // Offsets beyond the view height fold back to between one and two heights: height 300 and
        // offset 700 give 400.
        if (scrollOffset > getHeight()) {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

	/**
     * Scrolling listener
     */
	private android.view.GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);
	
	/**
	 * handler for the gesturelistener
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// finishScrolling runs only when an adapter is set and the detector did not consume an
		// ACTION_UP.
		if (adapter != null
				&& (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)) {
			finishScrolling();
		}

		// Always claims the event, so the view keeps receiving the rest of the gesture.
		return true;
	}

}
