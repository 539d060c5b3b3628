/*
 * Writes log lines to a file in the background. e, w, d and i format one line each and add it to a
 * queue, and a single consumer thread takes lines off the queue and writes them through a buffered
 * UTF-8 writer. Nothing is written until start runs; before that, and after stop, canWrite is
 * false and lines are dropped. The queue, writer, flags and the current consumer thread are shared
 * static volatile fields. A consumer keeps running only while it is still the one stored in
 * consumerThread, so a stop followed by a start leaves only the new thread writing. Separately,
 * uploadLogFile posts the log file as a multipart form signed with a timestamp and an MD5 token.
 */
package com.baijiahulian.player;

import android.os.Environment;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 日志输出到文件
 * 如果不执行start，不会开启输出到文件功能, 可通过stop方法关闭这一功能
 */
public class BJFileLog {

    /**
     * Prefix of every line: month-day and time with milliseconds. It is one instance shared by all
     * callers of produce.
     */
    private static final SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss.S");
    private static String filePath;
    private static File file;
    /**
     * Unbounded queue. Producers offer lines to it and the consumer polls them. It is null until
     * start and again after stop, so every reader checks it for null.
     */
    private static volatile LinkedBlockingQueue<String> msgQueue;
    private static volatile BufferedWriter writer;
    /**
     * Set true only after start has created the writer, queue and thread. produce and the consumer
     * both check it, so lines are ignored while stopped.
     */
    private static volatile boolean canWrite;
    /**
     * The one valid consumer. A ConsumerThread whose this no longer matches this field leaves its
     * loop.
     */
    private static volatile ConsumerThread consumerThread;
    /**
     * Stops start and stop from running twice in a row; set at the start of start, before
     * initialization can fail.
     */
    private static volatile boolean isRunning;
    private static BJFileLog sInstance;

    public interface OnLogFileUploadListener {
        /**
         * 上传成功
         */
        void onLogFileUploadSuccess();

        /**
         * 上传失败
         */
        void onLogFileUploadFailed(String errMsg);
    }

    /**
     * 设置日志文件地址
     *
     * @param filePath file path
     */
    public static void setLogFilePath(String filePath) {
        BJFileLog.filePath = filePath;
    }

    /**
     * 获取日志文件地址
     *
     * @return file path
     */
    public static String getLogFilePath() {
        return filePath;
    }

    private BJFileLog() {
    }

    public static BJFileLog getInstance() {
        if (sInstance == null) {
            return new BJFileLog();
        }
        return sInstance;
    }

    /**
     * Drains msgQueue into writer. It also reopens the file every ten seconds or so if the file
     * was deleted from outside while logging.
     */
    private static class ConsumerThread extends Thread {
        /**
         * Set by requestExit and read once per pass. An exiting thread may therefore still wait
         * out one poll of up to five seconds first.
         */
        private boolean exitSignal = false;

        public void requestExit() {
            exitSignal = true;
        }

