/*
 * Handles the fence list reply. Every reply first cancels the queued loadTimeout and hides the
 * loading dialog. On 200 the list goes into fences and the adapter. The add button is enabled in
 * style with fewer than 4 entries, and shows a limit note otherwise. A null list is replaced by an
 * empty one, and other codes show a retry dialog.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.R;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger;

/*
* 获取电子围栏列表回调
* */
class FenceSettingListHandler implements Handler.Callback{
    final FenceSettingActivity activity;

    FenceSettingListHandler(FenceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(activity==null){
            return false;
        }
        // Cancelling loadTimeout first keeps FenceSettingTimeoutTask from showing its timeout
        // dialog after a reply has arrived.
        activity.loadHandler.removeCallbacks(activity.loadTimeout);
        activity.dismissLoadingDialog();
        switch (msg.what) {
            case 200:
                Logger.debug("testuser","success2");
                if (msg.obj != null) {
                    activity.fences = (List) msg.obj;
                    activity.fenceAdapter.setItems(activity.fences);
                    activity.fenceAdapter.notifyDataSetChanged();
                    // Example: 3 fences leave the "new fence" button in its active colors; 4 or
                    // more switch it to gray text with no background and a note about the 4-fence
                    // limit.
                    if(activity.fenceAdapter.getCount()<4){
                        activity.addButton.setText("新建电子围栏");
                        activity.addButton.setBackgroundColor(activity.getResources().getColor(R.color.login_color));
                        activity.addButton.setTextColor(activity.getResources().getColor(R.color.white));
                    }else{
                        activity.addButton.setText("*最多保存4个电子围栏");
                        activity.addButton.setTextColor(activity.getResources().getColor(R.color.gray));
                        activity.addButton.setBackground(null);
                    }
                }else{
                    // A null obj is shown as an empty list; the add button keeps whatever text and
                    // style it already had.
                    activity.fences = new ArrayList<>();
                    activity.fenceAdapter.setItems(activity.fences);
                    activity.fenceAdapter.notifyDataSetChanged();

                }
                break;

            default:
                activity.showRetryDialog("获取电子围栏失败");
                break;
        }
        return false;
    }
}
