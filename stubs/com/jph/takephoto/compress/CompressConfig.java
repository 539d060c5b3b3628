// Stand-in for TakePhoto (com.jph.takephoto.compress.CompressConfig, not served): the size limit of
// a compressed picture. The stand-in picker keeps it but does not compress.
package com.jph.takephoto.compress;

public class CompressConfig {

    private int maxSize = 100 * 1024;

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
