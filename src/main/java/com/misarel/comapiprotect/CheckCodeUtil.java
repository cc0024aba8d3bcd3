/*
 * Wraps native routines from the "encrypt" library behind a lazily created shared instance, and
 * keeps in private SharedPreferences the offset between a server clock and the device clock.
 * updateServiceTime saves that offset, and the non-native checkcode overloads add it to the device
 * time before calling the native checkcode. Until getInstance receives a non-null Context, the
 * offset is neither saved nor read. The static helpers return an HTTP response body only for
 * status 200, and null otherwise.
 */
package com.misarel.comapiprotect;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.net.HttpURLConnection;

public class CheckCodeUtil {

    public native String checkcode(String s, int dataType, String time);

    public native String decheckcode(String s);

    /**
     * Stores server time minus device time. For example, server 1,000,500 at device 1,000,000
     * saves 500, so a later checkcode at device 2,000,000 sends 2,000,500. Returns false when no
     * preferences are attached yet or the commit fails.
     */
    public boolean updateServiceTime(long serviceTime){
        //更新服务器与本地的时间差
        if(userInfo == null)
            return false;
        boolean isOk = userInfo.edit().putLong(SAVE_TIME_KEY, serviceTime - System.currentTimeMillis()).commit();
        return isOk;
    }
    private static CheckCodeUtil util = null;
    private static SharedPreferences userInfo = null;
    private static final String SHARE_TAG = "checkCodeUtilServiceInfo";
    private static final String SAVE_TIME_KEY = "timeDifference";
    public static final int DATA_TYPE_XML = 0;
    public static final int DATA_TYPE_JSON = 1;
    public static final int DATA_TYPE_OTHER = 2;
    static {
        // Runs when the class is first loaded; without this library the native methods cannot
        // link.
        System.loadLibrary("encrypt");
    }

    /**
     * The first call creates the instance. Preferences are attached by the first call that passes
     * a non-null Context, and later contexts are ignored.
     */
    public static CheckCodeUtil getInstance(Context context){
        if(util == null){
            util = new CheckCodeUtil();
        }
        if(userInfo == null && context != null){
            userInfo = context.getSharedPreferences(SHARE_TAG, Context.MODE_PRIVATE);
        }
        return util;
    }

    public static int value = 1;
    public static String name = "昵称";
    public static String sendGetRequest(String url){
        try {
            HttpGet httprequest = new HttpGet(url);
            Log.d("Get","send=" + url);
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse httpresponse = httpclient.execute(httprequest);
            if(httpresponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK){
                String html = EntityUtils.toString(httpresponse.getEntity());
                return html;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String sendPostRequest(String url, String postBody){
        try {
            HttpPost httpRequest = new HttpPost(url);
            Log.d("Post","send=" + url + " body=" +postBody);
            //编码是将字符串编码成字节序列
            httpRequest.setEntity(new StringEntity(postBody, "UTF-8"));
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                return strResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Doubles value until it exceeds 10000, then resets it. Starting from 1 it runs 2, 4, ...,
     * 8192, 16384, then back to 2.
     */
    public static void set(){
        if(value > 10000)
            value = 2;
        else
            value *= 2;
    }
    public String checkcode(String s,int dataType){
        long currentTime = System.currentTimeMillis();
        // The offset defaults to 0 when no preferences are attached or updateServiceTime has never
        // saved one.
        long timeDif = userInfo != null ? userInfo.getLong(SAVE_TIME_KEY, 0) : 0;
        currentTime += timeDif;
        return checkcode(s,dataType,currentTime + "");
    }
    public String checkcode(String s)
    {
        long currentTime = System.currentTimeMillis();
        long timeDif = userInfo != null ? userInfo.getLong(SAVE_TIME_KEY, 0) : 0;
        currentTime += timeDif;
        return checkcode(s,DATA_TYPE_XML,currentTime + "");
    }
}
