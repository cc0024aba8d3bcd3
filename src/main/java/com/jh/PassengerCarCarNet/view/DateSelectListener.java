package com.jh.PassengerCarCarNet.view;

import java.util.Date;

/**
 * Receives a picked Date and its label, both null when none is valid.
 */
public interface DateSelectListener {
    void onDateSelected(Date date, String str);
}
