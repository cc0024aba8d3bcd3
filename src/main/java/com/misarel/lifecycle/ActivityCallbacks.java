/*
 * Activity lifecycle events under "2"-suffixed names. ActivityCallbackAdapter feeds them from the
 * platform on API 14 and above, and LifecycleDispatcher relays them by hand below it.
 */
package com.misarel.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityCallbacks {

    public void onActivityCreated2(Activity activity, Bundle bundle);

    public void onActivityDestroyed2(Activity activity);

    public void onActivityPaused2(Activity activity);

    public void onActivityResumed2(Activity activity);

    public void onActivitySaveInstanceState2(Activity activity, Bundle bundle);

    public void onActivityStarted2(Activity activity);

    public void onActivityStopped2(Activity activity);

}
