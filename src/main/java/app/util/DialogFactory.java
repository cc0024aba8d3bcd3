/*
 * Builds the app's custom dialogs. Most methods inflate a layout, wrap it in a Dialog with one of
 * the app styles, fill the title, message and buttons, and wire click listeners. Every method
 * returns the dialog without calling show(), so callers show it. Buttons placed in a content view
 * do not close the dialog, so the passed listeners must dismiss it. The plate input dialog gives
 * its icon a DialogActionListener, which builds a single-button hint through this same factory and
 * parks it in currentDialog for the DismissListener classes to close.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jh.PassengerCarCarNet.R;
import android.widget.TextView;
import android.text.InputType;

public class DialogFactory {
	/**
	 * Assigned only by DialogActionListener.onClick and read by the DismissListener classes; it is
	 * null until the first hint is shown, and this class never assigns it.
	 */
	Dialog currentDialog;

	/**
	 * 
	 * @Description: create loading Dialog e.g. "loading ..."
	 */
	public Dialog createLoadingDialog(Context context) {
		// Uses an empty message and the frame animation; Back and outside touches are both
		// disabled, so the caller must dismiss it when the work ends.
		LoadingDialog loadingDialog = new LoadingDialog(context, "",
				R.anim.frame);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		return loadingDialog;
	}

	/**
	 * 
	 * @Title: createResTwoButtonDialog 
	 * @Description: 采用stringID
	 */
	public Dialog createResTwoButtonDialog(Context context,
			int messageResID, int titleResID, int leftButtonText,
			int rightButtonText, View.OnClickListener leftClickListener,
			View.OnClickListener rightClickListener) {

		// create dialog with layout
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_two_button_dialog, null);
		// Takes the message id before the title id. Both are resolved with getString and passed
		// through Html.fromHtml, so those resources may hold simple HTML tags. The button labels
		// are resource ids set with setText(int).
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(layout);

		// initialize components
		TextView title = (TextView) layout.findViewById(R.id.title);
		TextView message = (TextView) layout.findViewById(R.id.message);
		Button leftButton = (Button) layout.findViewById(R.id.left_button);
		Button rightButton = (Button) layout.findViewById(R.id.right_button);

		// SUPPRESS CHECKSTYLE
		title.setText(Html.fromHtml(context.getResources().getString(
				titleResID)));
		message.setText(Html.fromHtml(context.getResources().getString(
				messageResID)));
		// SUPPRESS CHECKSTYLE
		leftButton.setText(leftButtonText);
		leftButton.setOnClickListener(leftClickListener);
		// SUPPRESS CHECKSTYLE
		rightButton.setText(rightButtonText);
		rightButton.setOnClickListener(rightClickListener);

		return dialog;

	}

	/**
	 * 
	 * @Title: createTitledTwoButtonDialog 
	 * @Description: 标题、按钮均采用stringID
	 */
	public Dialog createTitledTwoButtonDialog(Context context,
			int titleResID, int leftButtonText, int rightButtonText,
			View.OnClickListener leftClickListener,
			View.OnClickListener rightClickListener) {
		// create dialog with layout
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_two_button_title, null);
		// This layout's buttons use the ids dialog_left_button and dialog_right_button rather than
		// left_button and right_button, and the title is plain resource text without HTML parsing.
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(layout);

		// initialize components
		TextView title = (TextView) layout.findViewById(R.id.title);
		Button leftButton = (Button) layout.findViewById(R.id.dialog_left_button);
		Button rightButton = (Button) layout.findViewById(R.id.dialog_right_button);

		// SUPPRESS CHECKSTYLE
		title.setText(titleResID);
		// SUPPRESS CHECKSTYLE
		leftButton.setText(leftButtonText);
		leftButton.setOnClickListener(leftClickListener);
		// SUPPRESS CHECKSTYLE
		rightButton.setText(rightButtonText);
		rightButton.setOnClickListener(rightClickListener);

		return dialog;
	}

	
	/**
	 * 
	 * @Title: createInputDialog 
	 * @Description: 带输入框的对话框
	 */
	public Dialog createInputDialog(Context context,
			int titleResID, int leftButtonText, int rightButtonText,
			InputCallback callback) {
		// create dialog with layout
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_plate_input_dialog, null);
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(layout);

		// initialize components
		TextView title = (TextView) layout.findViewById(R.id.title);
		// setFilters replaces every filter already on the field, including any length limit from
		// the layout. PlateInputFilter alone therefore caps the text at seven characters and
		// requires one of its listed characters first.
		EditText input = (EditText) layout.findViewById(R.id.et_plate_input);
		// 设置输入过滤器
		InputFilter[] filters = {new PlateInputFilter(this)};
		input.setFilters(filters);
		Button cancel = (Button) layout.findViewById(R.id.left_button);
		Button confirm = (Button) layout.findViewById(R.id.right_button);
		input.addTextChangedListener(new ButtonStateWatcher(this, confirm, context));
		// One InputDialogListener instance receives clicks from both buttons, and the confirm
		// button is also handed to ButtonStateWatcher.
		InputDialogListener listener = new InputDialogListener(
				this, callback, input,dialog);

		// SUPPRESS CHECKSTYLE
		title.setText(titleResID);
		cancel.setText(leftButtonText);
		cancel.setOnClickListener(listener);
		// SUPPRESS CHECKSTYLE
		confirm.setText(rightButtonText);
		confirm.setOnClickListener(listener);

		return dialog;
	}

	public Dialog createPlateInputDialog(Context context,
			int titleResID, int cancelButtonText, int confirmButtonText,
			String hintText,
			InputCallback callback,String plateType) {
		// create dialog with layout
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_plate_input_dialog, null);
		// Reuses createInputDialog's layout without PlateInputFilter, so any characters are
		// accepted. plateType decides icon visibility and which hint the icon opens. It must not
		// be null, because equals is called on it.
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(layout);

		// initialize components
		TextView title = (TextView) layout.findViewById(R.id.title);
		ImageView icon = (ImageView) layout.findViewById(R.id.icon);
		// The icon is hidden for exactly five values, "开天窗", "关天窗", "关闭后备箱", "车辆体检" and "不显示"; any
		// other value shows it.
		if(plateType.equals("开天窗")){
			icon.setVisibility(View.GONE);
		}else if(plateType.equals("关天窗")){
			icon.setVisibility(View.GONE);
		}else if(plateType.equals("关闭后备箱")){
			icon.setVisibility(View.GONE);
		}else if(plateType.equals("车辆体检")){
			icon.setVisibility(View.GONE);
		}else if(plateType.equals("不显示")){
			icon.setVisibility(View.GONE);
		}else{
			icon.setVisibility(View.VISIBLE);
		}
		
		// clicking the icon shows a hint dialog for the given action
		icon.setOnClickListener(new DialogActionListener(this, plateType, context));
		
		EditText input = (EditText) layout.findViewById(R.id.et_plate_input);
		input.addTextChangedListener(new InputTextWatcher(this, input));
		// The password variation masks typed characters, and the watcher added just above empties
		// the field on any multi-character insert.
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// TextUtils.isEmpty treats null and "" alike, so either one leaves the hint view with the
		// visibility the layout gives it.
		if(!TextUtils.isEmpty(hintText)){
			TextView hint = (TextView) layout.findViewById(R.id.tv_plate_input);
			hint.setVisibility(View.VISIBLE);
			hint.setText(hintText);
		}
		Button cancel = (Button) layout.findViewById(R.id.left_button);
		Button confirm = (Button) layout.findViewById(R.id.right_button);
		// Only the confirm label's colour is changed here; the cancel button keeps the colour from
		// the layout.
		confirm.setTextColor(context.getResources().getColor(R.color.blackFont));
		// One ConfirmClickListener serves both buttons and chooses cancel or confirm by view id,
		// calling the callback only on confirm.
		ConfirmClickListener listener = new ConfirmClickListener(
				this, callback, input,dialog);

		title.setText(titleResID);
		cancel.setText(cancelButtonText);
		cancel.setOnClickListener(listener);
		confirm.setText(confirmButtonText);
		confirm.setOnClickListener(listener);

		return dialog;
	}
	
	/**
	 * 
	 * @Title: createMessageDialog 
	 * @Description: create loading Dialog e.g. "loading ..."
	 */
	public Dialog createMessageDialog(Context context, String message) {
		// Same as createLoadingDialog except that the given message is passed to LoadingDialog.
		LoadingDialog loadingDialog = new LoadingDialog(context, message,
				R.anim.frame);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		return loadingDialog;
	}

	
	/**
	 * 
	 * @Title: createSingleButtonDialog 
	 * @Description: 指定按钮按钮名称
	 */
	public Dialog createSingleButtonDialog(Context context,
			String message, int titleResID, String buttonText,
			View.OnClickListener clickListener) {
		// create dialog with layout
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_single_button_dialog_3, null);
		// The title comes from a string resource, while the message and button label are plain
		// strings; DialogActionListener builds its hint dialogs with this method.
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(layout);

		// initialize components
		TextView title = (TextView) layout.findViewById(R.id.title);
		TextView messageText = (TextView) layout.findViewById(R.id.message);
		Button leftButton = (Button) layout.findViewById(R.id.dialog_single_button);

		title.setText(titleResID);
		messageText.setText(message);
		leftButton.setText(buttonText);
		leftButton.setOnClickListener(clickListener);
		return dialog;

	}
	
	/**
	 * 
	 * @Title: createHtmlSingleButtonDialog 
	 * @Description: Html格式一个按钮
	 */
	public Dialog createHtmlSingleButtonDialog(Context context,
			String message, String buttonText,
			View.OnClickListener clickListener) {
		// create dialog with layout
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_html_single_button_dialog, null);
		// The layout has no separate message view: the HTML-parsed message is written into the
		// view with id title.
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(layout);

		// initialize components
		TextView messageText = (TextView) layout.findViewById(R.id.title);
		Button leftButton = (Button) layout.findViewById(R.id.dialog_single_button);

		messageText.setText(Html.fromHtml(message));
		leftButton.setText(buttonText);
		leftButton.setOnClickListener(clickListener);
		return dialog;

	}

	/**
	 * 
	 * @Title: createContentDialog 
	 * @Description: 单按钮布局，标题,内容均采用String
	 */
	public Dialog createContentDialog(Context context,
			String titleStr, String message, String buttonText,
			View.OnClickListener clickListener) {
		// create dialog with layout
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_content_dialog, null);
		// createTextDialog builds the identical dialog with title and message swapped in its
		// parameter list, so createContentDialog(c, "T", "M", b, l) equals createTextDialog(c,
		// "M", "T", b, l).
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(layout);

		// initialize components
		TextView title = (TextView) layout.findViewById(R.id.title);
		TextView messageText = (TextView) layout.findViewById(R.id.message);
		Button leftButton = (Button) layout.findViewById(R.id.dialog_single_button);

		title.setText(titleStr);
		messageText.setText(message);
		leftButton.setText(buttonText);
		leftButton.setOnClickListener(clickListener);
		return dialog;

	}
	
	public Dialog createCustomDialog(Context context){
		// Only inflates the layout with CustomDialogStyle; nothing is filled or wired, so the
		// caller must find and set the views through the returned dialog.
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_input_dialog_3, null);
		Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);
		dialog.setContentView(layout);

		return dialog;
	}

	public Dialog createResTitleTwoButtonDialog(Context context,
			int titleResId, int leftButtonText, int rightButtonText,
			View.OnClickListener leftClickListener,
			View.OnClickListener rightClickListener) {
		
		// create dialog with layout
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_res_two_button_title, null);
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(layout);

		// initialize components
		TextView title = (TextView) layout.findViewById(R.id.title);
		Button leftButton = (Button) layout.findViewById(R.id.left_button);
		Button rightButton = (Button) layout.findViewById(R.id.right_button);

		// The title resource is parsed as HTML, as in createStringIdTwoButtonDialog, which differs
		// from this method only in its layout.
		title.setText(Html.fromHtml(context.getResources().getString(
				titleResId)));
		leftButton.setText(leftButtonText);
		leftButton.setOnClickListener(leftClickListener);
		// SUPPRESS CHECKSTYLE
		rightButton.setText(rightButtonText);
		rightButton.setOnClickListener(rightClickListener);

		return dialog;
	}

	/**
	 * 
	 * @Title: createTextDialog 
	 * @Description: 单按钮布局，标题,内容均采用String
	 */
	public Dialog createTextDialog(Context context,
			String message, String titleStr, String buttonText,
			View.OnClickListener clickListener) {
		// create dialog with layout
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_content_dialog, null);
		// Parameters run message, then title; createContentDialog builds the same dialog.
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(layout);

		// initialize components
		TextView title = (TextView) layout.findViewById(R.id.title);
		TextView messageText = (TextView) layout.findViewById(R.id.message);
		Button leftButton = (Button) layout.findViewById(R.id.dialog_single_button);

		title.setText(titleStr);
		messageText.setText(message);
		leftButton.setText(buttonText);
		leftButton.setOnClickListener(clickListener);
		return dialog;

	}
	
	/**
	 * 
	 * @Title: createStringIdTwoButtonDialog 
	 * @Description: 按钮上的标题均采用stringID
	 */
	public Dialog createStringIdTwoButtonDialog(Context context,
			int titleResID, int leftButtonText, int rightButtonText,
			View.OnClickListener leftClickListener,
			View.OnClickListener rightClickListener) {
		// create dialog with layout
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_str_id_two_button_title, null);
		// context.getString returns the same text as the getResources().getString call used in
		// createResTitleTwoButtonDialog.
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		dialog.setContentView(layout);

		// initialize components
		TextView title = (TextView) layout.findViewById(R.id.title);
		Button leftButton = (Button) layout.findViewById(R.id.left_button);
		Button rightButton = (Button) layout.findViewById(R.id.right_button);

		// SUPPRESS CHECKSTYLE
		title.setText(Html.fromHtml(context.getString(titleResID)));
		// SUPPRESS CHECKSTYLE
		leftButton.setText(leftButtonText);
		leftButton.setOnClickListener(leftClickListener);
		// SUPPRESS CHECKSTYLE
		rightButton.setText(rightButtonText);
		rightButton.setOnClickListener(rightClickListener);

		return dialog;
	}
}
