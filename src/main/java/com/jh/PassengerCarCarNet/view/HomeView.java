/*
 * Draws a four-column grid of function icons straight onto the canvas, scrolls it vertically with
 * drags and flings, and lets the user reorder or delete items. setFuctions must supply the list
 * before the first layout that has a width, because onLayout reads it to size the rows and build
 * one MarkerItem per entry at its cell offset. Touches go through a GestureDetector: a long press
 * picks an item up, moves reorder the items list in place, and release either drops it on the last
 * cell (when lastFixed) to delete it or keeps the new order. scrollY stays at or below zero and is
 * shared by drawing and by every hit test, which subtracts it from the touch Y.
 */
package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.MapMarkerIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页通用功能
 */
public class HomeView extends View implements GestureDetector.OnGestureListener {

	/**
	 * 列数
	 */
	private static final int FUNCTION_COL_COUNT = 4;
	/**
	 * 分割线两端留空
	 */
	private static final float LINE_IGNORE_SIZE = 30.0F;
	/**
	 * 分割线额外偏移
	 */
	private static final float LINE_IGNORE_MORE_SIZE = 13.0F;

	/**
	 * Total grid height, rowCount * cellSize; setOffsetY uses it as the scroll limit.
	 */
	float contentHeight;
	/**
	 * Y方向的偏移
	 */
	float scrollY;
	/**
	 * 行数
	 */
	private int rowCount;
	/**
	 * 可视行数
	 */
	private int visibleRowCount;
	/**
	 * 格子大小
	 */
	private float cellSize;
	/**
	 * 绘制工具
	 */
	private Paint paint;
	/**
	 * 背景颜色
	 */
	private int backgroundColor;
	/**
	 * 分割线颜色
	 */
	private int lineColor;
	/**
	 * 功能显示图标大小
	 */
	private float iconSize;
	/**
	 * 选中图标
	 */
	private Bitmap selectIcon;
	/**
	 * 功能显示文字颜色
	 */
	private int itemTextColor;
	/**
	 * 功能列表
	 */
	private List items;
	/**
	 * 功能列表
	 */
	private List functionList;
	/**
	 * 单击开放事件（Remove或Add），如果有拖动，则放下时触发Remove或Add
	 */
	private FunctionChangeListener clickListener;
	/**
	 * 手势识别器
	 */
	private GestureDetector gestureDetector;
	/**
	 * Scrollor
	 */
	private Scroller scroller;
	/**
	 * Fling上一帧的Y位置
	 */
	private int lastFlingY;
	/**
	 * 多一个格子，显示在最后
	 */
	private boolean lastFixed = false;
	/**
	 * 待移除的选项(长按/点击 第二次点击 构成一个删除动作)
	 */
	private MarkerItem removeCandidate;
	/**
	 * 拖动的选项
	 */
	private MarkerItem dragItem;
	/**
	 * 拖动的起始位置(置换)
	 */
	private int dragFromIndex;
	Handler handler = new Handler(new HomeViewHandlerCallback(this));

	public HomeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		//初始化样式
		Resources res = context.getResources();
		backgroundColor = res.getColor(R.color.front_grid_view_background_color);
		int txtColor = res.getColor(R.color.front_grid_view_text_color);
		lineColor = res.getColor(R.color.front_grid_view_line_color);
		iconSize = res.getDimension(R.dimen.front_grid_icon_size);
		itemTextColor = res.getColor(R.color.front_grid_item_text_color);

		//初始化绘制工具
		float textSize = res.getDimension(R.dimen.front_grid_text_size);
		// This paint is shared with every MarkerItem and carries the text size and colour.
		paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(txtColor);

		items = new ArrayList();
		gestureDetector = new GestureDetector(context, this);
		scroller = new Scroller(context);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Skipped until the view has a width, since cellSize would be zero.
		if (getWidth() <= 0)
			return;

		//初始化内容参数
		cellSize = getWidth() / FUNCTION_COL_COUNT;
		float rowvis = getHeight() / cellSize;
		// Rounds a partial row up: a height of 600 with cellSize 270 gives 2.22, plus 1 for the
		// remainder, cast to 3.
		visibleRowCount = (int) (rowvis + (getHeight() % cellSize == 0 ? 0 : 1));
		// Throws if setFuctions has not been called yet.
		int count = functionList.size();
		// Ceiling division: 10 items fill 2 full rows plus 1 partial row, so 3 rows.
		rowCount = count / FUNCTION_COL_COUNT + (count % FUNCTION_COL_COUNT == 0 ? 0 : 1);
		contentHeight = rowCount * cellSize;

