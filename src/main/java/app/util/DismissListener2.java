/*
 * Dismisses the dialog last stored in DialogFactory.currentDialog, reached through the
 * DialogActionListener passed to the constructor.
 */
package app.util;

import android.view.View;

class DismissListener2 implements View.OnClickListener {
    
	
	public void onClick(View v) {
		dialogFactory.dialogFactory.currentDialog.dismiss();
	}

	final DialogActionListener dialogFactory;
	   
	DismissListener2(DialogActionListener actionListener)
	 {
	   this.dialogFactory = actionListener; 
	 }
}
