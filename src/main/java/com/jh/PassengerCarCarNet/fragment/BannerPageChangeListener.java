/*
 * Relays banner pager events to the fragment's retryHandler and page indicator. A selected page is
 * sent as code 4 with its position in arg1, and the indicator is updated. Dragging sends code 2 to
 * pause rotation, and going idle schedules code 1 after 3000 ms to resume it.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Message;
import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeFragment fragment;

    BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //通知广告轮播当前页
        fragment.retryHandler.sendMessage(Message.obtain(fragment.retryHandler, 4, position, 0));
        fragment.updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                //拖动时停止自动轮播
                fragment.retryHandler.sendEmptyMessage(2);
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                //停止拖动后恢复自动轮播
                fragment.retryHandler.sendEmptyMessageDelayed(1, 3000);
                break;
            // Settling after a fling sends nothing; the idle state that follows restarts rotation.
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
        }
    }
}