		//add item
		items.clear();
		// Each layout rebuilds items from functionList, so an order that exists only in items
		// after dragging is replaced by functionList's order.
		int len = count;
		for (int i = 0; i < len; i++) {
			MarkerItem item = new MarkerItem((MapMarkerIcon) functionList.get(i), cellSize, paint, iconSize);
			// Item i sits at column i % 4, row i / 4; with cellSize 270, i = 6 gets the offset
			// (540, 270).
			item.setOffset(cellSize * (i % FUNCTION_COL_COUNT), cellSize * (i / FUNCTION_COL_COUNT));
			items.add(item);
		}
	}

	/**
	 * 拖拽事件
	 */
	public void onLongPress(MotionEvent e) {
		// Only one item can be dragged at a time.
		if (dragItem != null)
			return;

		// With lastFixed the trailing cell cannot be picked up.
		int count = lastFixed ? items.size() - 1 : items.size();
		for (int i = 0; i < count; i++) {
			if (((MarkerItem) items.get(i)).contains2((int) e.getX(), (int) (e.getY() - scrollY))) {
				dragFromIndex = i;
				dragItem = (MarkerItem) items.get(i);
				// The position is kept in screen coordinates, without scrollY, because onDraw
				// paints the dragged item after undoing the scroll translation.
				dragItem.setPosition(e.getX(), e.getY());
				postInvalidate();
				break;
			}
		}
	}

	/**
	 * 放下
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so long press, scroll, fling and tap still work
		// while no drag is active.
		gestureDetector.onTouchEvent(event);
		if (dragItem == null)
			return true;

		// These positions are read before ACTION_MOVE updates them, so hit tests use the previous
		// touch point.
		int txtX = (int) dragItem.getPosX();
		int txtY = (int) dragItem.getPosY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_UP :
				removeCandidate = dragItem;
				String lastCode = ((MarkerItem) items.get(items.size() - 1)).getItem().markerId;

				//Remove Delete Button
				if (((MarkerItem) items.get(items.size() - 1)).contains2(txtX, txtY - (int) scrollY) && lastFixed) {

					// Dropping onto the last cell while lastFixed deletes the item, and the
					// listener is told before the item leaves items and functionList.
					if (clickListener != null)
						clickListener.onItemRemoved(removeCandidate.getItem());

					items.remove(dragItem);
					functionList.remove(removeCandidate.getItem());
					arrangeItems();

					removeCandidate = null;
				} else {
					// Otherwise the item keeps its new place and stays removeCandidate, so onDraw
					// highlights it and a following tap on it deletes it in onSingleTapUp.
					arrangeItems();

					if(clickListener != null)
						clickListener.onItemsRearranged();
				}
				dragItem = null;

				postInvalidate();
				break;
			case MotionEvent.ACTION_MOVE :
				dragItem.setPosition(event.getX(), event.getY());
				//找到拖动的格子所在位置
				boolean dropped = false;
				// The last cell is never a target, so an item dragged from before it cannot push
				// it out of last place.
				for (int i = 0; i < items.size() - 1; i++) {
					if (((MarkerItem) items.get(i)).contains2(txtX, txtY - (int) scrollY)) {
						// Removing and reinserting at the hovered index shifts the items in
						// between by one cell.
						items.remove(dragItem);
						items.add(i, dragItem);
						arrangeItems();
						dropped = true;
						break;
					}
				}
				// Hovering over no cell puts the item back at the index where the drag started.
				if (!dropped) {
					items.remove(dragItem);
					items.add(dragFromIndex, dragItem);
					arrangeItems();
				}
				postInvalidate();
				break;
		}
		return true;
	}

	/**
	 * 重新调整位置
	 */
	private void arrangeItems() {
		// Offsets are recomputed from list positions with the same column and row formula that
		// onLayout uses.
		for (int i = 0; i < items.size(); i++) {
			((MarkerItem) items.get(i)).setOffset(cellSize * (i % FUNCTION_COL_COUNT), cellSize * (i / FUNCTION_COL_COUNT));
		}
	}

	@SuppressWarnings("unchecked")
	protected void onDraw(Canvas canvas) {
		//draw background
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		p.setColor(backgroundColor);

		// With no items nothing is painted, not even the background.
		if (items == null || items.size() <= 0) {
			return;
		}

		canvas.drawRect(0, 0, getWidth(), getHeight(), p);

		//draw item
		canvas.save();
		// Grid lines and items are drawn in content coordinates shifted by scrollY.
		canvas.translate(0, scrollY);
		//draw grid
		drawGridLines(canvas);
		// drawItems skips dragItem. A dragged item is painted last, after restore, in screen
		// coordinates; otherwise a remove candidate is painted highlighted while the scroll
		// translation still applies.
		drawItems(canvas);
		//最后绘制移动项
		if (dragItem != null) {
			canvas.restore();
			dragItem.drawWithBackground(canvas, itemTextColor, selectIcon);
		} else if (removeCandidate != null) {
			((MarkerItem) removeCandidate).drawHighlighted(canvas, itemTextColor, selectIcon);
			canvas.restore();
		}
	}

	/**
	 * 绘制分隔线
	 * @param canvas 绘制对象
	 */
	private void drawGridLines(Canvas canvas) {
		// In each row, every column boundary gets a vertical segment trimmed 43 from the top and
		// 47 from the bottom (with cellSize 270, row 1 spans 43 to 223). Horizontal segments under
		// each row are trimmed the same way, and the fourth row gets none.
		Paint paint = new Paint();
		paint.setColor(lineColor);
		paint.setStrokeWidth(1f);
		for (int i = 1; i < rowCount + 1; i++) {
			for (int j = 0; j < FUNCTION_COL_COUNT + 1; j++) {
				//竖线
				canvas.drawLine(cellSize * j, cellSize * (i - 1) + LINE_IGNORE_SIZE + LINE_IGNORE_MORE_SIZE, cellSize * j, cellSize * (i) - LINE_IGNORE_SIZE * 2 + LINE_IGNORE_MORE_SIZE, paint);
				//横线
				if (i != 4) {
					canvas.drawLine(cellSize * (j - 1) + LINE_IGNORE_SIZE + LINE_IGNORE_MORE_SIZE, cellSize * i, cellSize * (j) - LINE_IGNORE_SIZE * 2 + LINE_IGNORE_MORE_SIZE, cellSize * i,
							paint);
				}
			}
		}
	}

	/**
	 * 绘制图标
	 * @param canvas 绘制对象
	 */
	private void drawItems(Canvas canvas) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) == dragItem)
				continue;
			((MarkerItem) items.get(i)).draw(canvas);
		}
	}

	/**
	 * dy is positive when the content moves up. scrollY is clamped to [getHeight() -
	 * contentHeight, 0], and the zero bound is applied last, so content shorter than the view
	 * stays at 0. With height 600 and content 810, scrollY -200 and dy 50 gives -250, which clamps
	 * to -210.
	 */
	final void setOffsetY(float dy) {
		float fy = scrollY - dy;
		if (fy < getHeight() - contentHeight) {

			fy = getHeight() - contentHeight;
		}
		if (fy > 0)
			fy = 0;
		// Redraws only when the offset really changed, such as not when already at a limit.
		if (fy != scrollY) {
			scrollY = fy;
			postInvalidate();
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// onTouchEvent ignores the detector's result and always returns true, so returning false
		// here does not stop later events.
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		//Delete the selected item
		if (removeCandidate != null) {
			// A tap on the candidate deletes it; a tap anywhere else only clears the selection and
			// does not open an item.
			if (removeCandidate.contains2((int) e.getX(), (int) (e.getY() - scrollY))) {
				if (clickListener != null)
					clickListener.onItemRemoved(removeCandidate.getItem());
				items.remove(removeCandidate);
				functionList.remove(removeCandidate.getItem());
				arrangeItems();
			}
			removeCandidate = null;
			postInvalidate();
		}
		//AddFunction
		else if (clickListener != null) {
			for (int i = 0; i < items.size(); i++) {
				if (((MarkerItem) items.get(i)).contains2((int) e.getX(), (int) (e.getY() - scrollY))) {
					// Passes the item's own index field, not its current position in items.
					clickListener.onItemClick(((MarkerItem) items.get(i)).getItem().index);
					break;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Scrolling is ignored while an item is being dragged.
		if (dragItem == null)
			setOffsetY(distanceY);
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (dragItem == null) {
			// Resetting lastFlingY makes computeScroll measure deltas from this fling's start at
			// 0.
			lastFlingY = 0;
			scroller.fling(0, 0, 0, (int) -velocityY, 0, (int) -scrollY, (int) (getHeight() - contentHeight - scrollY), 0);
		}
		return false;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// getCurrY is absolute from the fling start, so only the change since the last frame is
			// passed to setOffsetY.
			int currY = scroller.getCurrY();
			setOffsetY(currY - lastFlingY);
			lastFlingY = currY;
			// Invalidating keeps computeScroll being called each frame until the scroller
			// finishes.
			postInvalidate();
		}
	}

	public void setFuctions(List functions) {
		this.functionList = functions;
		// The list object is kept rather than copied: deletions in this view also remove entries
		// from it, and requestLayout makes onLayout rebuild items from it.
		requestLayout();
	}

	public void setOnClickListener(FunctionChangeListener clickListener) {
		this.clickListener = clickListener;
	}

	public List getFunctions() {
		// Built from items, so the result reflects drag reordering, which functionList does not.
		List list = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			list.add(((MarkerItem) items.get(i)).getItem());
		}
		return list;
	}

	public void setLastFixed(boolean lastFixed) {
		// When set, the last item cannot be dragged and acts as a drop target for deletion.
		this.lastFixed = lastFixed;
	}

	public void setSelectIcon(int selectIconId) {
		// Decoded once here and passed to the drag and highlight drawing calls.
		this.selectIcon = BitmapFactory.decodeResource(this.getResources(), selectIconId);
	}

}
