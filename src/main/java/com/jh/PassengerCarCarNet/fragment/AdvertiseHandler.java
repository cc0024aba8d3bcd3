/*
 * Drives automatic page turning for the fragment's banner. Every message first cancels any pending
 * code-1 message on the fragment's retryHandler. Code 1 then turns one page and schedules the next
 * turn in 3000 ms, code 3 only reschedules, and code 4 records the page the pager reports. The
 * fragment is held weakly, so once it is gone messages do nothing.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import app.util.Logger;

class AdvertiseHandler extends Handler {
	//显示哪个页面
	private int pageIndex = 0;
	private WeakReference activityRef;
    public AdvertiseHandler(WeakReference activityRef) {
    	this.activityRef = activityRef;
    }
    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
    	Logger.debug("AdvertiseHandler", "receive message " + msg.what);
    	HomeFragment fragment = (HomeFragment)activityRef.get();
    	if (fragment != null){
    		// Because the pending advance is cleared before the switch, any other code, including
    		// ones not handled below, stops rotation until code 1 is scheduled again.
    		if (fragment.retryHandler.hasMessages(1)){
    			fragment.retryHandler.removeMessages(1);
    		}
    		switch (msg.what){
    		case 1:
    			//自动翻到下一页
    			pageIndex ++;
    			fragment.bannerPager.setCurrentItem(pageIndex);
            	fragment.retryHandler.sendEmptyMessageDelayed(1, 3000);
    			break;
    		case 3:
    			//恢复自动轮播
    			fragment.retryHandler.sendEmptyMessageDelayed(1, 3000);
    			break;
    		case 4:
    			//记录当前页
    			pageIndex = msg.arg1;
    			break;
    		}
    	}
    }
}
