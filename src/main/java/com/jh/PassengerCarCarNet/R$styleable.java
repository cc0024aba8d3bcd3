/*
 * Generated styleable tables for custom views. Each int[] holds attribute resource IDs in
 * ascending order. Each `Name_attr` constant is that attribute's index within its array, the
 * position used to read it from the `TypedArray` that `obtainStyledAttributes` returns for the
 * array.
 */
package com.jh.PassengerCarCarNet;

public final class R$styleable {
    public static final int[] AbsSpinner = {0x7f010012};
    public static final int AbsSpinner_entries = 0;
    /**
     * Example: `CircleImageView_civ_border_width` = 0 picks 0x7f010000 and `civ_fill_color` = 3
     * picks 0x7f010003.
     */
    public static final int[] CircleImageView = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003};
    public static final int CircleImageView_civ_border_color = 1;
    public static final int CircleImageView_civ_border_overlay = 2;
    public static final int CircleImageView_civ_border_width = 0;
    public static final int CircleImageView_civ_fill_color = 3;
    /**
     * 0x7f010014 is absent from this array, so indices 0 to 3 map to 0x7f010013, 0x7f010015,
     * 0x7f010016 and 0x7f010017.
     */
    public static final int[] Gallery = {0x7f010013, 0x7f010015, 0x7f010016, 0x7f010017};
    public static final int Gallery_animationDuration = 1;
    public static final int Gallery_gravity = 0;
    public static final int Gallery_spacing = 2;
    public static final int Gallery_unselectedAlpha = 3;
    public static final int[] GestureDisplayView = {0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d};
    public static final int GestureDisplayView_color_choose = 1;
    public static final int GestureDisplayView_color_error = 2;
    public static final int GestureDisplayView_color_no_choose = 0;
    public static final int GestureDisplayView_dots_count = 3;
    /**
     * Six attributes, so valid indices here are 0 through 5.
     */
    public static final int[] GestureLockViewGroup = {0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009};
    public static final int GestureLockViewGroup_color_finger_on = 2;
    public static final int GestureLockViewGroup_color_finger_up = 3;
    public static final int GestureLockViewGroup_color_no_finger_inner_circle = 0;
    public static final int GestureLockViewGroup_color_no_finger_outer_circle = 1;
    public static final int GestureLockViewGroup_count = 4;
    public static final int GestureLockViewGroup_tryTimes = 5;
    public static final int[] SwitchView = {0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011};
    public static final int SwitchView_hasShadow = 0;
    public static final int SwitchView_isOpened = 3;
    public static final int SwitchView_primaryColor = 1;
    public static final int SwitchView_primaryColorDark = 2;
}
