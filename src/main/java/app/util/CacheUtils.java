/*
 * Measures and clears the app's internal and external cache directories, and turns a byte count
 * into a readable size string. getCacheSize sums both directories through getDirSize, counting the
 * external one only when storage is mounted, and formats the total. clearCache removes the same
 * two directories through the recursive deleteDir.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 获取文件夹大小
     * @param file File实例
     * @return long 单位为字节
     */
    public static long getDirSize(File file) {
        // Recurses into subdirectories and adds up file lengths. Any exception is caught and the
        // sum so far is returned, including the one thrown when listFiles gives null, so passing a
        // plain file gives 0.
        long size = 0;
        try {
            //如果是目录则递归计算其内容的总大小
            File[] children = file.listFiles();

            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    size += getDirSize(children[i]);
                } else {
                    size += children[i].length();
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return size;
    }

    public static String getCacheSize(Context context) {

        // If getExternalCacheDir is null, getDirSize catches the resulting exception and adds 0.
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth first, because File.delete only removes empty directories. The first child
     * that fails stops the walk with false, and the top directory itself is deleted last.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }

    /**
     * Divides by 1024 step by step and uses the first unit below 1024, rounding half up to two
     * decimals. For example, 1536 gives "1.50KB" and 5,000,000 gives 4.768… MB, so "4.77MB". Under
     * 1024 the raw double is printed, so 500 gives "500.0B".
     */
    public static String formatSize(double size) {
        double unit = 1024;

        double kiloByte = size / unit;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / unit;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));//保留后两位
            return (result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB");
        }

        double gigaByte = megaByte / unit;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return (result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB");
        }

        double teraBytes = gigaByte / unit;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return (result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB");
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return (result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB");
    }
}
