/*
 * Rejects typed or pasted text when the activity's invalidCharPattern finds a match anywhere in
 * it.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.InputFilter;
import android.text.Spanned;

class SmsCodeInputFilter implements InputFilter {
    final SmsCodeActivity activity;

    SmsCodeInputFilter(SmsCodeActivity activity) {
        this.activity = activity;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A single match drops the whole inserted chunk, not just the characters that matched.
        if (this.activity.invalidCharPattern.matcher(source.toString()).find()) {
            // Returning "" discards the input, and returning source keeps it unchanged.
            return "";
        }
        return source;
    }
}
