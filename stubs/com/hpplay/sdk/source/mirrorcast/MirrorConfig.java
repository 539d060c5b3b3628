// Stand-in for the Lebo (hpplay) cast SDK's MirrorConfig (not served): the settings of a screen
// mirror session.
package com.hpplay.sdk.source.mirrorcast;

public class MirrorConfig {

    private boolean supported;
    private int width;
    private int height;
    private int audioChannels;
    private int audioSampleRate;
    private String deviceName;
    private AudioConfig audioConfig = new AudioConfig();

    public boolean isSupported() { return supported; }

    public void setSupported(boolean supported) { this.supported = supported; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public int getAudioChannels() { return audioChannels; }

    public void setAudioChannels(int audioChannels) { this.audioChannels = audioChannels; }

    public int getAudioSampleRate() { return audioSampleRate; }

    public void setAudioSampleRate(int audioSampleRate) { this.audioSampleRate = audioSampleRate; }

    public String getDeviceName() { return deviceName; }

    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }

    public AudioConfig getAudioConfig() { return audioConfig; }

    public void setAudioConfig(AudioConfig audioConfig) { this.audioConfig = audioConfig; }
}
