/*
 * Opens WebViewActivity for a tapped trip row. The "url" extra is the row's VehicleBasic color
 * text followed by its engine number, and a null color appears as the text null.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.jh.PassengerCarCarNet.activity.WebViewActivity;
import com.jh.PassengerCarCarNet.entity.VehicleBasic;

class TripClickListener implements View.OnClickListener {
	
	final TripListAdapter owner;

	private final int position;

	TripClickListener(final TripListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, WebViewActivity.class);
		intent.putExtra("url", new StringBuilder(String.valueOf(((VehicleBasic) owner.items.get(position)).getColor())).append(((VehicleBasic) owner.items.get(position)).getEngineNumber()).toString());
		owner.context.startActivity(intent);
	}
}
