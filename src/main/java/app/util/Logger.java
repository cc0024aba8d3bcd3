/*
 * Forwards messages to android.util.Log only while the enabled flag is on, and returns -1 when it
 * is off or Log's own result when logging happens. When file logging is also on, each level method
 * first appends the line to psgcarlog.txt through LogFile, prefixed with a level letter. Both
 * flags start off.
 */
package app.util;

import android.content.Context;
import android.util.Log;

/**
 * Wraps android internal util logger {@link Log} 
 *
 */
public class Logger {

  private static boolean enabled = false;

  private static boolean fileLogEnabled = false;

  /**
   * Unlike the level methods, this one never writes to the log file.
   */
  public static int println(int priorty, String tag, String msg) {
    int ret = -1;
    if (enabled) {
      ret = Log.println(priorty, tag, msg);
    }
    return ret;
  }

  public static int verbose(String tag, String msg) {
    int ret = -1;
    if (enabled) {
    	if (isFileLogEnabled()) {
    		LogFile.appendLog("v " + tag + ":" + msg, "psgcarlog.txt");
    	}
      ret = Log.v(tag, msg);
    }

    return ret;
  }

  public static int warn(String tag, String msg, Throwable throwable) {
    int ret = -1;

    if (enabled) {
    	if (isFileLogEnabled()) {
    		LogFile.appendLog("w " + tag + ":" + msg, "psgcarlog.txt");
    	}
      ret = Log.w(tag, msg, throwable);
    }

    return ret;
  }

  public static String stackTrace(Throwable tr) {
    return Log.getStackTraceString(tr);
  }

  /**
   * Call this after file logging is on and before logging starts, since LogFile drops entries
   * until its init has run.
   */
  public static void initFileLog(Context context) {
    if (isFileLogEnabled()) {
      LogFile.init(context);
    }
  }

  public static void setEnabled(boolean on) {
    enabled = on;
  }

  /**
   * Reports the enabled flag, the same switch that gates every log call.
   */
  public static boolean isDebug() {
    return enabled;
  }

  /** Logs a failed expectation; the caller goes on. */
  public static void check(boolean condition) {
    // Nothing is recorded while logging is disabled, since the report goes through logError.
    assertTrue(condition, "check failed");
  }

  public static void assertTrue(boolean condition, String msg) {
    if (!condition) {
      // A fresh Throwable captures the current stack, so the report shows where the check failed,
      // including the assertTrue frame itself.
      logError("Logger", msg + "\n" + stackTrace(new Throwable()));
    }
  }

  public static boolean isFileLogEnabled() {
    return fileLogEnabled;
  }

  public static int debug(String tag, String msg) {
    int ret = -1;
    if (enabled) {
    	if (isFileLogEnabled()) {
    		LogFile.appendLog("d " + tag + ":" + msg, "psgcarlog.txt");
    	}
      ret = Log.d(tag, msg);
    }
    
    return ret;
  }

  public static int error(String tag, String msg, Throwable throwable) {
    int ret = -1;
    if (enabled) {
    	if (isFileLogEnabled()) {
    		LogFile.appendLog("e " + tag + ":" + msg, "psgcarlog.txt");
    	}
      ret = Log.e(tag, msg, throwable);
    }

    return ret;
  }

  public static int info(String tag, String msg) {
    int ret = -1;
    if (enabled) {
    	if (isFileLogEnabled()) {
    		LogFile.appendLog("i " + tag + ":" + msg, "psgcarlog.txt");
    	}
      ret = Log.i(tag, msg);
    }

    return ret;
  }
  
  public static int logWarning(String tag, String msg) {
    int ret = -1;
    if (enabled) {
    	if (isFileLogEnabled()) {
    		LogFile.appendLog("w " + tag + ":" + msg, "psgcarlog.txt");
    	}
      ret = Log.i(tag, msg);
    }

    return ret;
  }
  
  public static int logError(String tag, String msg) {
    int ret = -1;
    if (enabled) {
    	if (isFileLogEnabled()) {
    		LogFile.appendLog("e " + tag + ":" + msg, "psgcarlog.txt");
    	}
      ret = Log.e(tag, msg);
    }

    return ret;
  }

}
