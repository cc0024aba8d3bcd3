/*
 * Runs each poll tick on the handler's thread. When RemoteControlAdapter holds a non-empty token,
 * it asks for the fence record of the current car plate and routes the answer to queryHandler.
 * Without a token the tick does nothing.
 */
package app.adapter;

import android.os.Handler;
import android.os.Message;

import app.common.StringUtils;
import app.response.QueryFenceSettingResponseHandler;
import app.response.CarApi;

import com.jh.PassengerCarCarNet.PassengerCarApplication;

class SendQueryHandler implements Handler.Callback {
	final RemoteControlAdapter adapter;
	
	SendQueryHandler(RemoteControlAdapter remotecontroladapter)
	{
		adapter = remotecontroladapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (!( StringUtils.isEmpty( adapter.token ))) {
			CarApi.getInstance().getFenceRecord(PassengerCarApplication.getInstance().getCurrentCarPlate(), adapter.token, new QueryFenceSettingResponseHandler(adapter.queryHandler));
		}
		
		return false;
	}

}
