package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * A radio button whose check mark sits above its text (as the top compound drawable, which the
 * screen resizes), with the text centred below it.
 */
public class CustomRadioButton extends RadioButton {
    public CustomRadioButton(Context context) {
        this(context, null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable[] drawables = getCompoundDrawables();
        // Only when the layout gave no top drawable; otherwise the check mark stays at the side.
        if (drawables[1] == null) {
            drawables[1] = getButtonDrawable();
            // Removed from the side so the mark is not drawn twice.
            setButtonDrawable(null);
            // The top drawable follows the button's checked state like the check mark did.
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2],
                    drawables[3]);
        }
        // Centres the text under the drawable.
        setGravity(Gravity.CENTER);
    }
}
