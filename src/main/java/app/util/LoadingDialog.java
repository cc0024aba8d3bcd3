/*
 * Shows a progress dialog with a custom layout holding a message and an image animated frame by
 * frame from a drawable resource. onCreate inflates the layout and looks up both views, then sets
 * the image background and keeps its AnimationDrawable. It then posts a DialogAnimationStarter to
 * start the animation and shows the message.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

public class LoadingDialog extends ProgressDialog {
    private Context context;
    private String message;
    private int backgroundRes;


    private TextView messageView;
    private ImageView loadingImage;
    /**
     * Package-private so DialogAnimationStarter can start it; it is assigned in startAnimation.
     */
    AnimationDrawable frameAnimation;
    private int frameIndex = 0;

    public LoadingDialog(Context context, String message, int backgroundRes) {
        super(context);

        this.context = context;
        this.message = message;
        this.backgroundRes = backgroundRes;
        // A touch outside the dialog cancels it.
        this.setCanceledOnTouchOutside(true);
    }

    private void startAnimation() {
        loadingImage.setBackgroundResource(backgroundRes);
        // backgroundRes must be an animation-list drawable, otherwise this cast throws
        // ClassCastException.
        frameAnimation = (AnimationDrawable) loadingImage.getBackground();
        // The start is posted to the image view's queue instead of being called directly inside
        // onCreate.
        loadingImage.post(new DialogAnimationStarter(this));
        messageView.setText(message);
    }

    private void initViews() {
        setContentView(R.layout.dialog_loading);
        messageView = (TextView) findViewById(R.id.loading_message);
        loadingImage = (ImageView) findViewById(R.id.loading_image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        startAnimation();
    }
}
