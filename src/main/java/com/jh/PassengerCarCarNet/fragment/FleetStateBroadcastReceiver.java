/*
 * Turns the app-wide car state broadcast into user feedback for the fleet state page.
 * FleetStateFragment registers one instance while it is visible. onReceive compares the
 * broadcast's "action" extra with the fragment's pendingAction code to find the command the user
 * is waiting on, and shows a success, failure or unknown-result dialog based on the "result"
 * extra. For a command result it then closes the progress dialog, resets the poll timer, cancels
 * the 60-second reloadTask and returns pendingAction to 9. All shared state lives in the
 * fragment's package-visible fields, and every broadcast that passes the first check ends by
 * scheduling a status query one second later.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.Logger;
import com.jh.PassengerCarCarNet.R;

/**
 * Holds no state of its own beyond its fragment; the fragment builds a new instance each time it
 * becomes visible and unregisters it when hidden.
 */
public class FleetStateBroadcastReceiver extends BroadcastReceiver
{

    /**
     * Read and changed on every broadcast: pendingAction, waitingResult, selectedCar, carState,
     * the dialogs and the handlers are all accessed through this reference, so the receiver always
     * acts on the fragment's current values.
     */
    final FleetStateFragment fragment;

    /**
     * The fragment passes itself in setUserVisibleHint right before registering the receiver.
     */
    public FleetStateBroadcastReceiver(FleetStateFragment fleetstatefragment)
    {
        super();
        fragment = fleetstatefragment;
    }

