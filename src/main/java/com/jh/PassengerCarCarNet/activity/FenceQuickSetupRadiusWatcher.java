/*
 * Keeps the radius field and fenceConfig's radius in step as the user types. An empty field stores
 * 0. Text with more than one decimal digit is cut to one digit and written back. Values below 0.1
 * or above 500 are rewritten to those bounds. A value in range clears the preset radio buttons,
 * checks the one whose value matches exactly, and stores the radius.
 */
package com.jh.PassengerCarCarNet.activity;

import android.text.Editable;
import android.text.TextWatcher;

import app.common.StringUtils;
import app.util.CommonUtils;

/**
 * 围栏半径输入监听
 */
class FenceQuickSetupRadiusWatcher implements TextWatcher {
    final FenceQuickSetupActivity activity;

    FenceQuickSetupRadiusWatcher(FenceQuickSetupActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable edit) {
        if (StringUtils.isEmpty(edit.toString()))
        {
            // Clearing the field resets the stored radius to 0 without changing any radio button.
            activity.fenceConfig.setRadius(0);
            return;
        }
        String text=edit.toString();
        if (text.contains("."))
        {
            String[] content = text.split("\\.");
            // Only text with a single dot is trimmed; text with more parts of any length is passed
            // on untouched.
            if (content.length==2&&content[1].length()>1)//小数点后保留一位数字
            {
                // Example: "12.345" splits into "12" and "345" and becomes "12.3". Writing it back
                // to radiusInput makes this watcher run again with the shorter text.
                text=content[0] +"."+ content[1].substring(0,1);
                activity.fenceConfig.setRadius(CommonUtils.parseFloatSafe(text));
                activity.radiusInput.setText(text);
                // Moves the cursor to the end of the rewritten text so further typing appends to
                // it.
                activity.radiusInput.setSelection(activity.radiusInput.getText().toString().length());
            }

        }
        float radius = CommonUtils.parseFloatSafe(text);
        // A parsed value of 0, such as "0" or "0.0", returns here and leaves fenceConfig's radius
        // as it was.
        if (radius==0)
        {
            return;
        }
        else if (radius < 0.1 )
            activity.radiusInput.setText("0.1");
        else if(radius>500)
            activity.radiusInput.setText("500");
        else
        {
            // Reached only for values from 0.1 to 500. For example, "600" is instead rewritten to
            // "500", and the resulting callback stores that value.
            activity.clearRadioChecks();
            // 0.1 is compared as the float literal 0.1f so that it matches the parsed float
            // exactly. The other presets are exact in both float and double.
            if (0.1f == CommonUtils.parseFloatSafe(text)){
                activity.radioPoint1.setChecked(true);

            }
            else if (0.5 == CommonUtils.parseFloatSafe(text)){
                activity.radioPoint5.setChecked(true);
            }
            else if (1 == CommonUtils.parseFloatSafe(text)){
                activity.radioOne.setChecked(true);
            }
            else if (5 == CommonUtils.parseFloatSafe(text)){
                activity.radioFive.setChecked(true);
            }
            else if (20 == CommonUtils.parseFloatSafe(text)){
                activity.radioTwenty.setChecked(true);
            }
            else if (50 == Float.parseFloat(text)){
                activity.radioFifty.setChecked(true);
            }
            // edit still holds the text before any decimal trimming, while the stored radius is
            // parsed from the trimmed text.
            if (edit.toString().length()>0){
                activity.fenceConfig.setRadius(Double.parseDouble(text));
            }else{
                activity.fenceConfig.setRadius(0);
            }

        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }
}
