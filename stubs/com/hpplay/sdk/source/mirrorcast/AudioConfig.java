// Stand-in for the Lebo (hpplay) cast SDK's audio config of a mirror session (not served): holds
// the stream the encoded data goes to.
package com.hpplay.sdk.source.mirrorcast;

import java.io.FileOutputStream;

public class AudioConfig {

    private FileOutputStream outputStream;

    public FileOutputStream getOutputStream() {
        return outputStream;
    }

    public void setOutputStream(FileOutputStream outputStream) {
        this.outputStream = outputStream;
    }
}
