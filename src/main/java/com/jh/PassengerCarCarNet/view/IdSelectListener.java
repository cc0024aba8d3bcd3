package com.jh.PassengerCarCarNet.view;

/**
 * Callback that delivers a single selected long identifier to its implementer.
 */
public interface IdSelectListener {
    void onSelected(long Id);
}
