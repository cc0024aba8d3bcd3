/*
 * Serves pager pages straight from fragment.pageViews, using each page view itself as its item
 * key. Because of that, isViewFromObject is an identity comparison and getCount follows the list
 * size.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class FleetPagerAdapter extends PagerAdapter
{

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        // An exception from addView, such as the view already having a parent, is swallowed and
        // the view is still returned.
        try
        {
            viewgroup.addView((View)fragment.pageViews.get(i));
        }
        catch(Exception exception) { }
        return fragment.pageViews.get(i);
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        // Pages are removed from the container only while the current item is above 1; otherwise
        // destroyed pages stay attached.
        if(fragment.viewPager.getCurrentItem() > 1)
            viewgroup.removeView((View)fragment.pageViews.get(i));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public int getCount()
    {
        return fragment.pageViews.size();
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        return null;
    }

    final FleetStateFragment fragment;

    FleetPagerAdapter(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }
}