    /**
     * Receivers registered through Context.registerReceiver without a handler run onReceive on the
     * main thread, so the fragment's views and dialogs can be touched here directly.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Broadcasts with any other action, and any broadcast while no car is selected, are
        // ignored completely, including the follow-up query at the end.
        if (intent.getAction().equals("com.jh.PassengerCarCarNet.carstate") && fragment.selectedCar != null)
        {
            intent.getStringExtra("actionresult");
            // "action" holds the string code of the command the result belongs to; "result" is "1"
            // for success and "0" for failure, and anything else, including a missing extra, is
            // reported as an unknown result.
            String action = intent.getStringExtra("action");
            String result = intent.getStringExtra("result");
            // Only a fragment waiting on a command result matches the branches below; otherwise
            // the broadcast only triggers the status refresh at the end.
            if (fragment.waitingResult)
            {
                // Each branch pairs one pendingAction value with the action code the car reports;
                // here pendingAction 0, set by the 闭锁 label, pairs with action "1", and on success
                // the lock sound asset is also played.
                if (fragment.pendingAction == 0 && "1".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.lock_success));
                        fragment.playAsset("lock_car.mp3");
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    // Closing sequence for a command branch: remove the progress dialog, rebuild
                    // the poll timer, cancel the reloadTask that a send method posted 60 s
                    // earlier, and set pendingAction to 9 so a repeated broadcast for the same
                    // command matches no branch.
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 3 && "3".equals(action))
                {
                    // Find-car result: pendingAction 3, set by the 寻车 label, pairs with action
                    // "3".
                    if ("1".equals(result))
                    {
                        fragment.dismissProgress();
                        fragment.showMessage(fragment.getActivity().getString(R.string.find_car_success));
                        // On success the control view shows the head lamps lit and restarts its
                        // animation, and HeadLampsOffTask is posted on vehicleListHandler to run
                        // 10000 ms later.
                        fragment.controlView.setHeadLampsState(true);
                        fragment.controlView.resetAnimation();
                        fragment.vehicleListHandler.postDelayed(new HeadLampsOffTask(this), 10000L);
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 6 && "2".equals(action))
                {
                    // Unlock result: pendingAction 6, set by the 开锁 label, pairs with action "2".
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.unlock_success));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 4 && "6".equals(action))
                {
                    // Window-up result: pendingAction 4 pairs with action "6"; the success text
                    // depends on the last known vehicle state and the car model.
                    if ("1".equals(result))
                    {
                        // Without any loaded carState the plain window_up_success text is used.
                        if (fragment.carState != null)
                        {
                            // Example: remote boot status "0" with demio "S3" shows
                            // window_up_success_s2_s3, while status "0" with demio "S4" shows
                            // window_up_success_engine_off.
                            if ("0".equals(fragment.carState.getRemoteBootStatus()))
                            {
                                if ("S2".equals(fragment.selectedCar.getDemio()) || "S3".equals(fragment.selectedCar.getDemio()))
                                {
                                    fragment.showMessage(fragment.getActivity().getString(R.string.window_up_success_s2_s3));
                                } else
                                {
                                    fragment.showMessage(fragment.getActivity().getString(R.string.window_up_success_engine_off));
                                }
                            } else
                            if ("1".equals(fragment.carState.getRemoteBootStatus()) || "2".equals(fragment.carState.getRemoteBootStatus()))
                            {
                                // Status "1" or "2" gives the running variant; any other status
                                // value falls through to the plain success text.
                                fragment.showMessage(fragment.getActivity().getString(R.string.window_up_success_running));
                            } else
                            {
                                fragment.showMessage(fragment.getActivity().getString(R.string.window_up_success));
                            }
                        } else
                        {
                            fragment.showMessage(fragment.getActivity().getString(R.string.window_up_success));
                        }
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 10 && "7".equals(action))
                {
                    // Window-down result: pendingAction 10 pairs with action "7".
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.window_down_success));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 11 && "8".equals(action))
                {
                    // Trunk-open result: pendingAction 11 pairs with action "8".
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.trunk_open_success));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 16 && "9".equals(action))
                {
                    // Trunk-close result: pendingAction 16 pairs with action "9".
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.trunk_close_success));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 12 && "4".equals(action))
                {
                    // AC-on result: pendingAction 12 pairs with action "4"; success also switches
                    // the control view's AC indicator on.
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.ac_open_success));
                        fragment.controlView.setAcState(true);
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 13 && "5".equals(action))
                {
                    // AC-off result: pendingAction 13 pairs with action "5"; the AC indicator is
                    // left as it is.
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.ac_close_success));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 1 && "12".equals(action))
                {
                    // Start result: pendingAction 1 pairs with action "12"; success also plays the
                    // asset named "start_car".
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.start_success));
                        fragment.playAsset("start_car");
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 14 && "16".equals(action))
                {
                    // Stop result: pendingAction 14 pairs with action "16".
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.stop_success));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 5 && "19".equals(action))
                {
                    // Sunroof-close result: pendingAction 5 pairs with action "19".
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.sunroof_close_success));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 15 && "19".equals(action))
                {
                    // Sunroof-open result: pendingAction 15 also pairs with action "19", so only
                    // the stored pendingAction decides whether the open or close message is shown.
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.sunroof_open_success));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_failed));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(R.string.command_unknown_result));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 8 && intent.getStringExtra("vin") != null)
                {
                    // Status-query answer for pendingAction 8: any broadcast carrying a "vin"
                    // extra counts, whatever its action. This branch clears waitingResult and
                    // leaves pendingAction at 8.
                    fragment.showMessage(fragment.getActivity().getString(R.string.query_status_success));
                    fragment.resetTimer();
                    fragment.dismissProgress();
                    // Fetches fresh state with tag 1 and no recovery request; the reply is
                    // delivered to the fragment's statusHandler.
                    fragment.queryCarState(fragment.selectedCar.getCarId(), 1, false);
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.waitingResult = false;
                } else
                if (fragment.pendingAction == 7 && intent.getStringExtra("vin") != null)
                {
                    // State 7, set when a car is shown or switched, is settled by any broadcast
                    // with a "vin" extra: pendingAction goes back to 9 and reloadTask is
                    // cancelled, with no dialog.
                    fragment.pendingAction = 9;
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                }
            }
            // Runs for every broadcast that passed the action and car check, waiting or not:
            // RequestRunnable is posted 1000 ms later with tag 0 for the selected car.
            fragment.scheduleQuery(fragment.selectedCar.getCarId(), 0, 1000);
            Logger.info("FleetStateFragment", "BROADCAST_ACTION: com.jh.PassengerCarCarNet.carstate");
        }
    }
}
