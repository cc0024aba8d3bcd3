package com.jh.PassengerCarCarNet.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jh.PassengerCarCarNet.AppRun;
import com.jh.PassengerCarCarNet.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.download.DownloadTaskManager;
import app.update.UpdateCallback;
import app.update.UpdateEngine;
import app.update.UpdateRequest;
import com.qihoo.appstore.common.product.ApkUpdateInfo;
import server.Store;

/** The app's self-update, from the profile tab's check, against the stand-in's update server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {
    /**
     * The package name names the published builds, the download file and the update paths.
     */
    private static final String APP = "com.jh.PassengerCarCarNet";

    private final Application app = RuntimeEnvironment.getApplication();
    private Store server;

    @Before
    public void setUp() {
        server = AppRun.server();
    }

    @Test
    public void aNewerVersionIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        // The extra entry makes this build's bytes, and so its md5, differ from the installed apk.
        byte[] newer = build("2, from the store");
        server.publishBuild(APP, 2, newer);
        checkForUpdate();
        Intent install = installer();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a file holding exactly the published bytes.
        assertArrayEquals(newer, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void withNothingNewerTheAnswerIsUpToDate() throws Exception {
        server.publishBuild(APP, 1, installed());
        checkForUpdate();
        AppRun.until(() -> app.getString(R.string.update_latest).equals(ShadowToast.getTextOfLatestToast()));
        // One more second shows that no install or download comes after the up-to-date toast.
        AppRun.idleFor(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Not even an apk request was made.
        assertFalse(server.requests.toString().contains(".apk"));
    }

    @Test
    public void anEarlierDownloadThatFailsItsMd5IsDeletedAndFetchedAgain() throws Exception {
        byte[] newer = build("2, after a broken download");
        server.publishBuild(APP, 2, newer);
        // The cached file name is the package, "_", the expected md5 and ".apk". The garbage has
        // the same length, so only the md5 check can reject it.
        File broken = new File(app.getCacheDir(), "360Download/" + APP + "_" + md5(newer) + ".apk");
        broken.getParentFile().mkdirs();
        byte[] garbage = new byte[newer.length];
        Arrays.fill(garbage, (byte) 7);
        Files.write(broken.toPath(), garbage);

        checkForUpdate();
        Intent install = installer();
        // The download goes back to the same path it deleted.
        assertEquals(broken.getPath(), install.getData().getPath());
        assertArrayEquals(newer, Files.readAllBytes(broken.toPath()));
        assertTrue(server.requests.contains("GET index/upgrade/" + APP + "/2.apk"));
    }

    /**
     * The engine takes a patch only once the 360 SDK's native patch libraries are in place
     * (PatchManager.checkReady), which can't be had here; this hands the offered patch to the
     * download manager as the engine does then.
     */
    @Test
    public void aPatchFromTheInstalledBuildIsMergedIntoTheNewApk() throws Exception {
        byte[] newer = build("2, as a patch");
        server.publishBuild(APP, 1, installed());
        server.publishBuild(APP, 2, newer);
        ApkUpdateInfo[] offered = new ApkUpdateInfo[1];
        UpdateEngine engine = UpdateEngine.getInstance();
        engine.init(app);
        engine.startRequest(app, engine.addRequest(APP, new UpdateCallback() {
            public void onResult(boolean success, int reason, UpdateRequest request, ApkUpdateInfo update) {
            }

            public int handleQuery(UpdateRequest request, Boolean[] out) {
                offered[0] = (ApkUpdateInfo) request.updates.get(0);
                return 2;
            }
        }));
        AppRun.until(() -> offered[0] != null);
        // The offered update is passed as download info, so the download manager picks between
        // patch and apk.
        DownloadTaskManager.getInstance().startTask(offered[0].toDownloadInfo());

        Intent install = installer();
        assertTrue(install.getData().getPath().endsWith(".apk"));
        assertArrayEquals(newer, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        String served = server.requests.toString();
        // The patch is named by the installed apk's md5 plus "-2.patch". The full apk is never
        // fetched.
        assertTrue(served, served.contains("GET index/upgrade/" + APP + "/" + md5(installed()) + "-2.patch"));
        assertFalse(served, served.contains("2.apk"));
    }

    private void checkForUpdate() {
        ProfileFragment profile = (ProfileFragment) AppRun.tab(AppRun.home("demo01", "demo123"), 2);
        assertTrue(profile.getView().findViewById(R.id.rl_check_update).performClick());
    }

    /** The intent the app handed to the system's installer. */
    private Intent installer() {
        Intent[] started = new Intent[1];
        // The array carries the result out of the lambda, since locals there must be effectively
        // final.
        AppRun.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The apk this app was installed from. */
    private byte[] installed() throws IOException {
        return Files.readAllBytes(new File(app.getApplicationInfo().sourceDir).toPath());
    }

    /** Another build of the app: its installed apk with one more file, which says what build it is. */
    private byte[] build(String mark) throws IOException {
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(installed()));
             ZipOutputStream out = new ZipOutputStream(apk)) {
            // Fresh entries carry only the name, so sizes and method are worked out again as the
            // data is rewritten.
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                out.putNextEntry(new ZipEntry(entry.getName()));
                in.transferTo(out);
            }
            // The extra entry is what makes this build differ from the installed one.
            out.putNextEntry(new ZipEntry("assets/build.txt"));
            out.write(mark.getBytes(StandardCharsets.UTF_8));
        }
        return apk.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        // %032x keeps leading zeros that BigInteger drops. A digest starting with byte 0x0a still
        // prints 32 characters.
        return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(data)));
    }
}
