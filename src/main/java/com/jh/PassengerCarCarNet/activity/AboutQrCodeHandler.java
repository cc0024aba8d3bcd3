package com.jh.PassengerCarCarNet.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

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
        // A message arriving after the activity started finishing is dropped, so no image load or
        // toast targets a closing screen.
        if (!activity.isFinishing()) {
            // 200 means obj carries the image address as a String; any other code is treated as
            // failure.
            if (msg.what == 200) {
                // 初始化了加载图片设置参数
                u.d_2 options =
                        new u.e_2().a(false).b(false)
                                .c(true).a(Bitmap.Config.RGB_565)
                                .a(new y.b_2(20)).a();
                // Loads the image into logoView with RGB_565 and the options built above.
                u.f_2.a().a((String) msg.obj, activity.logoView,
                        options);
            } else {// 获取二维码失败
                Toast.makeText(activity, "获取二维码失败！", Toast.LENGTH_SHORT)
                        .show();
            }
        }

        // Returning false lets the owning Handler's own handleMessage run as well.
        return false;
    }

}
