/*
 * Shows in a ScaleImageView the drawable whose resource id comes from the "IMAGE_ID_INTENT" extra,
 * falling back to R.drawable.app_active_bg when the extra is absent.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.view.ScaleImageView;

/**
 * 图片预览
 */

public class PreviewImageActivity extends BaseActivity {
    private void initViews() {
        Intent intent = getIntent();
        ScaleImageView draweeView = (ScaleImageView) findViewById(R.id.preview_image);
        draweeView.setImageResource(intent.getIntExtra("IMAGE_ID_INTENT", R.drawable.app_active_bg));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_image);
        initViews();
    }
}
