/*
 * Applies a successful reminder-status reply to the activity's reminderStatus and refreshes the
 * tips shown. Every reply first closes loadingDialog if one exists, and replies other than 200 do
 * nothing more.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.entity.StatusCodes;

import app.common.StringUtils;

class ReminderUpdateHandler implements Handler.Callback {
    final ReminderActivity activity;

    ReminderUpdateHandler(final ReminderActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (activity != null) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            switch (message.what) {
                case 200:
                    StatusCodes statuses = (StatusCodes) message.obj;
                    // Each of the four names is copied only when non-null and non-empty, so a
                    // reply with a blank name keeps the name already held; for example, an empty
                    // levelName leaves the old one in place.
                    if (statuses.getTypeName() != null && !StringUtils.isEmpty(statuses.getTypeName())) {
                        activity.reminderStatus.setTypeName(statuses.getTypeName());
                    }
                    if (statuses.getCountName() != null && !StringUtils.isEmpty(statuses.getCountName())) {
                        activity.reminderStatus.setCountName(statuses.getCountName());
                    }
                    if (statuses.getStatusName() != null && !StringUtils.isEmpty(statuses.getStatusName())) {
                        activity.reminderStatus.setStatusName(statuses.getStatusName());
                    }
                    if (statuses.getLevelName() != null && !StringUtils.isEmpty(statuses.getLevelName())) {
                        activity.reminderStatus.setLevelName(statuses.getLevelName());
                    }
                    // The four codes are copied unconditionally, so they always follow the latest
                    // reply even when a name was kept.
                    activity.reminderStatus.setTypeCode(statuses.getTypeCode());
                    activity.reminderStatus.setCount(statuses.getCount());
                    activity.reminderStatus.setStatus(statuses.getStatus());
                    activity.reminderStatus.setLevel(statuses.getLevel());
                    // updateTips runs last, so it sees both the names and the codes from this
                    // reply.
                    activity.updateTips();
                    break;
            }
        }
        return false;
    }
}
