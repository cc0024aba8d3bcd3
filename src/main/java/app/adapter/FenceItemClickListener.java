/*
 * Opens a fence screen for a tapped RemoteControlAdapter row. Row 0 always opens quick setup; any
 * other row opens the detail screen with its FenceInfo passed as the "setting" extra. How rows map
 * to items depends on isFirstEnabled.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.jh.PassengerCarCarNet.activity.FencSettingDetailActivity;
import com.jh.PassengerCarCarNet.activity.FenceQuickSetupActivity;

import java.io.Serializable;

class FenceItemClickListener implements View.OnClickListener {
	
	final RemoteControlAdapter owner;

	private final int position;

	FenceItemClickListener(final RemoteControlAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position == 0) {
			Intent intent = new Intent(owner.context, FenceQuickSetupActivity.class);
			// items[0] is passed as the existing quick setting only when isFirstEnabled holds.
			if (this.owner.isFirstEnabled()) {
				intent.putExtra("setting", (Serializable) this.owner.items.get(0));
			}
			owner.context.startActivity(intent);
		}
		else {
			Intent intent = new Intent(owner.context, FencSettingDetailActivity.class);
			// When the first item is enabled, rows map one to one (row 3 to index 3). Otherwise
			// row 0 stands only for quick setup, so row 3 maps to index 2.
			int index = this.owner.isFirstEnabled() ? position : position - 1;
			intent.putExtra("setting", (Serializable) this.owner.items.get(index));
			owner.context.startActivity(intent);
		}
	}

}
