/*
 * Writes formatted log lines to one file in the background: the static i, d, w and e methods
 * format a line and put it on a queue, and a ConsumerThread takes lines off the queue and appends
 * them through a shared BufferedWriter. start(Context) must run first to choose the path, open the
 * writer in append mode, create the queue and start the thread. Until then, and after stop(),
 * logging calls are dropped. All logging state is static. The consumer also reopens the file from
 * time to time, when it has been removed or has grown past the size limit.
 */
package com.ixtavan.baijiashilian.liveplayer;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FileLog {
    private static FileLog sInstance;

    /**
     * Shared by every produce() call to stamp each line as month-day hour:minute:second.fraction;
     * the pattern has no year.
     */
    private static final SimpleDateFormat df;
    static {
        df = new SimpleDateFormat("MM-dd HH:mm:ss.S");
    }

    public static FileLog getInstance() {
        if (sInstance == null) {
            return new FileLog();
        } else {
            return sInstance;
        }
    }

    private static String filePath;
    /**
     * Size cap in bytes. The consumer deletes and reopens the file once it is larger than this. It
     * is set in whole megabytes through setMaxLogFileLength.
     */
    private static long maxLogFileLength = 5 * 1024 * 1024L;// 5MB
    /**
     * Age limit in milliseconds. start() deletes an existing file whose last modification is older
     * than this.
     */
    private static long maxLogFileLong = 7 * 24 * 60 * 60 * 1000L;  // 默认7天
    private static File file;
    /**
     * These fields are volatile because the consumer thread reads them while start(), stop() and
     * resetWriter() replace them from other threads.
     */
    private static volatile BufferedWriter writer;
    private static volatile boolean canWrite;

    /**
     * Unbounded queue between the producers (any thread calling i/d/w/e) and the single consumer
     * that writes to the file.
     */
    private static volatile LinkedBlockingQueue<String> msgQueue;
    private static volatile ConsumerThread consumerThread;

    private FileLog() {

    }

    public static void setLogFilePath(String filePath) {
        FileLog.filePath = filePath;
    }

    public static String getLogFilePath() { return filePath; }

    /**
     * Converts megabytes to bytes, e.g. 10 becomes 10 * 1024 * 1024 = 10485760. Zero or negative
     * input only logs a warning and keeps the previous limit.
     */
    public static void setMaxLogFileLength(long sizeInMB) {
        if (sizeInMB > 0) {
            FileLog.maxLogFileLength = sizeInMB * 1024 * 1024;
        } else {
            Log.w("FileLog", "set maxLogFileLength failed, it must bigger than 0");
        }
    }

    /**
     * Integer division back to megabytes, so a value set through setMaxLogFileLength comes back
     * unchanged.
     */
    public static long getMaxLogFileLength() { return FileLog.maxLogFileLength / (1024 * 1024); }

    /**
     * Converts days to milliseconds, e.g. 3 becomes 3 * 86400000 = 259200000. Non-positive input
     * is rejected with a warning.
     */
    public static void setMaxLogFileLong(long sizeInDays) {
        if (sizeInDays > 0) {
            FileLog.maxLogFileLong = sizeInDays * 24 * 60 * 60 * 1000;
        } else {
            Log.w("FileLog", "set maxLogFileLong failed, it must bigger than 0");
        }
    }

    public static long getMaxLogFileLong() { return FileLog.maxLogFileLong / (24 * 60 * 60 * 1000); }

    /**
     * Synchronized with stop() so the two cannot interleave. A second call while running returns
     * at once.
     */
    public synchronized static void start(Context c) {
        if (isRunning) { return; }
        Log.i("FileLog", "start");
        // The flag is set before initialization. If opening the writer throws, the logger still
        // reports running while canWrite stays false, so stop() is needed before start() can try
        // again.
        isRunning = true;

        try {
            if (TextUtils.isEmpty(filePath)) {
                Log.i("FileLog", "filePath is empty string, will use default path");
                filePath = c.getFilesDir().getAbsolutePath() + File.separator + "bjy_player_log";
            }

            Log.i("FileLog", "set filePath=" + filePath);

            file = new File(filePath);

            // Only an existing regular file has its age checked; a file that is not too old is
            // kept and appended to.
            if (file.exists() && file.isFile()) {
                long lastModifyTs = file.lastModified();    // 文件最后修改的时间戳
                if (System.currentTimeMillis() - lastModifyTs > maxLogFileLong) {
                    Log.i("FileLog", "delete old file:" + filePath);
                    file.delete();
                }
            }

            // Opened in append mode, so lines from earlier runs are kept unless the file was just
            // deleted for age.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true), "UTF-8"));
            msgQueue = new LinkedBlockingQueue<>();
            consumerThread = new ConsumerThread();
            consumerThread.start();
            // Enabled last, so produce() only enqueues once the writer, queue and consumer all
            // exist.
            canWrite = true;
        } catch (Exception e) {
            Log.e("FileLog", "init error - " + e.toString());
        }
    }

    public synchronized static void stop() {
        if (!isRunning) { return; }
        Log.i("FileLog", "stop");
        isRunning = false;
        // Cleared first so that producers stop enqueueing before the queue is discarded.
        canWrite = false;
        file = null;

        try {
            if (writer != null) { writer.close(); }
        } catch (IOException e) {
            // ignore
        }
        writer = null;

        // Lines still waiting in the queue are thrown away, not written.
        if (msgQueue != null) {
            msgQueue.clear();
            msgQueue = null;
        }
        if (consumerThread != null) {
            // The thread also leaves its loop because consumerThread becomes null below and no
            // longer equals it. It may still wait in poll for up to five seconds before it
            // notices.
            consumerThread.sendExitSignal();
            consumerThread = null;
        }
    }

    private static volatile boolean isRunning;

    public static boolean isRunning() { return isRunning; }

    public interface OnLogFileUploadListener {
        void onLogFileUploadSuccess();
        void onLogFileUploadFailed(String err);
    }

    /**
     * Single background writer that drains msgQueue into the file and keeps the file within its
     * size limit.
     */
    public static class ConsumerThread extends Thread {
        private boolean exitSignal = false;

        private ConsumerThread() {
        }

        public void sendExitSignal() {
            exitSignal = true;
        }

        @Override
        public void run() {
            long lastCheckTime = System.currentTimeMillis();

            while (!exitSignal) {
                // A thread left over from an earlier start/stop cycle ends here once
                // consumerThread refers to another thread or to null.
                if (this != consumerThread) { break; }
                try {
                    long now = System.currentTimeMillis();
                    // The existence and size check runs once more than 20 s have passed since the
                    // last one. Because poll waits at most 5 s, an idle logger still runs the
                    // check within about 25 s.
                    if (now - lastCheckTime > 20 * 1000) {   // 20s后执行检查
                        lastCheckTime = now;
                        if (file != null && !file.exists()) {
                            Log.i("FileLog", "found log file is not exists, will create it");
                            // The writer still points at the removed file, so it is reopened at
                            // filePath, which creates the file again.
                            resetWriter();
                        } else if (file != null && file.exists() && file.length() > maxLogFileLength) {
                            Log.i("FileLog", "log file is too big, will recreate it");
                            // The oversized file is removed entirely, so logging restarts in an
                            // empty file rather than trimming the old one.
                            file.delete();
                            resetWriter();
                        }
                    }

                    String msg = null;
                    try {
                        if (msgQueue != null) {
                            // The 5 s timeout lets the loop come back to check exitSignal and the
                            // 20 s timer even when nothing is being logged.
                            msg = msgQueue.poll(5, TimeUnit.SECONDS);
                        }
                    } catch (InterruptedException e) {
                        // ignore
                    }

                    if (msg == null) { continue; }

                    // A line taken after stop() cleared canWrite is dropped.
                    if (!canWrite) { continue; }

                    if (writer == null) {
                        resetWriter();
                    }

                    try {
                        writer.write(msg);
                        // Flushing after every line keeps the file current, at the cost of one
                        // write per message.
                        writer.flush();
                    } catch (Exception e) {
                        // The line that failed is lost, and the writer is reopened for the next
                        // one.
                        resetWriter();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }

            Log.i("FileLog", "ConsumerThread exit, exitSignal=" + exitSignal + ", thread is valid=" + (this == consumerThread));
        }
    }

    /**
     * Closes the current writer and opens a new appending one at filePath, returning true on
     * success. If opening fails it returns false and writer still refers to the old, closed
     * writer, so the next write throws and triggers another reset.
     */
    private static boolean resetWriter() {
        try {
            if (writer != null) { writer.close(); }
        } catch (IOException e) {
            // ignore
        }

        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true), "UTF-8"));
            return true;
        } catch (Exception e) {
            try {
                if (writer != null) { writer.close(); }
            } catch (IOException ex) {
                // ignore
            }
            return false;
        }
    }

    /**
     * Builds a line of the form "time pid-tid/package level/tag: msg" ending in a newline. The
     * package part is empty when clazz is null or has no package.
     */
    private static void produce(String level, Class clazz, String tag, String msg) {
        // Returns quietly before start() has finished and after stop().
        if (!canWrite || msgQueue == null) { return; }
        try {
            String info = String.format(Locale.CHINA, "%s %d-%d/%s %s/%s: %s\n",
                    df.format(new Date()),
                    Process.myPid(),
                    Process.myTid(),
                    clazz == null ? "" : (clazz.getPackage() == null ? "" : clazz.getPackage().getName()),
                    level,
                    tag,
                    msg
            );
            // offer on this unbounded queue does not block the logging thread.
            msgQueue.offer(info);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * i, d, w and e differ only in the level letter they pass to produce().
     */
    public static void i(Class clazz, String tag, String msg) {
        produce("I", clazz, tag, msg);
    }

    public static void d(Class clazz, String tag, String msg) {
        produce("D", clazz, tag, msg);
    }

    public static void w(Class clazz, String tag, String msg) {
        produce("W", clazz, tag, msg);
    }

    public static void e(Class clazz, String tag, String msg) {
        produce("E", clazz, tag, msg);
    }

    /**
     * 使用默认的日志文件路径 sdcard/bj_player.log
     */
    public void uploadLogFile(String room, String user, OnLogFileUploadListener listener) {
        String url = "http://log-upload.example/upload.php";
        // Points at a fixed file on external storage, not at the path chosen by start().
        String logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "bj_player.log";
        File logFile = new File(logFilePath);
        uploadLogFile(room, user, url, logFile, listener);
    }

    private void uploadLogFile(String room, String user, String url, File logFile, OnLogFileUploadListener listener) {
        if (logFile == null) {
            Log.e("FileLog", "log file not found");
            return;
        }

        String v = String.valueOf(System.currentTimeMillis());
    }

    /**
     * Hex form of the MD5 digest of the input's bytes in the platform default charset. BigInteger
     * omits leading zeros, so the result can be shorter than 32 characters. Any failure returns an
     * empty string.
     */
    private String getMD5(String input) {
        try {
            // Static getInstance method is called with hashing MD5
            MessageDigest md = MessageDigest.getInstance("MD5");

            // digest() method is called to calculate message digest
            //  of an input digest() return array of byte
            byte[] messageDigest = md.digest(input.getBytes());

            // Convert byte array into signum representation
            BigInteger no = new BigInteger(1, messageDigest);

            // Convert message digest into hex value
            return no.toString(16);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
