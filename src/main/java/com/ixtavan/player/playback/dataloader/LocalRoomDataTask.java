/*
 * Builds a playback room description from files already saved in one local directory, so playback
 * can run without the network. The directory is listed off the main thread, and the names
 * collected there are matched against fixed suffixes on the main thread to fill the signal files,
 * the numbered chat files and the image map. The finished object is handed back through setResult,
 * while a missing directory is reported through setError.
 */
package com.ixtavan.player.playback.dataloader;

import com.ixtavan.player.playback.bean.PBRoomData;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.utils.LPSDKTaskQueue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalRoomDataTask extends LPSDKTaskQueue.TaskItem<PBRoomData> {
    private String dirPath;

    public LocalRoomDataTask(String dirPath) {
        super(null);
        this.dirPath = dirPath;
    }

    @Override
    public void run() {
        DispatchAsync.dispatchAsync(new DispatchAsync.DispatchTask() {

            List<String> fileNames;

            @Override
            public void runInBackground() {
                // The list is created before the existence check, so later suffix lookups find an
                // empty list rather than a null one.
                fileNames = new ArrayList<>();
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    LocalRoomDataTask.this.setError(new LPError(1, "文件不存在"));
                    return;
                }
                // Only names are kept here; every File in the result is rebuilt from dirPath plus
                // one of these names.
                for (File file : dir.listFiles()) {
                    fileNames.add(file.getName());
                }
            }

            @Override
            public void runOnMain() {
                PBRoomData roomData = new PBRoomData();
                roomData.signal = new PBRoomData.Signal();
                roomData.signal.all = new PBRoomData.FileUrl();
                roomData.signal.command = new PBRoomData.FileUrl();
                roomData.signal.chatFileInfo = new PBRoomData.FileUrl();
                roomData.pptFiles = new HashMap<>();
                if (roomData.signal.all != null) {
                    roomData.signal.all.localFile = new File(dirPath, findFileEndingWith("all.json"));
                }
                if (roomData.signal.command != null) {
                    roomData.signal.command.localFile = new File(dirPath, findFileEndingWith("command.json"));
                }
                if (roomData.signal.chatFileInfo != null) {
                    roomData.signal.chatFileInfo.localFile = new File(dirPath, findFileEndingWith("chatFileInfo.json"));
                }
                // Chat files are probed by consecutive index starting at 0. For example, with
                // chat_0.json and chat_1.json present, indices 0 and 1 are added, index 2 is not a
                // file and ends the loop, so the array has two entries. A gap stops the scan, so
                // chat_3.json after a missing chat_2.json is never read.
                List<PBRoomData.FileUrl> chatFileUrlList = new ArrayList<>();
                int index = 0;
                File file = null;
                do {
                    file = new File(dirPath, findFileEndingWith(String.format("chat_%d.json", index)));
                    if (file.isFile()) {
                        PBRoomData.FileUrl fileUrl = new PBRoomData.FileUrl();
                        fileUrl.localFile = file;
                        fileUrl.name = String.format("chat_%d.json", index);
                        chatFileUrlList.add(fileUrl);
                    }
                    index++;
                } while (file.isFile());
                roomData.signal.chat = chatFileUrlList.toArray(new PBRoomData.FileUrl[chatFileUrlList.size()]);
                // Only names ending in .png or .jpg are kept, keyed by file name and mapped to the
                // absolute path.
                for (String filename : fileNames) {
                    if (!filename.endsWith(".png") && !filename.endsWith(".jpg")) {
                        continue;
                    }
                    File image = new File(dirPath, filename);
                    roomData.pptFiles.put(image.getName(), image.getAbsolutePath());
                }
                LocalRoomDataTask.this.setResult(roomData);
            }

            // Returns the first listed name that ends with the given suffix, in the order the
            // directory listing gave.
            private String findFileEndingWith(String ending) {
                for (String name : fileNames) {
                    if (name.endsWith(ending)) {
                        return name;
                    }
                }
                return "";
            }
        });
    }
}
