// Stand-in for the hjq toast library's com.hjq.toast.ToastUtils (not served): one shared toast
// whose gravity and view are kept for later toasts; show() puts the text into the view's first
// TextView (or shows the plain text) on an android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drasazo.creator.AppDelegate;

public final class ToastUtils {
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;
    private static View view;
    private static Toast toast;

    private ToastUtils() {
    }

    /**
     * The application is ignored, unlike the library, whose init sets up its toast from it; each
     * show here takes the context from AppDelegate instead and does nothing while that is null.
     */
    public static void init(Application application) {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void setView(View view) {
        ToastUtils.view = view;
    }

    public static void show(CharSequence text) {
        Context context = AppDelegate.getApplicationContext();
        if (context == null || text == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        if (view != null) {
            TextView textView = findTextView(view);
            if (textView != null) {
                textView.setText(text);
            }
            toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }

    private static TextView findTextView(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
