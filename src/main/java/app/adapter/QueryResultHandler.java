/*
 * Handles the reply to a fence-setting command, which arrives through statusHandler. In the 200
 * case with a power level other than "5", it stores the returned id as token, starts polling and
 * arms a 60 s timeout. In the other branches it shows a message that matches the reply and closes
 * the progress dialog.
 */
package app.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

class QueryResultHandler implements Handler.Callback {
	
	final RemoteControlAdapter adapter;
	
	QueryResultHandler(RemoteControlAdapter remotecontroladapter)
	{
		adapter =  remotecontroladapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 200 :
			if(msg.obj != null) {
				TboxPowerInfo response = (TboxPowerInfo) msg.obj;
				if("5".equals(response.getPowerLevel())){
					adapter.showConfirmDialog(adapter.context.getString(R.string.content_feng_ming));								
					adapter.dismissProgress();				
				}else{
					adapter.token = response.getUuid();
					// resetTimer must run first because it supplies a new Timer and a new task; a
					// cancelled Timer, or a task that was already scheduled, cannot be scheduled
					// again. The task then runs at once and every 5 s after that.
					adapter.resetTimer();
					adapter.timer.schedule(adapter.pollTask, 0L, 5000L);
					adapter.statusHandler.postDelayed(adapter.timeoutTask, 60000L);
				}
			}else{
				adapter.dismissProgress();				
			}
			break;
		default:				
			if (msg.obj instanceof String && "tbox.not.online".equals((String) msg.obj)) {
				// Any arg1 other than 5, including 3, gets the same message.
				if (msg.arg1 == 3) {
					adapter.showConfirmDialog(adapter.context.getString(R.string.content_wei_ming));
				} else if (msg.arg1==5){
					adapter.showConfirmDialog(adapter.context.getString(R.string.content_feng_ming));					
				} else {
					adapter.showConfirmDialog(adapter.context.getString(R.string.content_wei_ming));
				}
			} else {
				Toast.makeText(adapter.context, R.string.content_services_guanding, Toast.LENGTH_SHORT).show();				
			}			
			adapter.dismissProgress();				
			break;
		}
		
		return false;
	}


}
