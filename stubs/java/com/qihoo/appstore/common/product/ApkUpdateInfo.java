package com.qihoo.appstore.common.product;

import android.text.TextUtils;

import app.download2.DownloadInfo;

import org.json.JSONObject;

/**
 * Stand-in for the 360 update SDK's ApkUpdateInfo (a jar that no registry serves): the update
 * that the update server offers for a package, read from its answer to /index/upgrade by
 * parse(JSONObject). The SDK's own keys can't be had, so the stand-in's keys are these:
 * <ul>
 * <li>"package": the package name;</li>
 * <li>"url", "md5", "size", "signature": the full apk, with the md5 and signature that the merged
 *     or downloaded apk is checked against;</li>
 * <li>"patch_url", "patch_size": optional, a bsdiff patch from the installed apk to the new one.</li>
 * </ul>
 * An answer without "url" offers nothing newer than the version the app runs.
 * toDownloadInfo turns the update into the download task the SDK's download code runs. With a
 * patch the task fetches the patch; its path is set, which sends the finished file to be merged.
 * The full apk's url is kept as the task's fallback (redirectUrl).
 */
public class ApkUpdateInfo {
    public String packageName;
    private String url;
    private String md5;
    private long size;
    private String signature;
    private String patchUrl;
    private long patchSize;

    public void parse(JSONObject data) {
        packageName = data.optString("package");
        url = data.optString("url");
        md5 = data.optString("md5");
        size = data.optLong("size");
        signature = data.optString("signature");
        patchUrl = data.optString("patch_url");
        patchSize = data.optLong("patch_size");
    }

    /** The key of this update's download task: the package and the md5 of its new apk. */
    public String getDownloadId() {
        return packageName + "_" + md5;
    }

    public DownloadInfo toDownloadInfo() {
        DownloadInfo info = new DownloadInfo();
        info.name = getDownloadId();
        info.packageName = packageName;
        info.md5 = md5;
        info.signature = signature;
        // 1: an update of the app itself, installed when its download finishes
        info.type = 1;
        if (TextUtils.isEmpty(patchUrl)) {
            info.url = url;
            info.size = size;
        } else {
            info.url = patchUrl;
            info.path = patchUrl;
            info.size = patchSize;
            info.redirectUrl = url;
        }
        return info;
    }
}
