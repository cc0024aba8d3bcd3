/*
 * Callback set for a panel's lifecycle: start, stop, reset and completion.
 */
package com.jh.PassengerCarCarNet.view;

public interface PanelListener {
    void onStart();
    void onStop();
    void onReset();
    void onComplete();
}
