/*
 * Handles differential updates: downloading patch library files, merging a downloaded patch into
 * the installed APK, and tracking whether both library files are ready. initState loads state
 * once, and PatchStateRunnable updates it after each verified download. mergeApk replaces
 * task.filePath with the merged APK on success.
 */
package app.patch;

import app.util.AppContextHolder;
import app.util.Logger;
import app.util.PackageUtils;
import app.util.PatchFileUtils;
import app.util.UrlParser;
import app.util.UrlUtils;

import app.download.DownloadPathManager;
import app.download.DownloadTaskManager;
import app.download2.DownloadInfo;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.util.PatchUtil;

import java.io.File;

public class PatchManager {

	String tag = "DiffUpdate";

	private boolean initialized = false;

	PatchState patchState = new PatchState();

	// singleton
	private static PatchManager instance = new PatchManager();
	Handler mainHandler = new Handler(Looper.getMainLooper());

	public static PatchManager getInstance() {
		return instance;
	}

	/**
	 * Deletes the patch file, then every directory beside it whose path starts with patch_merged_
	 * plus the base name, and finally that exact directory.
	 */
	private void cleanMergedDirs(String path) {
		UrlUtils.deleteFile(path);

		String name = UrlUtils.getFileBaseName(path);
		String dest = new File(path).getParentFile().getAbsolutePath();

		dest += "/patch_merged_" + name;
		File dir = new File(dest).getParentFile();
		File[] list = dir.listFiles();
		if (list != null) {
			for (File f : list) {
				if (f.isDirectory() && f.getAbsolutePath().startsWith(dest)) {
					UrlUtils.deleteDir(f.getAbsolutePath());
				}
			}
		}

		UrlUtils.deleteDir(dest);
	}

	public void downloadPatches(String oldUrl, String newUrl) {
		initState();

		downloadPatch(oldUrl, patchState.oldSoMd5, true);
		downloadPatch(newUrl, patchState.newSoMd5, false);
	}

	/**
	 * Skips the download when the URL carries no MD5 or the same MD5 already recorded, so an
	 * unchanged library is not fetched again. Any earlier file at the target path is deleted
	 * first.
	 */
	public void downloadPatch(String url, String md5, boolean isOldSo) {
		String md5UrlNew = UrlParser.getUrlMd5(url);
		if (TextUtils.isEmpty(md5UrlNew) || md5UrlNew.equalsIgnoreCase(md5)) {
			return;
		}

		if (TextUtils.isEmpty(url))
			return;

		final String name = UrlParser.getUrlFileName(url);
		String path = DownloadPathManager.getInstance().getDownloadRootDir();

		path += "/" + name;

		UrlUtils.deleteFile(path);

		DownloadTaskManager.getInstance().submitDownload(url, path,
				new PatchDownloadListener(this, md5UrlNew, isOldSo));
	}

	public boolean mergeApk(final DownloadInfo task) {

		String oldSrcPath = "";
		PackageInfo pkg = PackageUtils.getPackageInfo(
				AppContextHolder.getContext(), task.packageName);
		if (pkg != null) {
			oldSrcPath = pkg.applicationInfo.sourceDir;
		}

		Logger.debug(tag, "mergeApk " + task.url + " " + task.totalSize + " "
				+ task.filePath);
		boolean mergeResult = false;
		// Without the installed package's source APK there is nothing to merge, so the patch is
		// deleted and false is returned.
		if (!TextUtils.isEmpty(oldSrcPath)) {
			File file = new File(task.filePath);
			String mergedPath = UrlUtils.getUniquePath(file.getParent()
					+ "/merged_" + file.getName(), ".apk");

			int patchVer = PatchUtil.a(task.filePath);
			String patchPath = task.filePath;

			int mergeError = -1;
			// A patchVer of 0 selects PatchUtil.b, whose int return becomes mergeError. Any other
			// value uses the long-array call, whose first element becomes mergeError while the
			// rest are only logged.
			if (patchVer == 0) {
				mergeError = PatchUtil.b(oldSrcPath, mergedPath,
						task.filePath);
				Logger.debug(tag, "oldPatch error " + mergeError + " "
						+ task.url + " " + task.filePath);
			} else {
				long[] mergeResult2 = PatchUtil.a(oldSrcPath,
						mergedPath, task.filePath);
				mergeError = (int) mergeResult2[0];

				Logger.debug(tag, "newPatch error " + mergeResult2[0] + " "
						+ mergeResult2[1] + " " + mergeResult2[2] + " "
						+ mergeResult2[3] + " " + mergeResult2[4] + " "
						+ mergeResult2[5] + " " + task.url + " "
						+ task.filePath);
			}

			mergeResult = PatchUtil.a(patchVer,
					mergeError);

			Logger.debug(tag, "mergeApk mergeResult: " + mergeResult);
			// On success task.filePath switches to the merged APK; otherwise the patch is deleted.
			// patchPath keeps the original name, so cleanMergedDirs can still remove the patch
			// afterwards.
			if (mergeResult && UrlUtils.isFileValid(task.filePath)) {
				task.filePath = mergedPath;
			} else {
				UrlUtils.deleteFile(task.filePath);
			}

			cleanMergedDirs(patchPath);
		} else {
			UrlUtils.deleteFile(task.filePath);
		}

		return mergeResult;
	}

	public void initState() {
		if (initialized)
			return;

		initialized = true;

		patchState.load();
	}

	public boolean oldSoReady;
	public boolean newSoReady;

	/**
	 * Once a flag is true it stays true and its check is skipped. A flag becomes true only when
	 * the file's MD5 matches the recorded value and PatchFileUtils reports the file ready.
	 */
	public boolean checkReady() {
		initState();

		if (!oldSoReady) {
			if (UrlUtils.isFileMd5Match(patchState.oldSoFile,
					patchState.oldSoMd5)) {
				oldSoReady = PatchFileUtils.isSoReady(patchState.oldSoFile);
			}
		}

		if (!newSoReady) {
			if (UrlUtils.isFileMd5Match(patchState.newSoFile,
					patchState.newSoMd5)) {
				newSoReady = PatchFileUtils.isSoReady(patchState.newSoFile);
			}
		}

		return oldSoReady && newSoReady;
	}
}
