/*
 * Shows four reminder rows, for low-power alarms, activities, questionnaires and fire status, each
 * with an icon and a count that are shown only when the count is non-zero. On every resume it
 * loads the stored refresh times and the cached unread summary, draws the cached counts at once,
 * and then asks the server for fresh tips. The response goes to responseHandler, whose callback
 * holds this activity. updateTips reads reminderStatus and writes both reminderInfo and
 * reminderStatus back to preferences, so loadReminders must set both before it runs.
 */
package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.StatusCodes;
import com.jh.PassengerCarCarNet.entity.TimeStats;

import app.response.CarApi;
import app.response.GetReminderTipsResponseHandler;
import app.util.AppPrefs;
import app.util.Logger;
import app.common.StringUtils;

public class ReminderActivity extends BaseActivity implements View.OnClickListener {
    ImageView alarmIcon;
    TextView alarmCount;
    TextView alarmText;
    ImageView activityIcon;
    TextView activityCount;
    TextView activityText;
    ImageView questionnaireIcon;
    TextView questionnaireCount;
    TextView questionnaireText;
    ImageView fireIcon;
    TextView fireCount;
    TextView fireText;
    /**
     * Refresh times loaded from preferences and sent with the tips request; loadReminders replaces
     * any zero field with the current time.
     */
    TimeStats reminderInfo;
    /**
     * The cached unread counts and labels that updateTips draws and saves.
     */
    StatusCodes reminderStatus;
    /**
     * The tips response from pushTips arrives here.
     */
    private Handler responseHandler = new Handler(new ReminderUpdateHandler(this));


    private void initViews() {
        findViewById(R.id.reminder_back).setOnClickListener(this);
        findViewById(R.id.low_power_alarm_bar).setOnClickListener(this);
        findViewById(R.id.fire_status_bar).setOnClickListener(this);
        findViewById(R.id.activity_bar).setOnClickListener(this);
        findViewById(R.id.questionnaire_bar).setOnClickListener(this);
        
        this.alarmIcon = (ImageView)findViewById(R.id.low_power_alarm_icon);
        this.alarmCount = (TextView)findViewById(R.id.low_power_alarm_num);
        this.alarmText = (TextView)findViewById(R.id.low_power_alarm_text);
        this.activityIcon = (ImageView)findViewById(R.id.activity_icon);
        this.activityCount = (TextView)findViewById(R.id.activity_num);
        this.activityText = (TextView)findViewById(R.id.activity_text);
        this.questionnaireIcon = (ImageView)findViewById(R.id.questionnaire_icon);
        this.questionnaireCount = (TextView)findViewById(R.id.questionnaire_status);
        this.questionnaireText = (TextView)findViewById(R.id.questionnaire_text);
        this.fireIcon = (ImageView)findViewById(R.id.fire_status_icon);
        this.fireCount = (TextView)findViewById(R.id.fire_status_num);
        this.fireText = (TextView)findViewById(R.id.fire_status_text);
        
    	// Without car info the low-power and fire rows are hidden; they keep their listeners, but
    	// a view that is gone can't be tapped.
    	if (!PassengerCarApplication.getInstance().hasCarInfos()) {
    		findViewById(R.id.low_power_alarm_bar).setVisibility(View.GONE);
    		findViewById(R.id.fire_status_bar).setVisibility(View.GONE);
    	}
    }
    
    private void loadReminders() {
        TimeStats reminder = AppPrefs.getInstance(this).getRefreshTimes();
        this.reminderInfo = reminder;
        long now = System.currentTimeMillis();
        // A zero time is replaced by now, so the request doesn't carry 0; on the first launch, for
        // example, all four fields are set to the same current millis value.
        if (this.reminderInfo.startTime == 0L) {
            this.reminderInfo.startTime = now;
        }
        if (this.reminderInfo.endTime == 0L) {
            this.reminderInfo.endTime = now;
        }
        if (this.reminderInfo.totalTime == 0L) {
            this.reminderInfo.totalTime = now;
        }
        if (this.reminderInfo.maxValue == 0L) {
            this.reminderInfo.maxValue = now;
        }
        
        // Saved right away, so the filled-in defaults are kept even if the request fails.
        AppPrefs.getInstance(this).saveRefreshTimes(this.reminderInfo);
        StatusCodes reminderCache = AppPrefs.getInstance(this).getUnreadSummary();
        this.reminderStatus = reminderCache;
        // The cached counts are drawn before the network call, so the rows show the last known
        // values while the request is pending.
        updateTips();
        
        // The value passed as the user argument is the login user's imageUrl field.
        String userId = PassengerCarApplication.getInstance().getLoginUser().imageUrl;
        String carPlate = PassengerCarApplication.getInstance().getCurrentCarPlate();
        // Requires a logged-in user, because getLoginUser() is dereferenced here.
        CarApi.getInstance().pushTips(this, userId, carPlate, this.reminderInfo, new GetReminderTipsResponseHandler(this.responseHandler));
    }
    
