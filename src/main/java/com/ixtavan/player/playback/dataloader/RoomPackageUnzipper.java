/*
 * Unpacks a downloaded playback package, a gzip tar archive, and maps its contents onto a new
 * PBRoomData for the next queued task. The background step either lists an already unpacked room
 * folder or extracts the archive into the output folder, collecting entry names relative to that
 * folder. The completion step then finds each signal file by name suffix among those entries,
 * gathers the chat_N.json files in index order and indexes slide images. It sets an error instead
 * when no entries were found. The background step changes outputDir when it reuses the room
 * folder, and the completion step builds every path from that field.
 */
package com.ixtavan.player.playback.dataloader;

import android.text.TextUtils;

import com.ixtavan.player.playback.bean.PBRoomData;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.utils.LPSDKTaskQueue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.utils.IOUtils;

public class RoomPackageUnzipper extends LPSDKTaskQueue.TaskItem<PBRoomData> {

    /**
     * The gzip tar archive to extract.
     */
    private File packageFile;
    /**
     * Folder that the archive is extracted into and that every result path is built from; it is
     * reassigned to the room folder when that folder is reused.
     */
    private File outputDir;
    /**
     * Names the subfolder checked for content unpacked earlier.
     */
    private long roomId;

    public RoomPackageUnzipper(String packageFilePath, File outputDir, long roomId) {
        super(null);
        this.packageFile = new File(packageFilePath);
        this.outputDir = outputDir;
        this.roomId = roomId;
    }

