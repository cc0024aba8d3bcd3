/*
 * Handler that holds the receiver; PushCallback receives it from onBind.
 */
package com.jh.PassengerCarCarNet.push;

import android.os.Handler;

class ReceiverHandler extends Handler {
	final MyPushMessageReceiver receiver;

	ReceiverHandler(MyPushMessageReceiver receiver) {
		this.receiver = receiver;
	}
}
