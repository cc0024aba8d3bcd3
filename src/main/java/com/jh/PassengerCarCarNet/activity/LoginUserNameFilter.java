/*
 * Rejects a whole typed or pasted chunk, returning an empty string, when invalidCharPattern
 * matches anywhere in all of source, not only start to end; otherwise source is kept.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;

class LoginUserNameFilter implements InputFilter {
    final LoginActivity activity;
    
    LoginUserNameFilter(LoginActivity target) {
        this.activity = target;
    }
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest, int dstart, int dend) {
        Matcher matc = this.activity.invalidCharPattern.matcher(source.toString());
        if (matc.find()) {
            return "";
        } else {
            return source;
        }
    }

}
