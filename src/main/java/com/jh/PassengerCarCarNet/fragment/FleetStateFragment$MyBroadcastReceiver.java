package com.jh.PassengerCarCarNet.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.Logger;

public class FleetStateFragment$MyBroadcastReceiver extends BroadcastReceiver
{

    final FleetStateFragment fragment;

    public FleetStateFragment$MyBroadcastReceiver(FleetStateFragment fleetstatefragment)
    {
        super();
        fragment = fleetstatefragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("com.jh.PassengerCarCarNet.carstate") && fragment.selectedCar != null)
        {
            intent.getStringExtra("actionresult");
            String action = intent.getStringExtra("action");
            String result = intent.getStringExtra("result");
            if (fragment.waitingResult)
            {
                if (fragment.pendingAction == 0 && "1".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427507));
                        FleetStateFragment.access$3900(fragment, "lock_car.mp3");
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 3 && "3".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.dismissProgress();
                        fragment.showMessage(fragment.getActivity().getString(2131427508));
                        fragment.controlView.setHeadLampsState(true);
                        fragment.controlView.resetAnimation();
                        fragment.vehicleListHandler.postDelayed(new HeadLampsOffTask(this), 10000L);
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 6 && "2".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427506));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 4 && "6".equals(action))
                {
                    if ("1".equals(result))
                    {
                        if (fragment.carState != null)
                        {
                            if ("0".equals(fragment.carState.getRemoteBootStatus()))
                            {
                                if ("S2".equals(fragment.selectedCar.getDemio()) || "S3".equals(fragment.selectedCar.getDemio()))
                                {
                                    fragment.showMessage(fragment.getActivity().getString(2131427511));
                                } else
                                {
                                    fragment.showMessage(fragment.getActivity().getString(2131427510));
                                }
                            } else
                            if ("1".equals(fragment.carState.getRemoteBootStatus()) || "2".equals(fragment.carState.getRemoteBootStatus()))
                            {
                                fragment.showMessage(fragment.getActivity().getString(2131427512));
                            } else
                            {
                                fragment.showMessage(fragment.getActivity().getString(2131427509));
                            }
                        } else
                        {
                            fragment.showMessage(fragment.getActivity().getString(2131427509));
                        }
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 10 && "7".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427513));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 11 && "8".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427514));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 16 && "9".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427515));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 12 && "4".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427516));
                        fragment.controlView.setAcState(true);
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 13 && "5".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427517));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 1 && "12".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427520));
                        FleetStateFragment.access$3900(fragment, "start_car");
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 14 && "16".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427521));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 5 && "19".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427518));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 15 && "19".equals(action))
                {
                    if ("1".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427519));
                    } else
                    if ("0".equals(result))
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427480));
                    } else
                    {
                        fragment.showMessage(fragment.getActivity().getString(2131427481));
                    }
                    fragment.dismissProgress();
                    fragment.resetTimer();
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.pendingAction = 9;
                } else
                if (fragment.pendingAction == 8 && intent.getStringExtra("vin") != null)
                {
                    fragment.showMessage(fragment.getActivity().getString(2131427474));
                    fragment.resetTimer();
                    fragment.dismissProgress();
                    FleetStateFragment.access$2400(fragment, fragment.selectedCar.getCarId(), 1, false);
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                    fragment.waitingResult = false;
                } else
                if (fragment.pendingAction == 7 && intent.getStringExtra("vin") != null)
                {
                    fragment.pendingAction = 9;
                    fragment.commandHandler.removeCallbacks(fragment.reloadTask);
                }
            }
            FleetStateFragment.access$2300(fragment, fragment.selectedCar.getCarId(), 0, 1000);
            Logger.info("FleetStateFragment", "BROADCAST_ACTION: com.jh.PassengerCarCarNet.carstate");
        }
    }
}
