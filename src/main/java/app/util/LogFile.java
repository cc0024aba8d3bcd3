/*
 * Writes timestamped text lines to files in the external storage root once init has stored a
 * context. Until then getLogFile returns null and appendLog does nothing. init also creates
 * psgcarlog.txt up front.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFile {

  private static String externalDir;

  private static String filesDir;

  private static Context appContext;

  private static boolean mounted = false;

  public static File getLogFile(String name) {
    File ret = null;
    if (appContext != null) {
      ret = new File(externalDir + "//" + name);
      if (!ret.exists()) {
        try {
          // An IOException here is only printed, and the File is still returned even though it may
          // not exist.
          ret.createNewFile();

        } catch (IOException e) {

          e.printStackTrace();
        }
      }

    }

    return ret;
  }

  public static void init(Context context) {
    appContext = context;

    mounted = Environment.getExternalStorageState().equals("mounted");
    externalDir = Environment.getExternalStorageDirectory().getPath();
    filesDir = appContext.getFilesDir().getPath();
    getLogFile("psgcarlog.txt");
  }

  public static void appendLog(String text, String file) {
    // Any Exception, such as a failed open or write, is dropped silently, so none escapes from
    // logging to the caller.
    try {

    	if(appContext != null) {
    	      Date pDate = new Date();
    	      SimpleDateFormat pSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	      String pTime = pSimpleDateFormat.format(pDate);
    	   

    	      //文件覆盖false
    	      FileWriter fw=new FileWriter(externalDir + "//" + file,true);
    	      // Each entry is the time, two spaces, the text and a newline, added after existing
    	      // content because the writer opens in append mode.
    	      fw.write(pTime + "  ");
    	      fw.write(text + '\n');
    	      fw.close();
    	      System.out.println(fw);
			}
    } catch (Exception e) {// Catch exception if any
    }

  }
}
