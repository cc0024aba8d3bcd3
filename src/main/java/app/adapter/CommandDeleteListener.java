/*
 * Click handler for a command row's delete icon. It forwards the position captured at bind time to
 * onItemDelete on the adapter's listener.
 */
package app.adapter;

import android.view.View;

class CommandDeleteListener implements View.OnClickListener {
	
	final CommandListAdapter owner;
	
	private final int position;

	CommandDeleteListener(final CommandListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Throws NullPointerException if setListener was never called on the adapter.
		owner.listener.onItemDelete(position);
	}

}
