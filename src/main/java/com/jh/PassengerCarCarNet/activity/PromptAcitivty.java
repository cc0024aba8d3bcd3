/*
 * Prompt screen that shows one of two title/text pairs, chosen by the "type" extra. It also
 * requests service stations, with the reply going to promptHandler. A call button dials
 * phoneNumber.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.response.CarApi;
import app.response.CheckcodeTelephoneResponseHandler;

import com.jh.PassengerCarCarNet.R;

/**
 * 弹出提示框
 */

public class PromptAcitivty extends BaseActivity implements View.OnClickListener {
    private Handler promptHandler = new Handler(new PromptNumberCallback(this));
    String phoneNumber;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.maintenance_call:
                // The call button does nothing while phoneNumber is null or empty.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    Uri uri = Uri.parse("tel:" + phoneNumber);
                    Intent intent = new Intent();
                    // ACTION_CALL places the call directly rather than opening the dialer, which
                    // needs the CALL_PHONE permission.
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type stays 0 when the Intent is null or has no "type" extra. Only 0 picks the default
        // texts; any other value, for example 2, picks the alternate pair.
        int type = 0;
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }
        setContentView(R.layout.prompt_activity);

        TextView textView = (TextView) findViewById(R.id.title_name);
        TextView textView1 = (TextView) findViewById(R.id.prompt_text);
        if (type == 0) {
            textView.setText(R.string.prompt_title_default);
            textView1.setText(R.string.prompt_text_default);
        } else {
            textView.setText(R.string.prompt_title_alternate);
            textView1.setText(R.string.prompt_text_alternate);
        }
        findViewById(R.id.title_btn_left).setOnClickListener(this);
        findViewById(R.id.maintenance_call).setOnClickListener(this);
        CarApi.getInstance().getServiceStations(new CheckcodeTelephoneResponseHandler(promptHandler));
    }

}
