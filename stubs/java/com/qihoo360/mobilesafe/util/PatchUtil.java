package com.qihoo360.mobilesafe.util;

import io.sigpipe.jbsdiff.InvalidHeaderException;
import io.sigpipe.jbsdiff.Patch;

import org.apache.commons.compress.compressors.CompressorException;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Stand-in for the 360 update SDK's PatchUtil, whose native bspatch library can't be had.
 * Patches are applied by the served io.sigpipe:jbsdiff (bsdiff's BSDIFF40 format).
 * a(patch) gives the patch's format: 0 for BSDIFF40, 1 for any other.
 * b(old, out, patch) writes old + patch to out and returns an error code: 0 done, 1 a file could
 * not be read or written, 2 not a BSDIFF40 patch, 3 a compressed block of the patch is broken.
 * a(old, out, patch) does the same for the other format and returns {error, 0, 0, 0, 0, 0}. The
 * other format's layout is unknown, so jbsdiff refuses it with error 2.
 * a(format, error) tells whether a merge succeeded.
 */
public class PatchUtil {
    private static final byte[] BSDIFF40 = "BSDIFF40".getBytes(StandardCharsets.US_ASCII);

    public static int a(String patchPath) {
        byte[] magic = new byte[BSDIFF40.length];
        try (DataInputStream in = new DataInputStream(Files.newInputStream(Paths.get(patchPath)))) {
            in.readFully(magic);
            return Arrays.equals(magic, BSDIFF40) ? 0 : 1;
        } catch (IOException e) {
            return 1;
        }
    }

    public static int b(String oldPath, String outPath, String patchPath) {
        try {
            byte[] old = Files.readAllBytes(Paths.get(oldPath));
            byte[] patch = Files.readAllBytes(Paths.get(patchPath));
            try (OutputStream out = new FileOutputStream(outPath)) {
                Patch.patch(old, patch, out);
            }
            return 0;
        } catch (InvalidHeaderException e) {
            return 2;
        } catch (CompressorException e) {
            return 3;
        } catch (IOException e) {
            return 1;
        }
    }

    public static long[] a(String oldPath, String outPath, String patchPath) {
        return new long[] {b(oldPath, outPath, patchPath), 0, 0, 0, 0, 0};
    }

    public static boolean a(int format, int error) {
        return error == 0;
    }
}
