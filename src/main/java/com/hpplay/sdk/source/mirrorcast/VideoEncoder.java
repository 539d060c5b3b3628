/*
 * Runs as a thread that drains H.264 output from a MediaCodec and writes it, in framed packets, to
 * the FileChannel of a stream taken from the config. On a format change it sends an HTTP-style
 * POST header with a JSON stats body, then a type-1 packet carrying an avcC record built from
 * csd-0/csd-1. Each later coded frame goes out as a 128-byte little-endian header, a 4-byte
 * big-endian length and the NAL payload; IDR payloads are partly passed through
 * CipherHelper.encrypt when the config allows it. Between buffers it emits a type-5 packet about
 * every second and a type-2 timestamp packet about every two seconds, all reusing one shared
 * header buffer on the loop's thread. Several failures end the loop and post message 100 to the
 * handler; stopEncoding ends it from another thread.
 */
package com.hpplay.sdk.source.mirrorcast;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import com.hpplay.common.utils.ContextPath;
import com.hpplay.common.utils.LeLog;
import com.hpplay.sdk.source.data.JsonArray2;
import com.hpplay.sdk.source.data.JsonCodec;
import com.hpplay.sdk.source.data.JsonMap;
import com.hpplay.sdk.source.data.StatItem;
import com.hpplay.sdk.source.protocol.HttpRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoEncoder extends Thread {
    /**
     * Dequeue timeout in microseconds, roughly one frame period at 30 fps, so the loop rechecks
     * running and both timers at least this often even when the codec is idle.
     */
    private static final long FRAME_INTERVAL_US = 33333L;
    private static final String TAG = "VideoEncoder";
    /**
     * Scratch array and buffer for encrypted IDR payloads, allocated lazily at 3 MiB in mode 2; a
     * payload of size-4 bytes must fit in them.
     */
    private byte[] airplayBytes;
    private ByteBuffer airplayBuffer;
    private String deviceId;
    private MediaCodec.BufferInfo bufferInfo;
    /**
     * Shared by every packet type; each writer overwrites only its leading fields but always sends
     * the full 128-byte capacity, so bytes it skips keep whatever an earlier writer left.
     */
    private ByteBuffer littleEndianHeader;
    /**
     * Length prefix that replaces each frame's 4-byte Annex B start code on the wire.
     */
    private ByteBuffer bigEndianHeader;
    private Handler handler;
    private MediaCodec codec;
    /**
     * Volatile because stopEncoding clears it from another thread while encodeLoop polls it once
     * per iteration.
     */
    private volatile boolean running;
    private int width;
    private int height;
    private int airplayWidth;
    private int airplayHeight;
    /**
     * All packets go through this stream's channel; when it is null nothing is sent, but codec
     * buffers are still drained and released.
     */
    private FileOutputStream outputStream;
    private boolean encrypted;
    /**
     * When true, encodeLoop also writes SPS, PPS and raw frames to a timestamped .h264 file under
     * the SDCARD_AV path.
     */
    private boolean dumpEnabled = false;

    public VideoEncoder(MirrorConfig config, MediaCodec codec, Handler handler) {
        this.bufferInfo = new MediaCodec.BufferInfo();
        this.running = true;
        this.encrypted = config.isSupported();
        this.width = config.getWidth();
        this.height = config.getHeight();
        // Set to the same values as width and height, so writeAddHeader compares two equal ratios
        // unless these fields change.
        this.airplayWidth = config.getWidth();
        this.airplayHeight = config.getHeight();
        this.outputStream = config.getAudioConfig().getOutputStream();
        this.deviceId = config.getDeviceName();
        this.codec = codec;
        this.handler = handler;
        this.bigEndianHeader = ByteBuffer.allocateDirect(4).order(ByteOrder.BIG_ENDIAN);
        this.littleEndianHeader = ByteBuffer.allocateDirect(128).order(ByteOrder.LITTLE_ENDIAN);
        LeLog.d(TAG, "mDeviceid " + this.deviceId + " mEncrypt   " + this.encrypted + " mWidth  " + this.width + " mHeight  " + this.height + " mAirplayWidth " + this.airplayWidth + " mAirplayHeight " + this.airplayHeight);
    }

    @Override
    public void run() {
        try {
            // Mode 2 reuses the lazily allocated 3 MiB encryption buffer; an unchecked exception,
            // such as a non-hex device id in buildStatsInfo, lands in the catch below and reports
            // message 100.
            encodeLoop(codec, 2);
        } catch (Exception e) {
            handler.sendEmptyMessage(100);
            LeLog.w(TAG, e);
        }
    }

    /**
     * Expects a started encoder; returns only after running is cleared or a write or start-code
     * failure breaks the loop, then closes the dump file and releases the header buffers.
     */
    public void encodeLoop(MediaCodec mediaCodec, int mode) {
        long lastHeartbeatTime;
        long lastTimestampTime = lastHeartbeatTime = System.currentTimeMillis();
        ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
        ByteBuffer[] frameBuffers = new ByteBuffer[3];
        ByteBuffer[] headerBuffers = new ByteBuffer[2];
        OutputStream os = null;
        if (dumpEnabled) {
            File dumpDir = new File(ContextPath.getPath(ContextPath.SDCARD_AV));
            if (!dumpDir.exists())
                dumpDir.mkdirs();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMdd-HHmmss", Locale.US);
            File dumpFile = new File(dumpDir, dateFormat.format(new Date()) + ".h264");
            dumpFile.delete();
            try {
                dumpFile.createNewFile();
                os = new FileOutputStream(dumpFile);
            } catch (Exception e) {
                LeLog.w(TAG, e);
            }
        }
        while (running) {
            // Negative results are status codes rather than buffer indices; INFO_TRY_AGAIN_LATER
            // simply falls through to the timer checks.
            int index = mediaCodec.dequeueOutputBuffer(bufferInfo, FRAME_INTERVAL_US);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat newFormat = mediaCodec.getOutputFormat();
                LeLog.d(TAG, "wait---index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED--------> ");
                try {
                    // The stats body length must be known first because it goes into the header's
                    // content length.
                    byte[] statsBytes = JsonCodec.encode(buildStatsInfo());
                    String header = new HttpRequestBuilder().post().setContentType("application/octet-stream").setDeviceId(deviceId)
                            .setUserAgent("AirPlay/150.33").setContentLength(statsBytes.length + "").build(true);
                    // Sized by character count, which matches the byte count only for single-byte
                    // characters such as ASCII.
                    headerBuffers[0] = ByteBuffer.allocate(header.length());
                    headerBuffers[0].put(header.getBytes());
                    headerBuffers[0].position(0);
                    headerBuffers[1] = ByteBuffer.allocate(statsBytes.length);
                    headerBuffers[1].put(statsBytes);
                    headerBuffers[1].position(0);
                    LeLog.i(TAG, "sarrayOfByte1=" + new String(statsBytes, 0, statsBytes.length));
                    if (outputStream != null) {
                        // Gathering write sends the header and body back to back; message 101 is
                        // posted only when a stream exists.
                        LeLog.d(TAG, "h----->" + outputStream.getChannel().write(headerBuffers) + "    " + headerBuffers.length);
                        handler.sendEmptyMessage(101);
                    }
                    try {
                        // An interrupt from stopEncoding during this pause is only logged, and the
                        // loop exits at its next running check.
                        Thread.sleep(100);
                    } catch (InterruptedException e2) {
                        LeLog.w(TAG, e2);
                    }
                } catch (IOException e) {
                    LeLog.w(TAG, e);
                    LeLog.d(TAG, " break  ---> 1");
                    break;
                }
                // Fills header bytes 24 to 71 with display geometry; the type-1 header below
                // overwrites only bytes 0 to 23, so these values travel with the codec config.
                writeAddHeader();
                try {
                    ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                    DataOutputStream dataStream = new DataOutputStream(arrayOutputStream);
                    // csd-0 is read with its 4-byte start code, so byte 4 is the NAL header and
                    // bytes 5 to 7 are profile, constraint flags and level.
                    ByteBuffer buff2 = newFormat.getByteBuffer("csd-0");
                    byte[] bytes2 = new byte[buff2.remaining()];
                    ByteBuffer bytes3 = buff2.duplicate();
                    bytes3.get(bytes2, 0, bytes2.length);
                    ByteBuffer buff3 = newFormat.getByteBuffer("csd-1");
                    byte[] bytes4 = new byte[buff3.capacity()];
                    bytes3 = buff3.duplicate();
                    bytes3.get(bytes4, 0, bytes4.length);
                    // Reads the original buffers, advancing their positions; the duplicates above
                    // kept the first copies independent of that.
                    if (os != null) {
                        LeLog.i(TAG, "start set sps  " + buff2.capacity());
                        byte[] sps = new byte[buff2.capacity()];
                        buff2.get(sps, 0, sps.length);
                        LeLog.i(TAG, "start set pps  " + buff3.capacity());
                        byte[] pps = new byte[buff3.capacity()];
                        buff3.get(pps);
                        try {
                            os.write(sps);
                            os.write(pps);
                        } catch (IOException e) {
                            LeLog.w(TAG, e);
                        }
                    }
                    // Builds an AVCDecoderConfigurationRecord: version 1, the three SPS profile
                    // bytes, then SPS and PPS each with a 16-bit length and without the start
                    // code.
                    dataStream.write(1);
                    dataStream.write(bytes2[5]);
                    dataStream.write(bytes2[6]);
                    dataStream.write(bytes2[7]);
                    // 0xFF sets a length-size-minus-one of 3, matching the 4-byte big-endian
                    // prefix sent with every frame.
                    dataStream.write(255);
                    // 0xE1 declares exactly one SPS; the 1 written after the SPS declares one PPS.
                    dataStream.write(225);
                    dataStream.writeShort(bytes2.length - 4);
                    dataStream.write(bytes2, 4, bytes2.length - 4);
                    dataStream.write(1);
                    dataStream.writeShort(bytes4.length - 4);
                    dataStream.write(bytes4, 4, bytes4.length - 4);
                    dataStream.flush();
                    byte[] configBytes = arrayOutputStream.toByteArray();
                    // Type-1 header: payload size, type 1, 262, the timestamp in bytes 8 to 15 and
                    // width and height as floats in bytes 16 to 23.
                    littleEndianHeader.position(0);
                    littleEndianHeader.putInt(configBytes.length);
                    littleEndianHeader.putShort((short) 1);
                    littleEndianHeader.putShort((short) 262);
                    writeTimestamp(System.nanoTime() / 1000);
                    littleEndianHeader.putFloat(width);
                    littleEndianHeader.putFloat(height);
                    littleEndianHeader.position(0);
                    littleEndianHeader.limit(littleEndianHeader.capacity());
                    headerBuffers[0] = littleEndianHeader;
                    headerBuffers[1] = ByteBuffer.allocate(configBytes.length);
                    headerBuffers[1].put(configBytes);
                    headerBuffers[1].position(0);
                    if (outputStream != null)
                        LeLog.d(TAG, "i----->" + outputStream.getChannel().write(headerBuffers));
                } catch (IOException e) {
                    handler.sendEmptyMessage(100);
                    LeLog.w(TAG, e);
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                LeLog.d(TAG, "wait---index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED--------> ");
                // The old array refers to stale buffers, so indices from later dequeues must be
                // looked up in the refreshed one.
                outputBuffers = mediaCodec.getOutputBuffers();
            } else if (index != MediaCodec.INFO_TRY_AGAIN_LATER && index >= 0) {
                ByteBuffer buffer = outputBuffers[index];
                // Low four bits of the byte after the start code; 7 is treated as an SPS and 5 as
                // an IDR slice.
                int nalType = buffer.get(4) & 15;
                LeLog.d(TAG, "FLAG--------------------------------------->" + nalType);
                // In-band parameter sets are released unsent since they already went out in the
                // type-1 config packet.
                if (nalType == 7) {
                    LeLog.i(TAG, "sps pps len = " + bufferInfo.size);
                    buffer.clear();
                    mediaCodec.releaseOutputBuffer(index, false);
                    continue;
                } else {
                    if (os != null) {
                        byte[] frameBytes = new byte[bufferInfo.size];
                        buffer.get(frameBytes);
                        try {
                            LeLog.i(TAG, "start writ" + bufferInfo.size);
                            os.write(frameBytes, 0, frameBytes.length);
                            os.flush();
                            // The dump read moved the position to the end; rewinding lets the
                            // start-code check below read from byte 0.
                            buffer.rewind();
                            LeLog.i(TAG, "writ end= ");
                        } catch (IOException e) {
                            LeLog.w(TAG, e);
                        }
                    }
                    LeLog.i(TAG, "writ end= ----1");
                    littleEndianHeader.position(0);
                    littleEndianHeader.putInt(bufferInfo.size);
                    littleEndianHeader.putShort((short) 0);
                    littleEndianHeader.putShort((short) 262);
                    // writeTimestamp expects position 8, which the int and two shorts above reach.
                    writeTimestamp(System.nanoTime() / 1000);
                    littleEndianHeader.putFloat(width);
                    littleEndianHeader.putFloat(height);
                    littleEndianHeader.position(0);
                    littleEndianHeader.limit(littleEndianHeader.capacity());
                    ByteOrder preOrder = buffer.order();
                    buffer.order(ByteOrder.BIG_ENDIAN);
                    // A frame must start with 00 00 00 01; getInt also leaves the position at 4,
                    // so the sent payload excludes the start code.
                    if (buffer.getInt() != 1) {
                        buffer.clear();
                        mediaCodec.releaseOutputBuffer(index, false);
                        LeLog.i(TAG, "writ end= ----2");
                        break;
                    }

                    buffer.limit(bufferInfo.offset + bufferInfo.size);
                    buffer.order(preOrder);
                    bigEndianHeader.clear();
                    // Example: bufferInfo.size 1005 gives a prefix of 1001, the NAL bytes after
                    // the start code; the second clear rewinds the 4 bytes for sending.
                    bigEndianHeader.putInt(bufferInfo.size - 4);
                    bigEndianHeader.clear();
                    frameBuffers[0] = littleEndianHeader;
                    frameBuffers[1] = bigEndianHeader;
                    LeLog.i(TAG, "writ end= ----3");
                    // Plain frames, and all frames when encryption is off, send the codec buffer
                    // itself from position 4.
                    if (!encrypted) {
                        frameBuffers[2] = buffer;
                    } else if (nalType != 5) {
                        frameBuffers[2] = buffer;
                    } else {
                        if (mode == 2 && airplayBuffer == null) {
                            airplayBuffer = ByteBuffer.allocate(3145728);
                            airplayBytes = new byte[3145728];
                        }
                        int size = bufferInfo.size;
                        // Copies the IDR NAL without its start code, so airplayBytes[0] is the NAL
                        // header byte, which is skipped by the offset of 1.
                        buffer.position(4);
                        buffer.get(airplayBytes, 0, size - 4);
                        // Example: size 1005 gives (1000 / 32) * 16 = 496 bytes, encrypted in
                        // place starting at index 1.
                        int encryptLength = (size - 5) / 32 * 16;
                        CipherHelper.encrypt(airplayBytes, 1, encryptLength, airplayBytes, 1);
                        // Mode 1 allocates an exact-size buffer per IDR frame instead of reusing
                        // the 3 MiB one.
                        if (mode == 1) {
                            airplayBuffer = ByteBuffer.allocate(size);
                        }
                        airplayBuffer.clear();
                        airplayBuffer.put(airplayBytes, 0, size - 4);
                        // Flip sets the limit to size-4 so the gathering write sends only this
                        // frame's payload.
                        airplayBuffer.flip();
                        frameBuffers[2] = airplayBuffer;
                    }
                    try {
                        // Sends 128 header bytes, 4 length bytes and the payload in one gathering
                        // call.
                        if (outputStream != null)
                            LeLog.v(TAG, "send length -->" + outputStream.getChannel().write(frameBuffers));
                    } catch (IOException e) {
                        buffer.clear();
                        mediaCodec.releaseOutputBuffer(index, false);
                        handler.sendEmptyMessage(100);
                        LeLog.d(TAG, " break  ---> 4");
                        break;
                    }
                    buffer.clear();
                    // Every dequeued index is released on each path through this branch so the
                    // codec can reuse its buffers.
                    mediaCodec.releaseOutputBuffer(index, false);
                }
            }
            // Type-5 packet with zero payload length; checked after every dequeue, so it fires
            // within one timeout of the one-second mark.
            if (System.currentTimeMillis() > 1000L + lastHeartbeatTime) {
                LeLog.d(TAG, "wait-----------> 7");
                littleEndianHeader.position(0);
                littleEndianHeader.putInt(0);
                littleEndianHeader.putShort((short) 5);
                littleEndianHeader.position(0);
                littleEndianHeader.limit(littleEndianHeader.capacity());
                try {
                    if (this.outputStream != null && this.outputStream.getChannel().isOpen())
                        this.outputStream.getChannel().write(littleEndianHeader);
                } catch (IOException e) {
                    LeLog.w(TAG, e);
                    handler.sendEmptyMessage(100);
                    LeLog.d(TAG, " break  ---> 5");
                    break;
                }
                lastHeartbeatTime = System.currentTimeMillis();
            }
            // Type-2 packet with 30 in the second short and a fresh timestamp, sent when over two
            // seconds have passed.
            if (System.currentTimeMillis() > 2000L + lastTimestampTime) {
                littleEndianHeader.position(0);
                littleEndianHeader.putInt(0);
                littleEndianHeader.putShort((short) 2);
                littleEndianHeader.putShort((short) 30);
                writeTimestamp(System.nanoTime() / 1000);
                littleEndianHeader.position(0);
                littleEndianHeader.limit(littleEndianHeader.capacity());
                try {
                    if (this.outputStream != null)
                        this.outputStream.getChannel().write(littleEndianHeader);
                } catch (IOException e) {
                    handler.sendEmptyMessage(100);
                    LeLog.w(TAG, e);
                    break;
                }
                lastTimestampTime = System.currentTimeMillis();
            }
        }
        if (os != null)
            try {
                os.close();
            } catch (IOException e) {
                LeLog.w(TAG, e);
            }
        // Nulls the shared buffers and bufferInfo; nothing shown rebuilds them, so the instance is
        // not set up for a second encodeLoop call.
        releaseBuffers();
        LeLog.d(TAG, " record over ---> ");
    }

    private void releaseBuffers() {
        airplayBytes = null;
        bufferInfo = null;
        if (airplayBuffer != null) {
            airplayBuffer.clear();
            airplayBuffer = null;
        }
        if (littleEndianHeader != null) {
            littleEndianHeader.clear();
            littleEndianHeader = null;
        }
        if (bigEndianHeader != null) {
            bigEndianHeader.clear();
            bigEndianHeader = null;
        }
    }

    /**
     * Writes 8 bytes at offsets 8 to 15: the fraction of a second in 2^-32 units, then whole
     * seconds. Example: 1,500,000 us gives fraction 2,147,483,648 (stored as int 0x80000000) and
     * seconds 1.
     */
    private void writeTimestamp(long timeUs) {
        assert this.littleEndianHeader.position() == 8;
        long seconds = (timeUs / 1000L / 1000L);
        // fraction of the second scaled to 2^32 units
        long l = (long) (4294.967296 * (timeUs % 1000000L));
        // Only the low 32 bits of l, the fraction, reach the cast below.
        l = l & 4294967295L;
        l |= seconds << 32;
        this.littleEndianHeader.putInt((int) l);
        this.littleEndianHeader.putInt((int) seconds);
    }

    private JsonMap buildStatsInfo() {
        JsonMap info = new JsonMap();
        // Example: "01:02:03:04:05:06" becomes hex 010203040506, decimal 1108152157446; any
        // non-hex character throws NumberFormatException.
        info.put("deviceId", Long.parseLong(this.deviceId.replace(":", ""), 16));
        info.put("latencyMs", 90L);
        info.put("sessionID", 12345678L);
        info.put("version", "150.33");
        // Each stats entry carries only its name field.
        StatItem[] fpsInfo = new StatItem[]{buildNamedItem("SubS"), buildNamedItem("B4En"), buildNamedItem("EnDp"), buildNamedItem("IdEn"), buildNamedItem("IdDp"), buildNamedItem("EQDp"), buildNamedItem("QueF"), buildNamedItem("Sent")};
        info.put("fpsInfo", new JsonArray2(fpsInfo));
        StatItem[] timestampInfo = new StatItem[]{buildNamedItem("SubSu"), buildNamedItem("BePxT"), buildNamedItem("AfPxT"), buildNamedItem("BefEn"), buildNamedItem("EmEnc"), buildNamedItem("QueFr"), buildNamedItem("SndFr")};
        info.put("timestampInfo", new JsonArray2(timestampInfo));
        return info;
    }

    private JsonMap buildNamedItem(String name) {
        JsonMap item = new JsonMap();
        item.put("name", name);
        return item;
    }

    private void writeAddHeader() {
        // Fits the video aspect into the receiver area, letterboxing or pillarboxing it. Example:
        // area 1920x1080, video 1080x1920 gives ratios 1.78 and 0.5625, so width (int) 607.5 =
        // 607, height 1080, offsetX (1920-607)/2 = 656, offsetY 0.
        float screenProportion = (float) this.airplayWidth / this.airplayHeight;
        float videoProportion = (float) this.width / this.height;
        LeLog.i(TAG, "screenProportion=" + screenProportion + ",videoProportion=" + videoProportion);
        int displayWidth;
        int displayHeight;
        if (screenProportion > videoProportion) {
            displayWidth = (int) (videoProportion * this.airplayHeight);
            displayHeight = this.airplayHeight;
        } else {
            displayWidth = this.airplayWidth;
            displayHeight = (int) (this.airplayWidth / videoProportion);
        }

        int offsetX = (this.airplayWidth - displayWidth) / 2;
        int offsetY = (this.airplayHeight - displayHeight) / 2;
        // Layout: zero size, type 0, 4, zeros through byte 39, then video width and height,
        // offsets and display size as floats in bytes 40 to 63, then zeros to byte 71.
        this.littleEndianHeader.position(0);
        this.littleEndianHeader.putInt(0);
        this.littleEndianHeader.putShort((short) 0);
        this.littleEndianHeader.putShort((short) 4);
        this.littleEndianHeader.putLong(0);
        this.littleEndianHeader.putLong(0);
        this.littleEndianHeader.putInt(0);
        this.littleEndianHeader.putInt(0);
        this.littleEndianHeader.putInt(0);
        this.littleEndianHeader.putInt(0);
        this.littleEndianHeader.putFloat(this.width);
        this.littleEndianHeader.putFloat(this.height);
        this.littleEndianHeader.putFloat(offsetX);
        this.littleEndianHeader.putFloat(offsetY);
        this.littleEndianHeader.putFloat(displayWidth);
        this.littleEndianHeader.putFloat(displayHeight);
        this.littleEndianHeader.putInt(0);
        this.littleEndianHeader.putInt(0);
        LeLog.i(TAG, "addHeaderBits:" + offsetX + "," + offsetY + "," + displayWidth + "," + displayHeight);
    }


    /**
     * Clearing the flag stops the loop within one dequeue timeout; the interrupt also cuts short
     * the 100 ms pause after the stats header.
     */
    public void stopEncoding() {
        this.running = false;
        try {
            interrupt();
        } catch (Exception e) {
            LeLog.w(TAG, e);
        }
    }
}
