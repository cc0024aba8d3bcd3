/*
 * Draws a row of page dots for the fragment's pager. Only scroll-state changes do any work; the
 * selection and scroll callbacks are empty. Each rebuild clears dotLayout and adds pageCount new
 * ImageViews, each with the given margin on its left and top. After a rebuild, fragment.dotView
 * points at the last dot added.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.jh.PassengerCarCarNet.R;

/**
 * Rebuilds the dot row on every scroll-state change, one dot per pageCount, highlighting the dot of the
 * current pager item.
 */
class DotIndicatorUpdater
    implements ViewPager.OnPageChangeListener
{

    @Override
    public void onPageSelected(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
        fragment.dotLayout.removeAllViews();
        int j = fragment.viewPager.getCurrentItem();
        // The dot whose index equals the current item is focused, e.g. item 1 of 3 gives
        // unfocused, focused, unfocused. If the current item is pageCount or higher, no dot is
        // focused.
        for(int k = 0; k < fragment.pageCount; k++)
        {
            fragment.dotView = new ImageView(fragment.getActivity());
            // -2 is LayoutParams.WRAP_CONTENT for both the width and the height.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-2, -2);
            layoutparams.leftMargin = margin;
            layoutparams.topMargin = margin;
            if(k == j)
                fragment.dotView.setBackgroundResource(R.drawable.page_indicator_focused);
            else
                fragment.dotView.setBackgroundResource(R.drawable.page_indicator_unfocused1);
            fragment.dotLayout.addView(fragment.dotView, layoutparams);
        }

    }

    private final int margin;
    final FleetStateFragment fragment;

    DotIndicatorUpdater(FleetStateFragment fleetstatefragment, int i)
    {
        fragment = fleetstatefragment;
        margin = i;
    }
}
