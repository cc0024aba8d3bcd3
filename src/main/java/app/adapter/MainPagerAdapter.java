/*
 * Supplies the three pages of a ViewPager. Position 0 is a FleetStateFragment built with the
 * pager, 1 is a HomeFragment and 2 is a ProfileFragment. Each fragment is created on first request
 * and cached in a field, so later getItem calls for the same position return that instance.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jh.PassengerCarCarNet.fragment.FleetStateFragment;
import com.jh.PassengerCarCarNet.fragment.HomeFragment;
import com.jh.PassengerCarCarNet.fragment.ProfileFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
	private HomeFragment listFragment;
	private FleetStateFragment stateFragment;
	private ProfileFragment reportFragment;
	private ViewPager pager;

	public MainPagerAdapter(FragmentManager fm, ViewPager pager) {
		super(fm);
		this.pager = pager;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			if (stateFragment == null) {
				stateFragment = new FleetStateFragment(pager);
			}
			fragment = stateFragment;
			break;
		case 1:
			if (listFragment == null) {
				listFragment = new HomeFragment();
			}
			fragment = listFragment;
			break;
		case 2:
			if (reportFragment == null) {
				reportFragment = new ProfileFragment();
			}
			fragment = reportFragment;
			break;

		// Any position outside 0 to 2 yields null; getCount keeps the pager within that range.
		default:
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Must match the number of cases handled in getItem.
		return 3;// numbers of fragment
	}

}
