package server;

import io.sigpipe.jbsdiff.Diff;
import io.sigpipe.jbsdiff.InvalidHeaderException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.compress.compressors.CompressorException;

import static server.Call.fail;
import static server.Call.map;

/**
 * The app-update server that the app's update code queries (GET /index/upgrade?package=&version=
 * &md5=..., app.update.UpdateUtils), on the stand-in's port, with the builds published through
 * Store.publishBuild. When the package's newest build is newer than the version the app sends, the
 * answer offers it in ApkUpdateInfo's keys ("url", "md5", "size") and, when the app runs one of the
 * published builds (found by the md5 of its apk), a bsdiff patch from that build ("patch_url",
 * "patch_size"). Otherwise the answer has no "url": nothing newer. Its "config" asks for no
 * keep-alive and names no patch libraries. The apk and the patch are served under
 * /index/upgrade/<package>/<version>.apk and /index/upgrade/<package>/<md5 of the old apk>-<version>.patch.
 */
final class Updates {

    private static final Pattern PATCH = Pattern.compile("([0-9a-f]{32})-(\\d+)\\.patch");

    private Updates() {
    }

    static boolean route(Call c) throws IOException {
        if (c.is("GET", "index/upgrade")) {
            String pkg = c.query("package");
            TreeMap<Integer, byte[]> builds = c.store.builds.getOrDefault(pkg, new TreeMap<>());
            Map<String, Object> reply = map("package", pkg, "config", map("keepLive", 0));
            if (!builds.isEmpty() && builds.lastKey() > c.queryLong("version", 0)) {
                int version = builds.lastKey();
                byte[] apk = builds.get(version);
                String files = c.host() + "/index/upgrade/" + pkg + "/";
                reply.putAll(map("url", files + version + ".apk", "md5", md5(apk), "size", apk.length));
                byte[] installed = build(builds, c.query("md5"));
                if (installed != null) {
                    reply.putAll(map("patch_url", files + c.query("md5") + "-" + version + ".patch",
                            "patch_size", patch(installed, apk).length));
                }
            }
            c.send(200, reply);
        } else if (c.is("GET", "index/upgrade/*/*")) {
            TreeMap<Integer, byte[]> builds = c.store.builds.getOrDefault(c.seg(2), new TreeMap<>());
            String name = c.seg(3);
            Matcher patch = PATCH.matcher(name);
            byte[] file;
            if (name.matches("\\d+\\.apk")) {
                file = builds.get(Integer.parseInt(name.substring(0, name.length() - 4)));
            } else if (patch.matches() && build(builds, patch.group(1)) != null
                    && builds.get(Integer.parseInt(patch.group(2))) != null) {
                file = patch(build(builds, patch.group(1)), builds.get(Integer.parseInt(patch.group(2))));
            } else {
                file = null;
            }
            if (file == null) {
                throw fail(404, "file.not.found", "文件不存在");
            }
            c.send(200, "application/octet-stream", file);
        } else {
            return false;
        }
        return true;
    }

    /** The published build whose apk has that md5, or null. */
    private static byte[] build(TreeMap<Integer, byte[]> builds, String md5) {
        for (byte[] apk : builds.values()) {
            if (md5(apk).equalsIgnoreCase(String.valueOf(md5))) {
                return apk;
            }
        }
        return null;
    }

    private static byte[] patch(byte[] from, byte[] to) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Diff.diff(from, to, out);
        } catch (CompressorException | InvalidHeaderException | IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
