package com.jh.PassengerCarCarNet.view;

/**
 * Told the text of the maintenance type picked in a TypePopup.
 */
public interface TypePopupListener {
    /**
     * Receives the picked type's text, as the popup shows it.
     */
    void updateText(String text);
}
