/*
 * Activity base class whose lifecycle methods each call the superclass first and then report the
 * same event to the shared LifecycleDispatcher. The dispatcher relays these only below API 14, so
 * on later versions the Application registration alone reaches listeners.
 */
package com.misarel.lifecycle.app;

import android.app.Activity;
import android.os.Bundle;

import com.misarel.lifecycle.LifecycleDispatcher;

public class MisarelActivity extends Activity{

  protected void onCreate(Bundle bundle){
    super.onCreate(bundle);
    // Listeners see the bundle after super.onCreate has used it; it is null on a fresh start.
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
