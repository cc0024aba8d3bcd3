/*
 * Generated raw resource IDs under type byte 0x06, entries 0 and 1.
 */
package com.jh.PassengerCarCarNet;

public final class R$raw {
    public static final int beep = 0x7f060000;
    public static final int city = 0x7f060001;
}
