/*
 * Static Android helpers with no shared state: bitmap loading, rotation and Base64 conversion,
 * fixed-zone date formatting, network and screen checks, and number parsing. Failures are mostly
 * caught and turned into null, 0 or the unchanged input.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 安卓工具类
 * 
 */
public class CommonUtils {
	/**
	 * 加载assets中的图片
	 * 
	 * @param context
	 * @param file
	 * @return
	 */
	public static Bitmap loadAssetBitmap(Context context, String file) {
		AssetManager am = context.getResources().getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = am.open(file);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 旋转图片
	 * 
	 * @param bm
	 * @param angle
	 * @return
	 */
	public static Bitmap rotateBitmap(Bitmap bm, float angle) {
		// A null bitmap or a zero angle returns the input unchanged.
		if (bm != null & angle != 0) {
			Matrix matrix = new Matrix();
			matrix.setRotate(angle);

			try {
				Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), matrix, true);
				// When a new bitmap was created, the input is recycled, so callers must use only
				// the returned bitmap afterwards. After an OutOfMemoryError the input is returned
				// untouched.
				if (bitmap != bm) {
					bm.recycle();
					bm = bitmap;
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		return bm;
	}

	/**
	 * 获得手机唯一标识
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceId2(Context context) {
		TelephonyManager mTelephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyManager.getDeviceId();
	}

	public static String bitmapToBase64(Bitmap mBitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bitmapBytes = baos.toByteArray();
		// Flag 0 is Base64.DEFAULT, the same flag decodeBase64Bitmap decodes with.
		return Base64.encodeToString(bitmapBytes, 0);
	}

	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat sim = new SimpleDateFormat(pattern);
		// The zone is fixed at UTC+8, whatever the device's zone is.
		sim.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));// 使用东八区时间
		return sim.format(date);
	}
	
	/**
     * 判断网络是否可用
     * 
     * @return
     */
    public static boolean isNetworkConnected(Activity activity) {
        boolean isConn = false;
        ConnectivityManager cm = (ConnectivityManager) activity
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                // Logs each network's state and type, then returns true at the first CONNECTED
                // one. False therefore means none was connected or no list was given.
                for (int i = 0; i < info.length; i++) {
                	Logger.info("ToolsUtils", i + "===状态===" + info[i].getState());
                	Logger.info("ToolsUtils", i + "===类型===" + info[i].getTypeName());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    	isConn = true;
                        return true;
                    }
                }
            }
        }
        return isConn;
    }
    
    public static boolean isLowDensityTablet(Context mActivity, int width, int height) {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) mActivity).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		boolean low = false;
		// Only width and density decide. For example, width 1280 at 240 dpi gives true and width
		// 800 gives false. The context must be an Activity for the cast above.
		if (width >= 1024 && (metrics.densityDpi <= 320)) {
			low = true;
		}
		return low;
	}
    
    public static int[] stringToIntArray(String str) {
		int[] array = null;
		// Each character becomes one element, so "1a3" gives [1, 0, 3], because parseIntSafe("a")
		// yields 0. A null or empty string gives null.
		if (!TextUtils.isEmpty(str)) {
			array = new int[str.length()];
			for (int i = 0; i < array.length; i++) {
				try {
					array[i] = CommonUtils.parseIntSafe(str.substring(i, i + 1));
				} catch (Exception e) {
					Logger.logError("ToolsUtils", "convertStrToNumber error: " + e.toString());
					return array;
				}
			}
		}
		return array;
	}
    
    public static int parseIntSafe(String ssrc){
		int result=0;
		try{
			// Any failure, including null or text like "12a", is printed and yields 0, so a result
			// of 0 cannot be told apart from a real "0".
			result=Integer.parseInt(ssrc);
		}catch(Exception e){
            e.printStackTrace();
		}
		return result;
	}
    
    public static float parseFloatSafe(String ssrc){
		float result=0;
		try{
			result=Float.parseFloat(ssrc);
		}catch(Exception e){
            e.printStackTrace();
		}
		return result;
	}
   
	/**
	 * 将base64字符串解码称bitmap
	 * @param bitmapString base64编码字符串
	 * @return bitmap
	 */
	public static Bitmap decodeBase64Bitmap(String bitmapString) {
		Bitmap bitmap = null;
		try {
			// Invalid Base64 throws and is swallowed, and bytes that are not an image make
			// decodeByteArray return null, so either case gives null.
			byte[] data = Base64.decode(bitmapString, 0);
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {

		}
		return bitmap;
	}
	
	public static String nullToEmpty(String s) {
		if(s == null) {
			return "";
		}
		// Removes every literal "null" substring, not just whole values: "null" becomes "" and
		// "annulled" becomes "aned".
		return s.replace("null", "");
	}
}
