/*
 * Forwards open and close callbacks to setOpened(true/false) on the SwitchView given at
 * construction, ignoring the view each callback passes.
 */
package com.jh.PassengerCarCarNet.view;

class SwitchStateAdapter implements SwitchStateListener {
    final SwitchView switchView;

    SwitchStateAdapter(SwitchView switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onOpened(SwitchView switchView) {
        this.switchView.setOpened(true);
    }

    @Override
    public void onClosed(SwitchView switchView) {
        this.switchView.setOpened(false);
    }
}
