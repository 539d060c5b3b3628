/*
 * Holds Callback instances, one per Callback class, and shows the view of one of them as its only
 * child. setupCallback prepares an instance with this layout's context and reload listener and
 * registers it. showCallback then swaps the shown view, either on the main thread directly or by
 * posting the swap there. Each non-constructor method first checks the static dispatcher and, when
 * it takes the call, skips its own body.
 */
package com.quarizo.libwidget.typeswitch.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.quarizo.libwidget.typeswitch.ThreadUtils;
import com.quarizo.libwidget.typeswitch.callback.Callback;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    /**
     * When this is non-null and isNeedPatch accepts a method's integer key and arguments,
     * accessDispatch runs in place of that method's body; while it is null every method runs its
     * own code.
     */
    static DDIncementalChange $ddIncementalChange;


    private Callback.OnReloadListener onReloadListener;
    private Context context;
    /**
     * Keyed by each callback's runtime class, so there is at most one instance per class, and the
     * first one registered for a class is kept.
     */
    private Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Object successView;


    public LoadLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Callbacks set up through setupCallback need this constructor, because the one-argument form
     * leaves context and onReloadListener null and setupCallback would pass those nulls to setup.
     */
    public LoadLayout(@NonNull Context context, Callback.OnReloadListener onReloadListener) {
        this(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public void setupCallback(Callback callback) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -813033320, new Object[]{callback})) {
            $ddIncementalChange.accessDispatch(this, -813033320, callback);
        } else {
            // Sets up and registers the object returned by copy() rather than the argument itself,
            // with null as the first setup argument.
            Callback callbackCopy = callback.copy();
            callbackCopy.setup(null, context, onReloadListener);
            addCallback(callbackCopy);
        }
    }

    public void addCallback(Callback callback) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1635946564, new Object[]{callback})) {
            $ddIncementalChange.accessDispatch(this, -1635946564, callback);
        } else if (!callbacks.containsKey(callback.getClass())) {
            callbacks.put(callback.getClass(), callback);
        }
    }

    public void showCallback(Class<? extends Callback> callback) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1814769780, new Object[]{callback})) {
            $ddIncementalChange.accessDispatch(this, 1814769780, callback);
        } else if (!callbacks.containsKey(callback)) {
            // An unregistered class fails here, before any thread hop; a null class fails too,
            // with a NullPointerException from getSimpleName.
            throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", callback.getSimpleName()));
        } else if (ThreadUtils.isMainThread()) {
            showCallbackView(callback);
        } else {
            // Off the main thread the swap is queued with View.post, because Android views may
            // only be changed on the main thread.
            postToMainThread(callback);
        }
    }

    private void postToMainThread(final Class<? extends Callback> callback) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -542180968, new Object[]{callback})) {
            $ddIncementalChange.accessDispatch(this, -542180968, callback);
        } else {
            post(
                    new Runnable() {
                        static DDIncementalChange $ddIncementalChange;

                        @Override
                        public void run() {
                            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1548812690, new Object[0])) {
                                $ddIncementalChange.accessDispatch(this, 1548812690);
                            } else {
                                LoadLayout.this.showCallbackView(callback);
                            }
                        }
                    }
            );
        }
    }

    private void showCallbackView(Class<? extends Callback> callback) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1870479311, new Object[]{callback})) {
            $ddIncementalChange.accessDispatch(this, 1870479311, callback);
            return;
        }
        // Clearing first keeps at most one child; the loop then adds the view of the single key
        // equal to the requested class, or nothing if none matches.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        for (Class<? extends Callback> cls : this.callbacks.keySet()) {
            if (cls == callback) {
                addView(this.callbacks.get(cls).getView());
            }
        }
    }

    public View getSuccessView(Class<? extends Callback> clazz) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1162421254, new Object[]{clazz})) {
            return (View) $ddIncementalChange.accessDispatch(this, 1162421254, clazz);
        }
        // Reads the registered callback's view without changing the layout; an unregistered class
        // gets null from the map and so throws a NullPointerException.
        return callbacks.get(clazz).getView();
    }
}
