/*
 * Watches the password field of the plate input dialog and empties it whenever a single change
 * inserts more than one character, such as a paste.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

class InputTextWatcher implements TextWatcher {
	
	final DialogFactory dialogFactory;   
	private final EditText editText;
	
	InputTextWatcher(DialogFactory dialogFactory, EditText editText) {
		this.dialogFactory = dialogFactory;  
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// the field holds a password, so its text is not logged
		Log.e("TAG", " "+start+before+" "+count);
		// count is the number of characters just inserted. Typing "a" gives 1 and is kept, while
		// pasting "abc" gives 3 and clears the field. The nested change caused by setText("")
		// inserts 0, so it does not repeat.
		if(count > 1)
			editText.setText("");
	}
	
}
