package app.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where the downloaded patch libraries (.so) are kept, and whether one is ready to be used.
 */
public class PatchFileUtils {

	/** The kept copy of the library of that file name, in the app's private "patch" directory. */
	public static String getPatchedSoPath(String name) {
		// getDir creates the "patch" directory when it is missing, so the parent of the returned
		// path exists; the file itself may not.
		return AppContextHolder.getContext().getDir("patch", Context.MODE_PRIVATE).getAbsolutePath() + "/" + name;
	}

	/** True when the file is a shared library: it starts with the ELF magic 0x7f 'E' 'L' 'F'. */
	public static boolean isSoReady(String path) {
		byte[] head = new byte[4];
		try (InputStream in = new FileInputStream(path)) {
			// A file shorter than four bytes counts as not ready, and a missing or unreadable file
			// ends in the catch and gives false.
			return in.read(head) == 4 && head[0] == 0x7f && head[1] == 'E' && head[2] == 'L' && head[3] == 'F';
		} catch (IOException e) {
			return false;
		}
	}
}