        @Override
        public void run() {
            long lastCheckTime = System.currentTimeMillis();
            while (!exitSignal) {
                if (this != consumerThread) {
                    break;
                }
                String msg = null;
                try {
                    // every 10s check and reset writer and file
                    long now = System.currentTimeMillis();
                    if (now - lastCheckTime > 10 * 1000) {
                        try {
                            // file is null after stop, which turns this check off. resetWriter
                            // opens in append mode, so a deleted file is created again.
                            if (file != null && !file.exists()) {
                                Log.i("BJFileLog", "found log file is not exists, will create it");
                                resetWriter();
                            }
                        } catch (Exception ignored) {
                        }
                        lastCheckTime = now;
                    }
                    if (msgQueue != null) {
                        try {
                            // The five-second timeout wakes the loop even when no lines arrive, so
                            // the exit, ownership and file checks still run.
                            msg = msgQueue.poll(5, TimeUnit.SECONDS);
                        } catch (InterruptedException ignored) {
                        }
                    }
                    // canWrite is checked again because stop may have run during the poll. A line
                    // taken off the queue after that is discarded.
                    if (msg != null && canWrite) {
                        if (writer == null) {
                            resetWriter();
                        }
                        try {
                            writer.write(msg);
                            // Flushing after every line keeps the file current if the process
                            // dies, at the cost of one write per line.
                            writer.flush();
                        } catch (Exception e) {
                            // After a failed write the writer is reopened. The line that failed is
                            // not retried.
                            resetWriter();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            Log.i("BJFileLog",
                    "ConsumerThread exit, " + "exitSignal=" + exitSignal + ", thread is valid=" + (this == consumerThread));
        }
    }

    /**
     * 开始写入日志进入文件, 会删除已存在的日志文件
     */
    public static synchronized void start() {
        if (isRunning) {
            return;
        }
        Log.i("BJFileLog", "start");
        isRunning = true;
        try {
            // With no path set, it uses bj_player.log at the root of external storage.
            if (TextUtils.isEmpty(filePath)) {
                Log.i("BJFileLog", "filePath is empty string, will use default path");
                filePath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "bj_player.log";
            }
            Log.i("BJFileLog", "set filePath=" + filePath);
            file = new File(filePath);
            // The old file is deleted, so each start begins a new log. Append mode after that only
            // adds lines from this session.
            if (file.exists() && file.isFile()) {
                Log.i("BJFileLog", "delete old file:" + filePath);
                file.delete();
            }
            // The writer, queue and thread are created before canWrite becomes true, so produce
            // never adds to a queue with no consumer. If any step throws, canWrite stays false and
            // all lines are dropped.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true), "UTF-8"));
            msgQueue = new LinkedBlockingQueue<>();
            consumerThread = new ConsumerThread();
            consumerThread.start();
            canWrite = true;
        } catch (Exception e) {
            Log.e("BJFileLog", "init error - " + e.toString());
        }
    }

    /**
     * 停止写入操作
     */
    public static synchronized void stop() {
        if (!isRunning) {
            return;
        }
        Log.i("BJFileLog", "stop");
        // canWrite is cleared first so producers stop adding lines before the writer and queue are
        // torn down.
        isRunning = false;
        canWrite = false;
        file = null;
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
            // ignore any exception
        }
        writer = null;

        if (msgQueue != null) {
            msgQueue.clear();
            msgQueue = null;
        }
        // Clearing consumerThread makes the old thread leave on its next pass even if it missed
        // the exit signal. A later start can then install a new one.
        if (consumerThread != null) {
            consumerThread.requestExit();
            consumerThread = null;
        }
    }

    /**
     * 判断功能是否开启，并在运行
     *
     * @return is running
     */
    public static boolean isRunning() {
        return isRunning;
    }

    // resetWriter, only run in ConsumerThread
    private static boolean resetWriter() {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ignored) {
        }
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true), "UTF-8"));
            return true;
        } catch (Exception e) {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    /**
     * 添加错误日志
     *
     * @param className class
     * @param tag       tag
     * @param message   message content
     */
    public static void e(Class className, String tag, String message) {
        produce("E", className, tag, message);
    }

    /**
     * 添加警告日志
     *
     * @param className class
     * @param tag       tag
     * @param message   message content
     */
    public static void w(Class className, String tag, String message) {
        produce("W", className, tag, message);
    }

    /**
     * 添加调试日志
     *
     * @param className class
     * @param tag       tag
     * @param message   message content
     */
    public static void d(Class className, String tag, String message) {
        produce("D", className, tag, message);
    }

    /**
     * 添加信息日志
     *
     * @param className class
     * @param tag       tag
     * @param message   message content
     */
    public static void i(Class className, String tag, String message) {
        produce("I", className, tag, message);
    }

    private static volatile int playPosition;

    /**
     * The player's current position (seconds), kept for the log.
     */
    public static void updatePosition(int position) {
        playPosition = position;
    }

    // produce a record
    private static void produce(String level, Class className, String tag, String message) {
        if (!canWrite) {
            return;
        }
        try {
            // stop may null the queue between the canWrite check and here.
            if (msgQueue == null) {
                return;
            }
            String msg = String.format(Locale.CHINA, "%s %d-%d/%s %s/%s: %s\n", df.format(new Date()),
                    android.os.Process.myPid(), android.os.Process.myTid(),
                    className == null ? "" : (className.getPackage() == null ? "" : className.getPackage().getName()),
                    level, tag, message);
            // The queue is unbounded, so offer does not drop the line.
            msgQueue.offer(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将日志文件上传到服务端
     *
     * @param product  product
     * @param sourceId 来源id
     */
    public void uploadLogFile(String product, String sourceId, OnLogFileUploadListener listener) {
        // This uploads the path set with setLogFilePath, or the default external-storage log if
        // none is set.
        uploadLogFile(product, sourceId, "http://log-upload.example/upload.php",
                new File(!TextUtils.isEmpty(filePath) ? filePath
                        : Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "bj_player.log"),
                listener);
    }

    /**
     * uploadLogFile
     *
     * @param product  product
     * @param sourceId source id
     * @param url      url
     * @param file     file
     * @param listener listener
     */
    private void uploadLogFile(String product, String sourceId, String url, File file, final OnLogFileUploadListener listener) {
        if (file == null) {
            Log.e("BJFileLog", "log file not found");
            return;
        }
        String ts = String.valueOf(System.currentTimeMillis());
        final String token = getMD5("YOUR_LOG_UPLOAD_SALT-" + ts);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("ts", ts)
                .addFormDataPart("token", token).addFormDataPart("file",
                        "bj-videoplayer-log-android-" + product + "-" + sourceId + "-" + ts + ".log",
                        fileBody).build();
        Request request = new Request.Builder().url(url).post(multipartBody).build();

        // A new client is built for each upload, with a 10 s connect timeout and a 15 s write
        // timeout.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(15, TimeUnit.SECONDS).build();

        // enqueue returns at once. The listener is called later on an OkHttp background thread,
        // not the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (listener != null) {
                    listener.onLogFileUploadFailed(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (listener != null) {
                    listener.onLogFileUploadSuccess();
                }
            }
        });
    }

    /**
     * get md5
     *
     * @param str str
     * @return md5 str
     */
    private String getMD5(String str) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();

            BigInteger bigInt = new BigInteger(1, messageDigest);
            return bigInt.toString(16);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
