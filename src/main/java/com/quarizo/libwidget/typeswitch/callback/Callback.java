/*
 * Serializable base for a view-state callback: a subclass supplies a layout id, and the base class
 * builds a clickable view from it. A View, a Context and an OnReloadListener are set through setup
 * or the package-private constructor. getView inflates the layout using that context and wires a
 * click handler. The handler tracks the click, then forwards it to the listener unless
 * shouldInterceptReload returns true. copy clones the object through a Java serialization round
 * trip.
 */
package com.quarizo.libwidget.typeswitch.callback;

import android.content.Context;
import android.view.View;

import com.luojilab.ddfix.patchbase.DDIncementalChange;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class Callback implements Serializable {
    static DDIncementalChange $ddIncementalChange;

    public interface OnReloadListener {

        public void onReload(View v);
    }


    /**
     * These fields are not transient, so copy tries to serialize the view, context and listener
     * along with the subclass state.
     */
    private OnReloadListener reloadListener;
    private View view;
    private Context context;

    /**
     * A return value of 0 lets getView hand back a view that was already set instead of inflating
     * one.
     */
    protected abstract int getLayoutId();

    public Callback() {
    }

    /**
     * Package-private, so only classes in this package can build a callback that is already bound
     * to a view.
     */
    Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.view = view;
        this.context = context;
        this.reloadListener = onReloadListener;
    }

    /**
     * Overwrites all three fields, nulls included, and returns this so that getView can be chained
     * on the result.
     */
    public Callback setup(View view, Context context, OnReloadListener onReloadListener) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1705181720, new Object[]{view, context, onReloadListener})) {
            return (Callback) $ddIncementalChange.accessDispatch(this, 1705181720, view, context, onReloadListener);
        } else {
            this.view = view;
            this.context = context;
            this.reloadListener = onReloadListener;
            return this;
        }
    }

    public View getView() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 397619558, new Object[0])) {
            return (View) $ddIncementalChange.accessDispatch(this, 397619558);
        } else if (getLayoutId() == 0 && view != null) {
            return view;
        } else {
            // The context must already be set by setup or the constructor, since it is passed to
            // the inflater with no parent.
            view = AutoPointInflater.inflateLayout(context, getLayoutId(), null);
            view.setOnClickListener(new View.OnClickListener() {
                static DDIncementalChange $ddIncementalChange;

                @Override
                public void onClick(View v) {
                    // Tracking runs before the hook check, so each click is recorded even when the
                    // rest of the handler is dispatched.
                    AutoPointHelper.getInstance().trackClick(v);
                    if ($ddIncementalChange != null
                            && $ddIncementalChange.isNeedPatch(this, -1912803358, new Object[]{v})) {
                        $ddIncementalChange.accessDispatch(this, -1912803358, v);
                    } else if (shouldInterceptReload(context, Callback.this.view)) {

                    } else {
                        // With no listener set, a click that is not intercepted does nothing.
                        if (reloadListener != null) {
                            reloadListener.onReload(v);
                        }
                    }
                }
            });
            return view;
        }
    }

    /**
     * Deep copy made by writing this object to a byte array and reading it back. It yields a copy
     * only when every field value can be serialized.
     */
    public Callback copy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 941373833, new Object[0])) {
            return (Callback) $ddIncementalChange.accessDispatch(this, 941373833);
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(this);
            } catch (IOException e) {
                // After a failed write, bos holds incomplete bytes; the read below then fails as
                // well, and copy returns null.
                e.printStackTrace();
            }
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            Object obj = null;
            try {
                ObjectInputStream ois = new ObjectInputStream(bis);
                obj = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If either step failed, obj is still null, and casting it returns null rather than
            // throwing.
            return (Callback) obj;
        }
    }

    /**
     * Subclasses override this to return true and keep clicks from reaching the reload listener;
     * the default never intercepts.
     */
    protected boolean shouldInterceptReload(Context context, View view) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, -1928445922, new Object[]{context, view})) {
            return (Boolean) $ddIncementalChange.accessDispatch(this, -1928445922, context, view);
        } else {
            return false;
        }
    }

}
