/*
 * Opens WebViewActivity for one PhotoListAdapter row, passing as the "url" extra the deviceStatus
 * of the DeviceInfo at the position fixed when this listener was built.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.jh.PassengerCarCarNet.activity.WebViewActivity;
import com.jh.PassengerCarCarNet.entity.DeviceInfo;

/**
 * 网址跳转
 */
class LinkClickListener implements View.OnClickListener {

	final PhotoListAdapter adapter;
	private final int position;

	LinkClickListener(PhotoListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, WebViewActivity.class);
		intent.putExtra("url", ((DeviceInfo) adapter.items.get(position))
				.getDeviceStatus());
		adapter.context.startActivity(intent);
	}
}
