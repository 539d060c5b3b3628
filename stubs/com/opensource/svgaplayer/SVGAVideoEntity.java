// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAVideoEntity (not served): a parsed SVGA
// animation; the stand-in carries only its size and frame data as the callers pass it around.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private int frames;
    private int fps;

    /**
     * Always 0 in this stub; the real entity gives the parsed animation's frame count.
     */
    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return fps;
    }
}
