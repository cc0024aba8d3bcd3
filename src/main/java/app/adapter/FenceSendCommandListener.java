/*
 * Toggles the fence behind a RemoteControlAdapter row. It maps the row to an index, flips the
 * fence's usable flag, and stores the index and chosen mode in the adapter's shared fields. It
 * then shows a progress message and sends the fence's JSON for the current car plate through
 * CarApi. The reply arrives through a HandlerResponseCallback wrapping the adapter's
 * statusHandler.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.entity.FenceInfo;

import app.response.CarApi;
import app.response.HandlerResponseCallback;

class FenceSendCommandListener implements View.OnClickListener {

	final RemoteControlAdapter owner;
	
	private final int position;

	FenceSendCommandListener(final RemoteControlAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Same mapping as FenceItemClickListener. With the first item not enabled, row 0 becomes
		// index -1, which leads to the toast branch.
		if (this.owner.isFirstEnabled()) {
			this.owner.selectedIndex = position;
		}
		else {
			this.owner.selectedIndex = position - 1;
		}

		if (this.owner.selectedIndex >= 0 && this.owner.items != null) {
			// Making a fence usable first clears the flag on every fence, so exactly one is usable
			// afterwards, and mode 2 is sent. Clearing the usable fence sends mode 4.
			if (!this.owner.items.get(this.owner.selectedIndex).isUseable()) {
				for (FenceInfo item : this.owner.items) {
					item.setUseable(false);
				}
				this.owner.mode = 2;
				this.owner.items.get(this.owner.selectedIndex).setUseable(true);
			}
			else {
				this.owner.mode = 4;
				this.owner.items.get(this.owner.selectedIndex).setUseable(false);
			}

			this.owner.showProgress("指令已下发，请稍候…");

			// The JSON is built after the flags change, so it carries the new usable state.
			CarApi.getInstance().setFenceSetting(owner.context,
					PassengerCarApplication.getInstance().getCurrentCarPlate(),
					this.owner.items.get(this.owner.selectedIndex).toJson(this.owner.mode, false),
					new HandlerResponseCallback(this.owner.statusHandler));
		}
		else {
			Toast.makeText(owner.context, "未设置快速创建的电子围栏", Toast.LENGTH_SHORT).show();
		}
	}

}
