/*
 * Callback pair fired when a SwitchView is closed or opened.
 */
package com.jh.PassengerCarCarNet.view;

public interface SwitchStateListener {
    void onClosed(SwitchView switchView);

    void onOpened(SwitchView switchView);
}
