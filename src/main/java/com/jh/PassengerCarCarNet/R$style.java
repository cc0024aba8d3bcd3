/*
 * Generated style resource IDs of type 0x0c. The fields are sorted by name but their entry indices
 * are not, e.g. `AppBaseTheme` holds index 0 while `AnimBottom` holds 5.
 */
package com.jh.PassengerCarCarNet;

public final class R$style {
    public static final int AnimBottom = 0x7f0c0005;
    public static final int AnimationFade = 0x7f0c0009;
    public static final int AppBaseTheme = 0x7f0c0000;
    public static final int AppTheme = 0x7f0c0001;
    public static final int PopupAnimation = 0x7f0c0006;
    public static final int customCheckboxTheme = 0x7f0c0008;
    public static final int dialog = 0x7f0c0003;
    public static final int dialog_trans = 0x7f0c0004;
    public static final int home_tab_item_style = 0x7f0c0002;
    public static final int mProgress_circle = 0x7f0c000a;
    public static final int view_animation = 0x7f0c0007;
}
