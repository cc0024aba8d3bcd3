/*
 * Handles each fence-record poll result requested by SendQueryHandler, which arrives through
 * queryHandler. A result that is neither empty nor the text "null" ends the wait: the progress
 * dialog closes, the pending timeout is withdrawn, polling stops, and a toast reports "1", "0" or
 * any other value.
 */
package app.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.common.StringUtils;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.FenceResult;

class ControlResultHandler implements Handler.Callback {
	final RemoteControlAdapter adapter;
	
	ControlResultHandler(RemoteControlAdapter remotecontroladapter)
	{
		adapter = remotecontroladapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what)
		{
		case 200 :
			if(msg.obj != null) {
				FenceResult response = (FenceResult) msg.obj;
				
				// An empty or "null" result leaves the timer running, so the next tick asks again.
				if(!StringUtils.isEmpty(response.getResult()) && (!"null".equals(response.getResult())))
				{
					adapter.dismissProgress();
					// The timeout was posted on statusHandler, so it has to be removed from that
					// same handler.
					adapter.statusHandler.removeCallbacks(adapter.timeoutTask);
					adapter.resetTimer();
					if("1".equals(response.getResult())){
						Toast.makeText(adapter.context, R.string.content_shezhi_chenggong, Toast.LENGTH_SHORT).show();
						// Only a "1" result redraws the fence list.
						adapter.notifyDataSetChanged();									
					}
					else if("0".equals(response.getResult()))
					{
						Toast.makeText(adapter.context, R.string.content_services_guanding, Toast.LENGTH_SHORT).show();					
					}else{
						Toast.makeText(adapter.context, R.string.content_fenceteshu, Toast.LENGTH_SHORT).show();					
					}
				}
			}
			break;
		default :
			break;			
		}
		
		return false;
	}
}
