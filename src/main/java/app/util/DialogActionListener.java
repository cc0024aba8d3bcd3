/*
 * Shows a hint dialog when the action icon of a plate input dialog is tapped, choosing the hint
 * text by the action string the icon was created with. Each hint is stored in the factory's shared
 * currentDialog field. The DismissListener instance passed as its button listener later closes it
 * by reading that same field. Back and outside touches are disabled on every hint, so that button
 * is its only way off the screen.
 */
package app.util;

import android.content.Context;

import com.jh.PassengerCarCarNet.R;
import android.view.View;

class DialogActionListener implements View.OnClickListener {
	
	final DialogFactory dialogFactory;
	/**
	 * Compared with equals in onClick, so it must not be null; only the exact Chinese literals
	 * below produce a hint.
	 */
	private final String action;
	private final Context context;
	
	DialogActionListener(DialogFactory dialogFactory, String action,Context context) {
		this.dialogFactory = dialogFactory;
		this.action = action;
		this.context = context;
	}

	/**
	 * The showing branches differ only in the string resource and the DismissListener class, and
	 * every one of those classes closes currentDialog the same way. "开天窗", "关天窗" and "关闭后备箱" show
	 * nothing, and so does any unmatched value such as "车辆体检" or "不显示". createPlateInputDialog
	 * hides the icon for all five of these values.
	 */
	@Override
	public void onClick(View v) {
		// currentDialog is reassigned on every matching click, and a dismiss listener acts on
		// whatever it holds at the moment its button is pressed.
		if(action.equals("开锁")){
			// Arguments follow createSingleButtonDialog's order, message then titleResID, so the
			// literal fills the message view and the string resource fills the title view.
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_statr, "确定", new DismissListener1(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}else if(action.equals("闭锁")){
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_stop, "确定", new DismissListener5(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}else if(action.equals("启动")){
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_start, "确定", new DismissListener6(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}else if(action.equals("熄火")){
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_flameout, "确定", new DismissListener7(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}else if(action.equals("升窗")){
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_up, "确定", new DismissListener8(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}else if(action.equals("降窗")){
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_down, "确定", new DismissListener9(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}else if(action.equals("开天窗") || action.equals("关天窗")){
			// no hint for these actions
		}else if(action.equals("寻车")){
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_find, "确定", new DismissListener10(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}else if(action.equals("开启后备箱")){
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_openv, "确定", new DismissListener11(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}else if(action.equals("关闭后备箱")){
			// no hint for this action
		}else if(action.equals("空调")){
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_air, "确定", new DismissListener12(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}else if(action.equals("座椅加热")){
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_heating, "确定", new DismissListener2(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}else if(action.equals("座椅通风")){
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_ventilation, "确定", new DismissListener3(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}else if(action.equals("空气净化器")){
			dialogFactory.currentDialog = dialogFactory.createSingleButtonDialog(context, "提示", R.string.dialog_dsc_step1_purifier, "确定", new DismissListener4(this));
			dialogFactory.currentDialog.setCancelable(false);
			dialogFactory.currentDialog.setCanceledOnTouchOutside(false);
			dialogFactory.currentDialog.show();
		}
	}
}
