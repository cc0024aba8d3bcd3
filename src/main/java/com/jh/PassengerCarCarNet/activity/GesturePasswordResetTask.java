/*
 * Runs one second after a gesture password is saved: when passwordType is 0 it goes to the home
 * screen, otherwise it just closes the gesture screen.
 */
package com.jh.PassengerCarCarNet.activity;

class GesturePasswordResetTask implements Runnable {
    final GesturePasswordListener listener;

    GesturePasswordResetTask(GesturePasswordListener listener) {
        this.listener = listener;
    }

    public void run() {
        if (this.listener.activity.passwordType == 0) {
            this.listener.activity.goHome();
        } else {
            this.listener.activity.finish();
        }
    }
}
