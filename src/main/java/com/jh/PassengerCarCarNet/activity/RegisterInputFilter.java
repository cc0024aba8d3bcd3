/*
 * Rejects any typed or pasted text in which the activity's illegalCharPattern finds a match, and
 * logs the code of the first inserted character for debugging.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;

import app.util.Logger;

class RegisterInputFilter implements InputFilter {

    final RegisterActivity activity;

    RegisterInputFilter(final RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions arrive with an empty source, so the log is skipped for them.
        if (source.length() > 0) {
            Logger.debug("devlog", "char=" + (int) source.charAt(0));
        }

        Matcher matcher = activity.illegalCharPattern.matcher(source.toString());
        // Returning an empty string drops the whole insertion, not just the matching characters;
        // returning source keeps it as typed.
        if (matcher.find()) {
            return "";
        } else {
            return source;
        }
    }
}
