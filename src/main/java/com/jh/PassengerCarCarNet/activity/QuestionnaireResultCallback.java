/*
 * Appends a page of questionnaire results to the activity. On a what of 200 with a non-empty list,
 * the rows are added to items, pageIndex advances by one and the adapter is given the whole list
 * again. If items is still empty afterwards, a "no data" toast shows and the stored questionnaire
 * description is set to an empty string. The refresh layout is finished with 0 after a 200
 * carrying a list and with 1 on 400, so the indicator ends either way; other codes leave it
 * running.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Logger;
import com.jh.PassengerCarCarNet.entity.VehicleBasic;

class QuestionnaireResultCallback implements Handler.Callback {
    final QuestionnaireActivity activity;

    QuestionnaireResultCallback(QuestionnaireActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (activity != null) {
            switch (message.what) {
                case 200:
                    if (message.obj != null) {
                        VehicleBasic item;
                        ArrayList<VehicleBasic> result = (ArrayList<VehicleBasic>) message.obj;
                        Logger.debug("zhangsan", "statusssize=" + result.size());
                        // An empty page skips the append and leaves pageIndex unchanged, so the
                        // same page is asked for again next time.
                        if (result.size() > 0) {
                            // Rows accumulate across pages, e.g. 10 stored rows and a 5-row reply
                            // leave 15, and the adapter receives all 15.
                            activity.items.addAll(result);
                            activity.pageIndex++;
                            activity.questionnaireAdapter.setItems(activity.items);
                            activity.questionnaireAdapter.notifyDataSetChanged();
                            Logger.debug("zhangsan", "数据已显示");
                            if (activity.pageIndex == 0 && activity.items.size() > 0) {
                                item = (VehicleBasic) activity.items.get(0);
                                CommonUtils.formatDate(new Date(Long.parseLong(item.getModel())), "HH：mm");
                                String vin = item.getVin();
                                AppPrefs.getInstance(activity).setQuesDescription(vin);
                            }
                        }
                        if (activity.items.size() == 0) {
                            Toast.makeText(activity, "没有问卷调查数据 ", Toast.LENGTH_SHORT).show();
                            AppPrefs.getInstance(activity).setQuesDescription("");
                        }
                        // This runs for empty and non-empty lists alike, but not when obj is null.
                        activity.refreshLayout.refreshFinish(0);
                    }
                    break;

                case 400:
                    activity.refreshLayout.refreshFinish(1);
                    break;
            }
        }
        return false;
    }
}
