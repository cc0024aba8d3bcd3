/*
 * Receives the picked speed as a string, e.g. "60".
 */
package com.jh.PassengerCarCarNet.view;

public interface ValueSelectListener {
    void onValueSelected(String speedValue);
}
