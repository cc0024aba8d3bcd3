package app.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ReservationInfo;
import com.misarel.uihijacksdk.MisarelViewHelper;

import app.util.DialogHelper;

/**
 * A long press on a reservation row asks whether to delete it; once confirmed, the adapter's
 * delete listener gets that reservation.
 */
class AppointmentDeleteListener implements View.OnLongClickListener {

	/**
	 * Package-visible, unlike info, so the dialog's click listener reads the adapter's current
	 * deleteListener.
	 */
	final AppointmentAdapter adapter;
	private final ReservationInfo info;

	AppointmentDeleteListener(AppointmentAdapter adapter, ReservationInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public boolean onLongClick(View v) {
		// Without a delete listener the long press is not consumed, so other long-press handling
		// on the row still runs.
		if (adapter.deleteListener == null) {
			return false;
		}
		MisarelViewHelper.show(DialogHelper.createConfirmDialog(v.getContext(),
				R.string.confirm_delete_appointment, R.string.confirm, R.string.cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The listener is read again at confirm time, not when the dialog opened.
						adapter.deleteListener.onItemDelete(info);
					}
				}, null));
		return true;
	}
}
