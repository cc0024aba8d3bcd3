package app.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File work for the update code: deleting, copying, reading and writing files, sizes, md5 checks
 * and free space.
 */
public class UrlUtils {

	public static boolean deleteFile(String path) {
		return path != null && deleteFile(new File(path));
	}

	public static boolean deleteFile(File file) {
		// Directories and missing files give false here. Use deleteDir for directories.
		return file.isFile() && file.delete();
	}

	/** Deletes a directory with everything in it (or a single file). */
	public static boolean deleteDir(String path) {
		File dir = new File(path);
		// listFiles gives null for a plain file or an unreadable directory, which ends the
		// recursion.
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child.getAbsolutePath());
			}
		}
		// A child left undeleted keeps the directory non-empty, so this delete fails and gives
		// false.
		return dir.delete();
	}

	public static boolean copyFile(File from, File to) {
		// The target is truncated on opening, and a failed copy leaves a partial file behind.
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			copy(in, out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Copies the rest of in to out; returns the number of bytes copied. */
	public static long copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		long total = 0;
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
			total += n;
		}
		return total;
	}

	/** Length of the file; 0 when there is none. */
	public static long getFileSize(String path) {
		// File.length is 0 for a missing file too, so 0 can't tell "missing" from "empty".
		return path == null ? 0 : new File(path).length();
	}

	/** The last part of the path: the file's name without its directory. */
	public static String getFileBaseName(String path) {
		// A null path throws NullPointerException here.
		return new File(path).getName();
	}

	/** base + ext, or base_1 + ext, base_2 + ext, ... the first that does not exist yet. */
	public static String getUniquePath(String base, String ext) {
		String path = base + ext;
		// Example with base "/d/app" and ext ".apk": it tries app.apk, then app_1.apk, then
		// app_2.apk. Nothing is created, so two callers can get the same path.
		for (int i = 1; new File(path).exists(); i++) {
			path = base + "_" + i + ext;
		}
		return path;
	}

	public static boolean isFileMd5Match(String path, String md5) {
		return path != null && ApkMd5Utils.verifyMd5(new File(path), md5);
	}

	/** True for an existing, non-empty file. */
	public static boolean isFileValid(String path) {
		// A zero-length file counts as not valid.
		return path != null && new File(path).isFile() && new File(path).length() > 0;
	}

	/** True when the path names a usable file on this device (not a remote url). */
	public static boolean isLocalFile(String path) {
		return isFileValid(path);
	}

	/** True when the directory's file system has at least size bytes free for this app. */
	public static boolean isSpaceAvailable(String dir, long size) {
		// getUsableSpace is 0 when the directory does not exist, so then only a size of 0 or less
		// passes.
		return new File(dir).getUsableSpace() >= size;
	}

	/**
	 * Sets an octal mode such as "755". java.io.File grants a right to the owner or to everybody,
	 * so the group gets what the others get.
	 */
	public static boolean setPermission(File file, String mode) {
		// Text that is not octal throws NumberFormatException. Example: "755" grants read and
		// execute to everybody and write to the owner only.
		int m = Integer.parseInt(mode, 8);
		// Each everybody call comes before its owner call because it also sets the owner's right,
		// which the owner call then corrects. The && chain stops at the first refused call and
		// leaves the later rights unchanged.
		return file.setReadable((m & 0004) != 0, false) && file.setReadable((m & 0400) != 0, true)
				&& file.setWritable((m & 0002) != 0, false) && file.setWritable((m & 0200) != 0, true)
				&& file.setExecutable((m & 0001) != 0, false) && file.setExecutable((m & 0100) != 0, true);
	}

	/** The file's text (UTF-8); null when it can't be read. */
	public static String readFileToString(File file) {
		try (InputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			// The whole file is held in memory.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/** Writes the text (UTF-8) over the file, making its directory when needed. */
	public static boolean writeStringToFile(File file, String data) {
		// A bare file name has no parent, and that throws NullPointerException. A failed mkdirs
		// shows up as the IOException below.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// Null data throws NullPointerException rather than returning false.
			out.write(data.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
