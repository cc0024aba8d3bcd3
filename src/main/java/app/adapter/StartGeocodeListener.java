/*
 * Receives the asynchronous reverse-geocoding result for one row's start point and writes it into
 * the GeocodeAdapter's start-address cache at that position. On result code 1000 it stores the
 * formatted address and calls notifyDataSetChanged so the row redraws. Otherwise it stores an
 * empty string and does not redraw; because the slot is no longer null, getView never queries that
 * row again.
 */
package app.adapter;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class StartGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
	private final int position;
	/** The cache of the list the lookup was made for; a list set later has its own. */
	private final String[] addresses;
	final GeocodeAdapter adapter;

	StartGeocodeListener(GeocodeAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.addresses = adapter.startAddresses;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == 1000) {
			RegeocodeAddress address = result.getRegeocodeAddress();
			addresses[position] = address.getFormatAddress();
			adapter.notifyDataSetChanged();
		} else {
			addresses[position] = "";
		}
	}
}
