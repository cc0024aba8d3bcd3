/*
 * Handles the outcome of sending a remote vehicle command for a FleetStateFragment, such as lock,
 * start, windows, sunroof, trunk or air conditioning. On success it stores the command's uuid and
 * starts the status poll timer: the first run is immediate, then it repeats every 5000 ms. A low
 * power level stops the wait instead. On failure it dismisses progress, cancels the pending
 * reloadTask and shows a toast or dialog chosen from the error. It reads and writes the fragment's
 * fields directly, so commandHandler, statusPollTimer, statusPollTask and reloadTask must exist
 * before messages arrive.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.os.Handler;
import android.os.Message;

import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.TboxPowerInfo;

import app.util.Logger;

class CommandResultCallback implements Handler.Callback {
    final FleetStateFragment fragment;

    CommandResultCallback(FleetStateFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive after the fragment is detached or removed are ignored, since
        // getString and getActivity need an attached fragment.
        if (fragment != null && !fragment.isDetached() && fragment.isAdded()) {
            // Success needs both what 200 and a non-null obj; a 200 with no payload falls through
            // to the failure branch below.
            if (200 == msg.what && msg.obj != null) {
                TboxPowerInfo tboxPowerInfo = (TboxPowerInfo) msg.obj;
                // 电源状态为5时提示并停止等待
                if ("5".equals(tboxPowerInfo.getPowerLevel())) {
                    fragment.showToast(fragment.getString(R.string.power_low_prompt));
                    fragment.dismissProgress();
                    // Removing reloadTask keeps it from running later. The early return skips the
                    // switch, so no uuid is stored and no polling starts.
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    return false;
                }

                // arg1 carries the command code. Each listed code logs its own message, then saves
                // the uuid, calls resetTimer and schedules statusPollTask with delay 0 and period
                // 5 * 1000 = 5000 ms. Codes not listed, such as 2, 7, 8 or 9, take the default
                // branch and change nothing.
                switch (msg.arg1) {
                    case 0:// 锁车
                        Logger.info("FleetStateFragment", "上锁指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        // resetTimer is called right before every schedule call, here and in
                        // FleetStateCallback, which share the same statusPollTimer and
                        // statusPollTask.
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);

                        break;
                    case 1:// 远程启动
                        Logger.info("FleetStateFragment", "远程启动指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);
                        break;
                    case 3:// 寻车
                        Logger.info("FleetStateFragment", "寻车指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);
                        break;
                    case 4:// 关窗
                        Logger.info("FleetStateFragment", "关窗指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);

                        break;
                    case 5:// 天窗关闭
                        Logger.info("FleetStateFragment", "关闭天窗指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);
                        break;
                    case 6:// 解锁
                        Logger.info("FleetStateFragment", "解锁指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);

                        break;
                    case 10:// 开窗
                        Logger.info("FleetStateFragment", "开窗指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);
                        break;
                    case 11:// 开后备箱
                        Logger.info("FleetStateFragment", "开后备箱指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);
                        break;
                    case 12:// 开空调
                        Logger.info("FleetStateFragment", "开后空调指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);
                        break;
                    case 13:// 关闭空调
                        Logger.info("FleetStateFragment", "关闭空调指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);

                        break;
                    case 14:// 远程熄火
                        Logger.info("FleetStateFragment", "远程熄火指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);
                        break;
                    case 15:// 天窗打开
                        Logger.info("FleetStateFragment", "打开天窗指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);
                        break;
                    case 16:// 关闭后备箱
                        Logger.info("FleetStateFragment", "关后备箱指令下发成功");
                        fragment.commandUuid = ((TboxPowerInfo) msg.obj).getUuid();
                        fragment.resetTimer();
                        fragment.statusPollTimer
                                .schedule(fragment.statusPollTask, 0, 5 * 1000);
                        break;
                default:
                    break;
                }
            } else {
                // Every failure, whatever its cause, first dismisses progress and cancels
                // reloadTask before a message is chosen.
                fragment.dismissProgress();
                fragment.commandHandler.removeCallbacks(fragment.reloadTask);

                // equals is true only when obj is exactly the String "tbox.not.online". Code 5
                // shows the low-power prompt; code 3 and every other code show the same offline
                // message.
                if (msg.obj != null && "tbox.not.online".equals(msg.obj)) {// 发送指令失败，判断是否是因为tbox不在线引起
                    if (msg.arg1 == 3) {
                        fragment.showToast(fragment.getString(R.string.tbox_not_online_all_command));
                    } else if (msg.arg1 == 5) {
                        fragment.showToast(fragment.getString(R.string.power_low_prompt));
                    } else {
                        fragment.showToast(fragment.getString(R.string.tbox_not_online_all_command));
                    }
                } else if (msg.obj != null
                        && msg.obj.toString().contains("安防密码错误")) {
                    // An error containing "安防密码错误" reopens the confirm dialog for lastAction so
                    // the user can enter the password again.
                    fragment.showConfirmDialog("安防密码输入错误，请重新输入!", fragment.lastAction);
                } else {
                    // Any other failure, including a 200 without a payload, shows the timeout
                    // string, resolved through getActivity.
                    fragment.showToast(fragment.getActivity().getString(R.string.timeout_string));
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}