    /**
     * Every row follows one rule: the icon and count are visible only for a non-zero value, the
     * count text is always set, and the label is replaced only when the summary holds a non-empty
     * name, otherwise the layout's own text stays. For example, a level of 3 shows the
     * questionnaire icon and "3", while 0 hides both but still sets "0".
     */
    final void updateTips() {
    	Logger.debug("devtag", "updateTips");
    	
        Logger.debug("devtag", "remindercount=" + this.reminderStatus.getStatus());
        if (this.reminderStatus.getCount() != 0) {
            this.alarmIcon.setVisibility(View.VISIBLE);
            this.alarmCount.setVisibility(View.VISIBLE);
        } else {
            this.alarmIcon.setVisibility(View.INVISIBLE);
            this.alarmCount.setVisibility(View.INVISIBLE);
        }
        this.alarmCount.setText(String.valueOf(this.reminderStatus.getCount()));
        if (!StringUtils.isEmpty(this.reminderStatus.getCountName()))
            this.alarmText.setText(this.reminderStatus.getCountName());

        if (this.reminderStatus.getTypeCode() != 0) {
            this.activityIcon.setVisibility(View.VISIBLE);
            this.activityCount.setVisibility(View.VISIBLE);
        } else {
            this.activityIcon.setVisibility(View.INVISIBLE);
            this.activityCount.setVisibility(View.INVISIBLE);
        }
        this.activityCount.setText(String.valueOf(this.reminderStatus.getTypeCode()));
        if (!StringUtils.isEmpty(this.reminderStatus.getTypeName()))
            this.activityText.setText(this.reminderStatus.getTypeName());

        if (this.reminderStatus.getLevel() != 0) {
            this.questionnaireIcon.setVisibility(View.VISIBLE);
            this.questionnaireCount.setVisibility(View.VISIBLE);
        } else {
            this.questionnaireIcon.setVisibility(View.INVISIBLE);
            this.questionnaireCount.setVisibility(View.INVISIBLE);
        }
        this.questionnaireCount.setText(String.valueOf(this.reminderStatus.getLevel()));
        if (!StringUtils.isEmpty(this.reminderStatus.getLevelName()))
            this.questionnaireText.setText(this.reminderStatus.getLevelName());

        if (this.reminderStatus.getStatus() != 0) {
            this.fireIcon.setVisibility(View.VISIBLE);
            this.fireCount.setVisibility(View.VISIBLE);
        } else {
            this.fireIcon.setVisibility(View.INVISIBLE);
            this.fireCount.setVisibility(View.INVISIBLE);
        }
        this.fireCount.setText(String.valueOf(this.reminderStatus.getStatus()));
        if (!StringUtils.isEmpty(this.reminderStatus.getStatusName()))
            this.fireText.setText(this.reminderStatus.getStatusName());
        
        // Saving here means that any caller which changes reminderStatus and then calls updateTips
        // also stores the change.
        AppPrefs.getInstance(this).saveRefreshTimes(this.reminderInfo);
        AppPrefs.getInstance(this).saveUnreadSummary(this.reminderStatus);
    }
    
	/**
	 * Each row opens its own detail screen with a plain intent, and back closes this screen.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.reminder_back:
			finish();
			break;
		case R.id.low_power_alarm_bar:
            startActivity(new Intent(this, LowPowerAlarmsActivity.class));
			break;
		case R.id.activity_bar:
            startActivity(new Intent(this, ActivitiesActivity.class));
		    break;
		case R.id.questionnaire_bar:
		     startActivity(new Intent(this, QuestionnaireActivity.class));
		     break;
		case R.id.fire_status_bar:
			startActivity(new Intent(this, FireStatusActivity.class));
			break;
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_reminder);
        initViews();
	}

	/**
	 * Reloading on every resume refreshes the counts each time the user comes back from a detail
	 * screen.
	 */
	public void onResume() {
		super.onResume();
        loadReminders();
	}
}
