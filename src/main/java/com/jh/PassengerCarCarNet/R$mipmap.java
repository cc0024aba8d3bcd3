/*
 * Generated mipmap resource IDs. Each value packs the package byte 0x7f, the type byte 0x03 and an
 * entry index in the low bits, so the eighteen entries run from 0x7f030000 to 0x7f030011 in name
 * order.
 */
package com.jh.PassengerCarCarNet;

public final class R$mipmap {
    /**
     * Entry index 0, the first name alphabetically.
     */
    public static final int back_fleet = 0x7f030000;
    public static final int carseat = 0x7f030001;
    public static final int ic_fencesetting_checkbox_checked = 0x7f030002;
    public static final int ic_fencesetting_checkbox_unchecked = 0x7f030003;
    public static final int seating_lift_high = 0x7f030004;
    public static final int seating_lift_low = 0x7f030005;
    public static final int seating_lift_middle = 0x7f030006;
    public static final int seating_right_high = 0x7f030007;
    public static final int seating_right_low = 0x7f030008;
    public static final int seating_right_middle = 0x7f030009;
    public static final int seatven_lift_high = 0x7f03000a;
    public static final int seatven_lift_low = 0x7f03000b;
    public static final int seatven_lift_middle = 0x7f03000c;
    public static final int seatven_right_high = 0x7f03000d;
    public static final int seatven_right_low = 0x7f03000e;
    public static final int seatven_right_middle = 0x7f03000f;
    public static final int tijian = 0x7f030010;
    public static final int wenhao = 0x7f030011;
}
