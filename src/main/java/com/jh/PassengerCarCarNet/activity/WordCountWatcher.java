package com.jh.PassengerCarCarNet.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jh.PassengerCarCarNet.R;

/**
 * Keeps the counter under the repair description in step with its length, which initViews
 * starts at 0.
 */
class WordCountWatcher implements TextWatcher {
    final RepairAppointmentActivity activity;

    WordCountWatcher(RepairAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length in chars, e.g. 12 after typing twelve letters; the count is in
        // UTF-16 units, so an emoji counts 2.
        this.activity.wordCountText.setText(this.activity.getString(
                R.string.repair_description_remaining_word_count, s.length()));
    }
}
