/*
 * A WebView that hands every touch to the normal WebView handling and also fires its click
 * listener when a finger lifts at exactly the x where it went down.
 */
package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 拦截事件的WebView
 */
public class InterceptWebView extends WebView {

	/**
	 * 按下位置
	 */
	float downX;
	/**
	 * 上一次位置
	 */
	float lastX;
	/**
	 * 按下时间
	 */
	long downTime;
	
	public InterceptWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downTime = event.getDownTime();
			result = super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_UP:
			lastX = event.getX();
			// Only the horizontal position is compared, so a purely vertical swipe also counts as
			// a click.
			if(lastX - downX == 0) {
				// The click listener runs before the WebView handles the up event.
				super.callOnClick();
				result = super.onTouchEvent(event);
			}
			else {
				result = super.onTouchEvent(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			result = super.onTouchEvent(event);
			break;
		default:
			result = super.onTouchEvent(event);
			break;
		}
		return result;
	}
}