    /* 执行任务 */
    @Override
    public void run() {
        DispatchAsync.dispatchAsync(new DispatchAsync.UnzipJob() {

            // Paths relative to outputDir, with folders ending in a separator. It is null when
            // extraction threw and empty when nothing was found.
            List<String> entryNames;

            @Override
            public void doInBackground() {
                // A non-empty room-id folder is taken as already unpacked, and its entry names,
                // nested ones included, are listed instead of extracting again.
                File roomDir = new File(outputDir, String.valueOf(roomId));
                if (roomDir.exists() && roomDir.listFiles().length > 0) {
                    outputDir = roomDir;
                    entryNames = new ArrayList<>();
                    listEntries(outputDir, "", entryNames);
                } else {
                    try {
                        // Extraction goes into outputDir itself, not into the room subfolder.
                        entryNames = extractArchive(packageFile, outputDir.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Null makes onComplete report the unpack error.
                        entryNames = null;
                    }
                }
            }

            @Override
            public void onComplete() {
                // Each signal FileUrl starts empty here and gets a localFile only when entries
                // were found.
                PBRoomData roomData = new PBRoomData();
                roomData.signal = new PBRoomData.Signal();
                roomData.signal.all = new PBRoomData.FileUrl();
                roomData.signal.command = new PBRoomData.FileUrl();
                roomData.signal.chatFileInfo = new PBRoomData.FileUrl();
                roomData.signal.expression = new PBRoomData.FileUrl();
                roomData.signal.expressionDir = new PBRoomData.FileUrl();
                roomData.pptFiles = new HashMap<>();

                if (entryNames != null && entryNames.size() != 0) {
                    if (roomData.signal.all != null) {
                        // A missing entry makes findEntry return an empty name, and a File with an
                        // empty child names outputDir itself. So all, command and chatFileInfo
                        // then point at the folder rather than being null.
                        roomData.signal.all.localFile = new File(outputDir, findEntry("all.json"));
                    }
                    if (roomData.signal.command != null) {
                        roomData.signal.command.localFile = new File(outputDir, findEntry("command.json"));
                    }
                    if (roomData.signal.chatFileInfo != null) {
                        roomData.signal.chatFileInfo.localFile = new File(outputDir, findEntry("chatFileInfo.json"));
                    }
                    if (roomData.signal.expression != null) {
                        // expression.json and the expression folder are optional; when absent,
                        // their localFile is set to null.
                        String name = findEntry("expression.json");
                        if (TextUtils.isEmpty(name)) {
                            roomData.signal.expression.localFile = null;
                        } else {
                            roomData.signal.expression.localFile = new File(outputDir, name);
                        }
                    }
                    if (roomData.signal.expressionDir != null) {
                        // Matches an entry ending in expression plus a separator, the form both
                        // the tar listing and listEntries give folders.
                        String name = findEntry("expression" + File.separator);
                        if (TextUtils.isEmpty(name)) {
                            roomData.signal.expressionDir.localFile = null;
                        } else {
                            roomData.signal.expressionDir.localFile = new File(outputDir, findEntry("expression" + File.separator));
                        }
                    }

                    // Collects chat_0.json, chat_1.json and so on, stopping at the first index
                    // with no file. For example, with chat_0 and chat_1 present, the loop checks
                    // index 2, finds nothing and yields two entries. A chat_3 after a gap at 2 is
                    // not reached.
                    List<PBRoomData.FileUrl> chatUrls = new ArrayList<>();
                    File f;
                    int i = 0;
                    do {
                        // When no entry matches, f is outputDir itself, which is not a file, so
                        // this ends the loop.
                        f = new File(outputDir, findEntry(String.format("chat_%d.json", i)));
                        if (f.isFile()) {
                            PBRoomData.FileUrl fileUrl = new PBRoomData.FileUrl();
                            fileUrl.localFile = f;
                            fileUrl.name = String.format("chat_%d.json", i);
                            chatUrls.add(fileUrl);
                        }
                        i++;
                    } while (f.isFile());
                    roomData.signal.chat = chatUrls.toArray(new PBRoomData.FileUrl[chatUrls.size()]);

                    // Each .png or .jpg outside the expression paths is taken as a slide image and
                    // keyed by its bare file name. Two images with the same name in different
                    // folders keep only the one listed later.
                    for (String name : entryNames) {
                        if (name.endsWith(".png") || name.endsWith(".jpg")) {
                            if (!name.contains("expression")) {
                                f = new File(outputDir, name);
                                roomData.pptFiles.put(f.getName(), f.getAbsolutePath());
                            }
                        }
                    }
                    setResult(roomData);
                } else {
                    // No entries means extraction failed or found nothing, reported as error code
                    // 1.
                    setError(new LPError(1L, "数据文件解压失败，请检查文件完整性"));
                }
            }

            // Returns the first entry, in listing order, whose path ends with the given suffix, or
            // an empty string when none does.
            private String findEntry(String subEntryName) {
                for (String name : entryNames) {
                    if (name.endsWith(subEntryName)) {
                        return name;
                    }
                }
                return "";
            }
        });

    }

    /**
     * 解压文件到指定目录，并返回文件名列表
     *
     * @param file      原始文件
     * @param outputDir 待解压目录
     * @return 解压后的文件名列表
     * @throws IOException
     */
    static List<String> extractArchive(File file, String outputDir) throws IOException {
        // The file stream is wrapped in gzip and then tar readers, so the package must be a
        // gzipped tar.
        FileInputStream fileInputStream = new FileInputStream(file);
        TarArchiveInputStream tarArchiveInputStream = null;
        try {
            tarArchiveInputStream = new TarArchiveInputStream(
                    new org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream(fileInputStream));
            TarArchiveEntry entry = tarArchiveInputStream.getNextTarEntry();
            List<String> entryNames = new ArrayList<>();
            // Each entry's canonical target is compared with this root. For example, with root
            // /data/out, the entry ../x resolves to /data/x and is passed over, while a/b.json
            // resolves to /data/out/a/b.json and is written.
            String outputRoot = new File(outputDir).getCanonicalPath();
            while (entry != null) {
                // Skip entries whose path would end up outside the output directory
                String entryPath = new File(outputDir, entry.getName()).getCanonicalPath();
                if (!entryPath.equals(outputRoot) && !entryPath.startsWith(outputRoot + File.separator)) {
                    entry = tarArchiveInputStream.getNextTarEntry();
                    continue;
                }
                // Create a File object for the current entry
                if (entry.isDirectory()) {
                    File outputFile = new File(outputDir, entry.getName());
                    outputFile.mkdirs();
                    entryNames.add(entry.getName());
                } else {
                    // Parent folders of a file entry are not created here, so each folder must
                    // come as its own entry before the files in it.
                    File outputFile = new File(outputDir, entry.getName());
                    // Create a FileOutputStream to write the entry data
                    FileOutputStream outputStream = new FileOutputStream(outputFile);

                    // Copy data from the TarArchiveInputStream to the FileOutputStream
                    IOUtils.copy(tarArchiveInputStream, outputStream);

                    // Close the FileOutputStream
                    outputStream.close();
                    entryNames.add(entry.getName());
                }
                // Get the next entry in the TAR archive
                entry = tarArchiveInputStream.getNextTarEntry();
            }
            // Names are returned in archive order, which decides which match findEntry picks
            // first.
            return entryNames;
        } finally {
            // Closing the tar reader closes the streams it wraps; the file stream is closed too,
            // so it is released even when building the gzip reader fails.
            if (tarArchiveInputStream != null) {
                tarArchiveInputStream.close();
            }
            fileInputStream.close();
        }
    }

    // Adds the paths under dir, relative to the starting folder, to names; folders end with the
    // separator as tar lists them.
    private static void listEntries(File dir, String prefix, List<String> names) {
        // Null when dir is not a readable folder, in which case nothing is added.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // For example, a folder named expression under the start gives expression plus a
                // separator, and a file e1.png inside it gives that prefix plus e1.png.
                String name = prefix + child.getName() + File.separator;
                names.add(name);
                listEntries(child, name, names);
            } else {
                names.add(prefix + child.getName());
            }
        }
    }
}
