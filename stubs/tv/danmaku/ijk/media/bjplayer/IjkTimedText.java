// Stand-in for the ijk media player's timed text (tv.danmaku.ijk.media.bjplayer.IjkTimedText).
package tv.danmaku.ijk.media.bjplayer;

public class IjkTimedText {

    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
