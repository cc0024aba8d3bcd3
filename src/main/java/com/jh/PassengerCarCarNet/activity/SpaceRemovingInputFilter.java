/*
 * Removes every space character from typed or pasted text before it reaches the password field.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.InputFilter;
import android.text.Spanned;

class SpaceRemovingInputFilter implements InputFilter {
    final SetPasswordActivity activity;

    SpaceRemovingInputFilter(SetPasswordActivity activity) {
        this.activity = activity;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only ASCII spaces are removed: "ab c" becomes "abc", while tabs stay.
        return source.toString().replace(" ", "");
    }
}
