/*
 * Background service that broadcasts the com.jh.CommercialVehicleCarNet.refresh action every
 * 240000 ms (4 minutes) through a repeating alarm, and receives that broadcast itself through a
 * RefreshTokenReceiver. onCreate registers the receiver and sets the alarm; onDestroy unregisters
 * the receiver and cancels the alarm with the same PendingIntent. isAppForeground reports whether
 * any of up to 100 running tasks has a top activity from this package.
 */
package com.jh.PassengerCarCarNet.activity;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import app.util.Logger;

import java.util.Iterator;
import java.util.List;

public class RefreshService extends Service {
    private RefreshTokenReceiver refreshReceiver;
    private AlarmManager alarmManager;
    private PendingIntent refreshIntent;
    Handler refreshHandler = new Handler(new RefreshTokenCallback(this));

    /**
     * 判断App是否为前台
     *
     * @return 是否为前台
     */
    final boolean isAppForeground() {
        ActivityManager am = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        List list = am.getRunningTasks(100);
        Iterator info = list.iterator();
        // Returns true at the first match; false only when no listed task's top activity belongs
        // to this package.
        while (info.hasNext()) {
            ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) info.next();
            if (runningTaskInfo.topActivity.getPackageName().equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        refreshReceiver = new RefreshTokenReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jh.CommercialVehicleCarNet.refresh");
        registerReceiver(refreshReceiver,filter);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction("com.jh.CommercialVehicleCarNet.refresh");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the matching PendingIntent, which is the
        // one alarmManager.cancel later matches.
        refreshIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        SystemClock.elapsedRealtime();
        // ELAPSED_REALTIME counts time since boot and does not wake a sleeping device. The first
        // broadcast comes 240000 ms after onCreate, then one every 240000 ms.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 240000L, 240000L, refreshIntent);//4 * 60 * 1000
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("testuser","service ondestroy");
        unregisterReceiver(refreshReceiver);
        alarmManager.cancel(refreshIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, Service.START_STICKY, startId);
        return result;
    }
}
