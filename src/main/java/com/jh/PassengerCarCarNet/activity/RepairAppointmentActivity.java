/*
 * Lets the user write a repair description for a serving station passed in through start(), with a
 * word count shown under the field. The station travels as a Parcelable extra under
 * "serving_station" and onCreate reads it. Back and commit clicks go to one listener, text changes
 * go to a watcher, and server results go to responseHandler, and each of these gets this activity.
 */
package com.jh.PassengerCarCarNet.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.ServingStation;

public class RepairAppointmentActivity extends BaseActivity {
    EditText descriptionInput;
    TextView wordCountText;
    ServingStation servingStation;
    Dialog loadingDialog;
    public Handler responseHandler = new Handler(new RepairAppointmentResultHandler(this));
    private TextWatcher textWatcher = new WordCountWatcher(this);
    private View.OnClickListener clickListener = new RepairAppointmentClickListener(this);


    private void initViews() {
        ((TextView)findViewById(R.id.header_title)).setText(R.string.repair_appointment_title);
        findViewById(R.id.header_back).setOnClickListener(this.clickListener);
        findViewById(R.id.commit_button).setOnClickListener(this.clickListener);
        this.wordCountText = (TextView)findViewById(R.id.num);
        // Starts the count at 0 because the field is still empty.
        this.wordCountText.setText(getString(R.string.repair_description_remaining_word_count, new Object[] { Integer.valueOf(0) }));
        this.descriptionInput = (EditText)findViewById(R.id.repair_description);
        this.descriptionInput.addTextChangedListener(this.textWatcher);
    }
    
    /**
     * The extra key used here must match the one onCreate reads.
     */
    public static void start(Context context, ServingStation station) {
        Intent intent = new Intent(context, RepairAppointmentActivity.class);
        intent.putExtra("serving_station", station);
        context.startActivity(intent);
    }
    
    /**
     * Does nothing when no dialog is tracked, and clears the reference after dismissing.
     */
    final void dismissDialog() {
        if (this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read before the layout is set; getParcelableExtra gives null when the screen was started
        // without the extra.
        this.servingStation = ((ServingStation)getIntent().getParcelableExtra("serving_station"));
        setContentView(R.layout.activity_repair_appointment);
        initViews();
    }
}
