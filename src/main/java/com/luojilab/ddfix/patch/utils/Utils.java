/*
 * Stateless helpers of the patch loader; copying and unzipping stream data through 8 KB buffers.
 */
package com.luojilab.ddfix.patch.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** File helpers of the patch loader: copy, unzip, clear a directory. */
public class Utils {

    public static boolean isEmpty(CharSequence s) {
        // Null counts as empty, so callers need no separate null check.
        return s == null || s.length() == 0;
    }

    /** Copies src to dst; false (and a partial dst removed) when it fails. */
    public static boolean copy(File src, File dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            dst.delete();
            return false;
        }
    }

    /** Unpacks a zip into destDir; entries that would leave destDir are refused. */
    public static void unZip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        // Created first so the canonical path below is that of an existing directory.
        dest.mkdirs();
        // The trailing separator keeps a sibling such as /data/out2 from passing the prefix test
        // for /data/out.
        String destCanonical = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Canonical paths resolve .. and links, so an entry like ../x lands outside and
                // stops the whole unzip with an IOException; files already written stay.
                if (!out.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A zip may list a file before, or without, its directory entry, so the parents
                // are made here.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read returns -1 at the end of the current entry, not of the whole zip.
                    while ((n = zin.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }

    /** Deletes the files under dir except the one named excludeFileName; keeps dir itself unless deleteDir. */
    public static void deleteAllFilesOfDir(File dir, String excludeFileName, boolean deleteDir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // The exclusion applies to the top level only; nested calls pass null.
                if (excludeFileName != null && excludeFileName.equals(f.getName())) {
                    continue;
                }
                if (f.isDirectory()) {
                    // Subdirectories are removed entirely, whatever deleteDir says.
                    deleteAllFilesOfDir(f, null, true);
                } else {
                    f.delete();
                }
            }
        }
        if (deleteDir) {
            dir.delete();
        }
    }
}
