/*
 * Builds a bottom action sheet as a full-width popup window. It inflates the sheet layout, sends
 * both option buttons to one caller-supplied listener and sends the cancel button to a dismiss
 * handler. The window is focusable, has a translucent dark backdrop and fades in and out with the
 * popup animation style. A touch listener on the content view dismisses it when the user taps
 * above the button panel.
 */
package com.jh.PassengerCarCarNet.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jh.PassengerCarCarNet.R;

public class ActionSheetPopup extends PopupWindow {
    /**
     * Package-visible because the touch listener reads it to find the panel's top edge.
     */
    View contentView;
    private Button firstButton, secondButton, cancelButton;

    public ActionSheetPopup(Activity context, android.view.View.OnClickListener listener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwin_action_sheet, null);

        firstButton = (Button) contentView.findViewById(R.id.action_sheet_first_button);
        secondButton = (Button)contentView.findViewById(R.id.action_sheet_second_button);
        cancelButton = (Button)contentView.findViewById(R.id.action_sheet_cancel_button);

        cancelButton.setOnClickListener(new ActionSheetDismissListener(this));
        // Both option buttons share the caller's listener, so the caller must tell them apart by
        // view id.
        secondButton.setOnClickListener(listener);
        firstButton.setOnClickListener(listener);

        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupWindowAnimation);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);

        // 窗口点击外边隐藏
        contentView.setOnTouchListener(new ActionSheetTouchListener(this));
    }
}
