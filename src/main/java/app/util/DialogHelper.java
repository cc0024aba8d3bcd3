package app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Static shortcuts the screens use to build their dialogs; each form hands on to the DialogFactory
 * method that takes the same arguments.
 */
public class DialogHelper {

	private static final DialogFactory factory = new DialogFactory();

	/** Loading spinner without text; the caller must dismiss it. */
	public static Dialog createLoadingDialog(Context context) {
		return factory.createLoadingDialog(context);
	}

	/** Loading spinner with a message; the caller must dismiss it. */
	public static Dialog createLoadingDialog(Context context, String message) {
		// The text goes to createMessageDialog; this overload never calls the factory's
		// createLoadingDialog.
		return factory.createMessageDialog(context, message);
	}

	/** One button under a message. */
	public static Dialog createMessageDialog(Context context, String message, String buttonText,
			View.OnClickListener listener) {
		// Routed to createHtmlSingleButtonDialog.
		return factory.createHtmlSingleButtonDialog(context, message, buttonText, listener);
	}

	/** One button under a title and a message. */
	public static Dialog createTitledConfirmDialog(Context context, String title, String message,
			String buttonText, View.OnClickListener listener) {
		// Routed to createContentDialog, with the title as a plain String.
		return factory.createContentDialog(context, title, message, buttonText, listener);
	}

	/** One button under a message with a title from resources. */
	public static Dialog createDialog(Context context, String message, int titleResId,
			String buttonText, View.OnClickListener listener) {
		// Routed to createSingleButtonDialog; the title is a resource id, while the message and
		// button text are Strings.
		return factory.createSingleButtonDialog(context, message, titleResId, buttonText, listener);
	}

	/** A text and two buttons, all from resources. */
	public static Dialog createTwoButtonDialog(Context context, int titleResId, int leftText,
			int rightText, View.OnClickListener left, View.OnClickListener right) {
		// leftText and rightText are string resource ids, not texts.
		return factory.createTitledTwoButtonDialog(context, titleResId, leftText, rightText, left, right);
	}

	/** A platform alert whose buttons get the dialog passed to their listeners. */
	public static Dialog createConfirmDialog(Context context, int messageResId, int positiveText,
			int negativeText, DialogInterface.OnClickListener positive,
			DialogInterface.OnClickListener negative) {
		// Only created, not shown; the caller calls show(). The platform dismisses it after either
		// listener runs, and a null listener just closes it.
		return new AlertDialog.Builder(context).setMessage(messageResId)
				.setPositiveButton(positiveText, positive)
				.setNegativeButton(negativeText, negative).create();
	}

	/** Masked input (the security password) with a hint; plateType decides the help icon. */
	public static Dialog createPasswordDialog(Context context, int titleResId, int cancelText,
			int confirmText, String hint, InputCallback callback, String plateType) {
		// Routed to createPlateInputDialog; plateType is passed through unchanged.
		return factory.createPlateInputDialog(context, titleResId, cancelText, confirmText, hint, callback, plateType);
	}

	/** Plate-number input. */
	public static Dialog createDialogFromRes(Context context, int titleResId, int leftText,
			int rightText, InputCallback callback) {
		// Routed to createInputDialog, with both button texts as resource ids.
		return factory.createInputDialog(context, titleResId, leftText, rightText, callback);
	}
}
