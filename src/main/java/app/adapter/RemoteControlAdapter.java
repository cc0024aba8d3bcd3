/*
 * Lists electronic fences and drives the steps for changing one of them. After the password reply,
 * CommandResultHandler sends the selected fence. QueryResultHandler keeps the reply's id in token
 * and starts a Timer whose task posts to tickHandler every 5 s. SendQueryHandler then asks for the
 * fence record, and ControlResultHandler ends the wait when a final result arrives. A 60 s
 * TimeoutRunnable covers a car that never answers. The helper classes read and write these
 * package-private fields directly.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CircleFence;
import com.jh.PassengerCarCarNet.entity.FenceInfo;

import app.util.DialogFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 电子围栏 Adapter
 * 
 */

public class RemoteControlAdapter extends BaseAdapter {
	/** 电子围栏信息 */
	List<FenceInfo> items;
	int mode;
	/** TOKEN */
	String token;
	Context context;
	Dialog passwordDialog;
	Dialog progressDialog;
	Dialog confirmDialog;
	/**
	 * Replaced rather than reused by resetTimer, because a cancelled Timer accepts no new tasks.
	 */
	Timer timer = new Timer();
	Handler passwordHandler = new Handler(new CommandResultHandler(this));
	Handler statusHandler = new Handler(new QueryResultHandler(this));
	TimerTask pollTask = new FallbackPollTask(this);
	/** 记数 */
	int elapsedTicks;
	/** 选择id */
	int selectedIndex;
	private DialogFactory dialogFactory;
	
	/**
	 * Timer tasks run on the Timer's own thread and post here, so the fence query starts on the
	 * thread that built the adapter.
	 */
	private Handler tickHandler = new Handler(new SendQueryHandler(this));
	Handler queryHandler = new Handler(new ControlResultHandler(this));
	/**
	 * Posted on statusHandler with a 60 s delay when polling starts, and removed when a final
	 * result arrives.
	 */
	Runnable timeoutTask = new TimeoutRunnable(this);

	public RemoteControlAdapter(Context context) {
		super();
		this.context = context;
		dialogFactory = new DialogFactory();
	}

	/**
	 * Closes and drops any earlier confirm dialog before building the new one, so only the latest
	 * message is kept.
	 */
	void showConfirmDialog(String string) {
		if (confirmDialog != null) {
			if (confirmDialog.isShowing())
				confirmDialog.dismiss();
			confirmDialog = null;
		}
		
		confirmDialog = dialogFactory.createHtmlSingleButtonDialog(context, string, "确认", new DismissDialogListener(this));
		
		MisarelViewHelper.show(confirmDialog);
	}

	/**
	 * True only when the list has items and the first one was quick-created. Both getCount and
	 * getView shape the rows on this value.
	 */
	final boolean isFirstEnabled() {
		if ((items != null) && (items.size() > 0)) {
			return ((FenceInfo) items.get(0)).isQuickCreat();
		} else
			return false;
	}

	final void dismissProgress() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	/**
	 * Builds a new dialog on each call and keeps it in passwordDialog, which PasswordInputCallback
	 * dismisses after a non-empty entry.
	 */
	final void showPasswordDialog(String text) {
		
		passwordDialog = dialogFactory.createPlateInputDialog(context, R.string.dialog_security_password_title, R.string.dialog_check_title, R.string.dialog_check_message, text, new PasswordInputCallback(this), "不显示");
		
		MisarelViewHelper.show(passwordDialog);
	}

	/**
	 * Stops polling and prepares a new Timer, a new poll task and a zero count, so the next
	 * schedule starts a fresh 13-tick cycle.
	 */
	final void resetTimer() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		timer = new Timer();
		pollTask = new TimerPollTask(this);
		elapsedTicks = 0;
	}

	final void scheduleTick() {
		tickHandler.sendEmptyMessage(0);
		return;
	}

	/**
	 * The dialog ignores back presses and outside touches. It closes only through dismissProgress,
	 * which runs on a final result, on errors and on timeout.
	 */
	final void showProgress(String string) {
		progressDialog = dialogFactory.createMessageDialog(context, string);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
	
		MisarelViewHelper.show(progressDialog);
	}

	/**
	 * Does not redraw the list; the caller has to call notifyDataSetChanged.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {

		int count;

		// Row 0 is kept for the quick-created fence, so when the first item is not one, a
		// placeholder row is added. For example, three items with a first item that is not
		// quick-created give 3 + 1 = 4 rows. An empty or null list gives only row 0, and every
		// count is capped at 4.
		if ((items != null) && (items.size() > 0)) {
			if (((FenceInfo) items.get(0)).isQuickCreat()) {
				count = items.size();
			} else {
				count = items.size() + 1;
			}
		} else {
			count = 1;
		}
		return (count > 4) ? 4 : count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FenceViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cellstate, null);
			holder = new FenceViewHolder(this);
			holder.itemView = convertView;
			holder.titleView = (TextView) convertView
					.findViewById(R.id.cellstate_tv_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.cellstate_tv_time);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.cellstate_tv_status);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.cellstate_ck);
			convertView.setTag(holder);
		} else {
			holder = (FenceViewHolder) convertView.getTag();
		}

		int adjust_position = 0;
		// A recycled row may still carry old text and a tick, so both are cleared before this row
		// is filled.
		holder.detailView.setText("");
		holder.checkBox.setChecked(false);
		
		if(position==0)
		{
			holder.titleView.setText("1.");
			holder.timeView.setText("快速创建的电子围栏");
			if ((isFirstEnabled())) {
				
				holder.detailView.setText("防护半径："+((CircleFence) ((FenceInfo) items.get(0)).getFence()).getRadius()+"KM");
	
				if (((FenceInfo) items.get(0)).isUseable()) {
					holder.checkBox.setChecked(true);
				} else {					
					holder.checkBox.setChecked(false);
				}
			}			
		}
		else 
		{		
			// 首项非快速创建时，列表第一行为占位项，数据下标需减一
			if(isFirstEnabled())
			{
				adjust_position = position;
			}
			else 
			{
				adjust_position = position - 1;
			}
			
			holder.titleView.setText(String.valueOf(position+1));
			holder.timeView.setText(((FenceInfo) items.get(adjust_position)).getName());
			
			// A radius of 0 leaves detail and checkbox at the cleared values set above.
			if(((CircleFence) ((FenceInfo) items.get(adjust_position)).getFence()).getRadius() != 0.0)
			{
				holder.detailView.setText("防护半径："+((CircleFence) ((FenceInfo) items.get(adjust_position)).getFence()).getRadius()+"KM");
	
				if (((FenceInfo) items.get(adjust_position)).isUseable()) {
					holder.checkBox.setChecked(true);
				} else {					
					holder.checkBox.setChecked(false);
				}				
			}
		}
		
		// New listeners are set on each bind so that a recycled row reports its current position.
		holder.itemView.setOnClickListener(new FenceItemClickListener(this, position));
		
		holder.checkBox.setOnClickListener(new FenceSendCommandListener(this, position));
		
		return convertView;
	}
}
