// Stand-in for android-gif-drawable (pl.droidsonroids.gif.GifImageView): an ImageView whose image
// resource (android:src in XML or setImageResource) is shown through the GifDrawable stand-in, so
// callers can cast getDrawable() to GifDrawable and start or stop it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySource(attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applySource(attrs);
    }

    private void applySource(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Only src is read here; the library also takes a GIF from android:background.
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (id != 0) {
            setImageResource(id);
        }
    }

    @Override
    public void setImageResource(int resId) {
        try {
            setImageDrawable(new GifDrawable(getResources(), resId));
        } catch (IOException | RuntimeException e) {
            super.setImageResource(resId);
        }
    }
}
