/*
 * Handles the reply to a QR code fetch for AboutActivity. Code 200 carries an image URL string,
 * which is loaded into the activity's logoView. Any other code shows a failure toast, and nothing
 * at all happens once the activity is finishing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 描述：handler在前台正确和前台错误的情况
 * 类名称：AboutQrCodeHandler
 */
class AboutQrCodeHandler implements Handler.Callback {
    final AboutActivity activity;

    AboutQrCodeHandler(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Skipping a finishing activity avoids touching its views or showing a toast for a screen
        // that is going away.
        if (!activity.isFinishing()) {
            if (msg.what == 200) {
                // 初始化了加载图片设置参数
                DisplayImageOptions options =
                        new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false)
                                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                                .displayer(new RoundedBitmapDisplayer(20)).build();
                // msg.obj must be a String here or the cast throws ClassCastException. Memory and
                // disk caching are both off, so each 200 message downloads the image again, and
                // corners are rounded with radius 20.
                ImageLoader.getInstance().displayImage((String) msg.obj, activity.logoView,
                        options);
            } else {// 获取二维码失败
                Toast.makeText(activity, "获取二维码失败！", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        // Returning false lets the owning Handler still run its own handleMessage after this
        // callback.
        return false;
    }

}
