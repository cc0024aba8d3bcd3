/*
 * Keeps a shared list of activities in push order and treats the last one pushed as the top;
 * getTopActivity returns null when the list is empty.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

  public static List activities = new ArrayList();

  public static Activity getTopActivity() {
    Activity ret = null;

    if (activities.size() > 0) {
      ret = (Activity) activities.get(activities.size() - 1);
    }

    return ret;
  }

  public static void pushActivity(Activity activity) {
    synchronized (activities) {
      activities.add(activity);
    }
  }

  public static void finishAll() {
    synchronized (activities) {
      // Walks from the end so the newest activity finishes first, then the list is emptied.
      for (int i = activities.size() - 1; i >= 0; i--) {
        ((Activity) activities.get(i)).finish();
      }
      activities.clear();
    }
  }

  public static void popActivity(Activity activity) {
    synchronized (activities) {
      activities.remove(activity);
    }
  }
}
