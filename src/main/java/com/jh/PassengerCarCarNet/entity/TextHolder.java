/*
 * Mutable holder wrapping a single public string field, with no behaviour.
 */
package com.jh.PassengerCarCarNet.entity;

public class TextHolder {
    public String text;
}
