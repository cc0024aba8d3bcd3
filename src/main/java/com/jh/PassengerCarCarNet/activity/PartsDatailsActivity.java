/*
 * Shows one part's picture, name, detail and price. The part arrives as the parcelable
 * "parts_info" extra that start() puts into the Intent. onCreate finishes at once when the extra
 * is missing, so initViews only runs with a non-null partsInfo.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.PartsInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 配件详情
 */

public class PartsDatailsActivity extends BaseActivity {
    private PartsInfo partsInfo;

    private View.OnClickListener backListener = new PartDetailsClickListener(this);

    private void initViews() {
        ((TextView) findViewById(R.id.title_name)).setText(R.string.parts_details);

        findViewById(R.id.title_btn_left).setOnClickListener(backListener);

        ImageView icon = (ImageView) findViewById(R.id.parts_icon);
        // Universal Image Loader fetches the picture URL and sets it on the view asynchronously.
        ImageLoader.getInstance().displayImage(partsInfo.getPicture(), icon);

        ((TextView) findViewById(R.id.parts_detail)).setText(partsInfo.getDetail());

        TextView partsName = (TextView) findViewById(R.id.parts_name);
        TextView partsPrice = (TextView) findViewById(R.id.parts_price);

        partsName.setText(partsInfo.getName());
        // The price is formatted through the R.string.money template.
        partsPrice.setText(getString(R.string.money, partsInfo.getPrice()));
    }

    /**
     * 转调到配件详情
     *
     * @param context    上下文
     * @param partsInfo 配件
     */
    public static void start(Context context, PartsInfo partsInfo) {
        Intent intent = new Intent(context, PartsDatailsActivity.class);
        intent.putExtra("parts_info", partsInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        partsInfo = getIntent().getParcelableExtra("parts_info");
        // Checked before setContentView, so a missing extra never inflates the layout or touches
        // partsInfo.
        if (partsInfo == null) {
            finish();
        } else {
            setContentView(R.layout.parts_detail);
            initViews();
        }
    }
}
