/*
 * Runs when the 60 s wait for a fence result expires: closes the progress dialog and tells the
 * user the car cannot be reached.
 */
package app.adapter;

class TimeoutRunnable implements Runnable {
	final RemoteControlAdapter adapter;
	
	TimeoutRunnable(RemoteControlAdapter remotecontroladapter)
	{
		adapter = remotecontroladapter;
	}
	
	@Override
	public void run() {
		adapter.dismissProgress();
		adapter.showConfirmDialog("抱歉，暂时连接不上您的车辆。");
	}
}
