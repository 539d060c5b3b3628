/*
 * Unpacks a gzip-compressed tar file into a target folder, which defaults to the folder holding
 * the archive. extract wraps the file in a gzip stream and passes it to extractStream.
 * extractStream walks the tar entries in order, checks that each entry path stays inside the
 * target, then creates folders or rewrites files from the stream. A failure is printed and
 * rethrown after the tar stream is closed, so files written before it stay on disk.
 */
package com.luojilab.ddrncore.archive;

import android.text.TextUtils;

import com.google.common.io.Files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class ArchiveExtractor {
    // 缓冲区大小
    public static int BUFFER_SIZE = 2048;

    public static void extract(File packageFile, String targetPathStr) throws Exception {
        // A blank target means extracting beside the package, e.g. /data/x/pkg.tar.gz unpacks into
        // /data/x/.
        if (StringUtils.isBlank(targetPathStr)) {
            targetPathStr = packageFile.getParent();
        }

        // A trailing separator is added so that joining entry names forms valid paths;
        // resolveEntryFile adds another one, and File collapses the doubled separator.
        if (!targetPathStr.endsWith(File.separator)) {
            targetPathStr += File.separator;
        }

        final InputStream inputStream;
        // The FileInputStream is owned by this gzip stream and is closed when extractStream closes
        // the tar stream wrapped around it.
        inputStream = new org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream(new FileInputStream(packageFile));

        extractStream(inputStream, targetPathStr);
    }

    private static void extractStream(InputStream inputStream, String targetPathStr) throws Exception {
        // 用org.apache.commons.compress.archivers.tar解压
        TarArchiveInputStream tarArchiveInputStream = new TarArchiveInputStream(inputStream, BUFFER_SIZE);
        TarArchiveEntry listItem;

        try {
            while (true) {

                // A null entry marks the end of the archive and ends the loop.
                listItem = tarArchiveInputStream.getNextTarEntry();

                if (listItem == null) {
                    break;
                }

                // 是目录
                if (listItem.isDirectory()) {
                    // 创建空目录
                    resolveEntryFile(targetPathStr, listItem.getName());
                    // The resolveEntryFile call just above is made only for its check, so a folder
                    // entry that escapes the target throws before any folder is created.
                    ensureDirectory(targetPathStr, listItem.getName());
                } else {
                    File itemFile = resolveEntryFile(targetPathStr, listItem.getName());
                    // Parents are created because a file entry may come before its folder entry,
                    // or without one.
                    Files.createParentDirs(itemFile);
                    // A file left from an earlier extraction is deleted and recreated empty before
                    // this entry's bytes are written.
                    if (itemFile.exists()) {
                        // 删除已存在的文件
                        org.apache.commons.io.FileUtils.deleteQuietly(itemFile);
                    }

                    itemFile.createNewFile();

                    // 写入文件
                    OutputStream os = null;
                    try {
                        os = new FileOutputStream(itemFile);

                        byte[] buffer = new byte[2048];
                        int bytes;
                        // read returns -1 at the end of the current entry, not the end of the
                        // archive, so this loop copies exactly one entry's bytes.
                        while ((bytes = tarArchiveInputStream.read(buffer)) != -1) {
                            os.write(buffer, 0, bytes);
                        }
                    } finally {
                        IOUtils.closeQuietly(os);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is printed, then rethrown so callers still see the failure; the
            // finally block closes the tar stream either way.
            e.printStackTrace();
            throw e;
        } finally {
            IOUtils.closeQuietly(tarArchiveInputStream);
        }

    }

    /**
     * Joins the target and the entry name, then throws unless the canonical result equals the
     * canonical target or lies under it. E.g. with target /a/b/, entry ../c resolves to /a/c and
     * throws, while x/y gives /a/b/x/y.
     */
    private static File resolveEntryFile(String targetPathStr, String entryName) throws IOException {
        File itemFile = new File(targetPathStr + File.separator + entryName);
        String basePath = new File(targetPathStr).getCanonicalPath();
        String itemPath = itemFile.getCanonicalPath();
        // Comparing against the base plus a separator keeps a sibling such as /a/bc from passing
        // as inside /a/b.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!itemPath.equals(basePath) && !itemPath.startsWith(basePrefix)) {
            throw new IOException("Entry is outside of the target dir: " + entryName);
        }
        return itemFile;
    }

    /**
     * 确保目录存在，不存在则创建
     */
    public static void ensureDirectory(String outputDir, String subPaths) {
        File file = new File(outputDir);
        // With empty subPaths only outputDir itself is created; a mkdirs failure is not reported.
        if (!TextUtils.isEmpty(subPaths)) {
            file = new File(outputDir + File.separator + subPaths);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
