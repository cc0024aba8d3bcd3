package com.misarel.lifecycle.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.misarel.lifecycle.LifecycleDispatcher;

/**
 * Same forwarding as MisarelActivity for support-library activities, which cannot also extend that
 * class.
 */
public class MisarelFragmentActivity extends FragmentActivity{

  /**
   * As in MisarelActivity, listeners run after super, and only below API 14 do these calls reach
   * them.
   */
  protected void onCreate(Bundle bundle){
    super.onCreate(bundle);
    LifecycleDispatcher.getInstance().onActivityCreated2(this, bundle);
  }

  protected void onDestroy(){
    super.onDestroy();
    LifecycleDispatcher.getInstance().onActivityDestroyed2(this);
  }

  protected void onPause(){
    super.onPause();
    LifecycleDispatcher.getInstance().onActivityPaused2(this);
  }

  protected void onResume(){
    super.onResume();
    LifecycleDispatcher.getInstance().onActivityResumed2(this);
  }

  protected void onSaveInstanceState(Bundle bundle){
    super.onSaveInstanceState(bundle);
    LifecycleDispatcher.getInstance().onActivitySaveInstanceState2(this, bundle);
  }

  protected void onStart(){
    super.onStart();
    LifecycleDispatcher.getInstance().onActivityStarted2(this);
  }

  protected void onStop(){
    super.onStop();
    LifecycleDispatcher.getInstance().onActivityStopped2(this);
  }
}
