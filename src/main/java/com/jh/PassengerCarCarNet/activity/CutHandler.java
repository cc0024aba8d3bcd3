/*
 * Handles messages for the cut screen, but its switch has no cases, so every message simply
 * returns false.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

class CutHandler implements Handler.Callback {
	private final CutActivity activity;

	CutHandler(final CutActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
		}

		return false;
	}
}
