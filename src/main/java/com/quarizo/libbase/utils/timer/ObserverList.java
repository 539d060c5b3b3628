/*
 * Keeps a list of observers that can be added to or removed from while it is being walked.
 * beginIteration marks the list busy and hands out one shared SnapshotIterator fixed to the
 * current list and its size. Any add or remove made before endIteration goes to a copy made on the
 * first change, and endIteration swaps that copy in. Calls must be paired, begin then end, and
 * cannot be nested.
 */
package com.quarizo.libbase.utils.timer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class ObserverList<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the list that walkers read; it is replaced by the copy after an iteration in which
     * the list changed.
     */
    private ArrayList<T> observers = new ArrayList();
    private boolean iterating;
    /**
     * The copy is created lazily on the first change during an iteration, and stays null when
     * nothing changed.
     */
    private ArrayList<T> snapshot;
    /**
     * One iterator is reused for every iteration, which is why only one iteration can run at a
     * time.
     */
    private final ObserverList.SnapshotIterator<T> iterator = new ObserverList.SnapshotIterator();

    // while iterating, changes go to a copy so the iterated list stays unchanged
    private ArrayList<T> activeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11256,
                new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (this.iterating) {
            // Example: with observers [A, B], if B is removed during iteration, the copy becomes
            // [A] while the iterator still walks [A, B] with count 2, so B still gets this pass.
            if (this.snapshot == null) {
                this.snapshot = new ArrayList(this.observers);
            }

            return this.snapshot;
        } else {
            return this.observers;
        }
    }

    public ObserverList.SnapshotIterator<T> beginIteration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11257,
                new Class[0], SnapshotIterator.class);
        if (result.isSupported) {
            return (SnapshotIterator) result.result;
        }
        if (this.iterating) {
            // Nested or unended iteration is refused, so a begin without a matching end would
            // leave every later beginIteration throwing.
            throw new IllegalStateException("Iteration already started");
        } else {
            this.iterating = true;
            this.snapshot = null;
            this.iterator.items = this.observers;
            this.iterator.count = this.observers.size();
            return this.iterator;
        }
    }

    public void endIteration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11258, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (!this.iterating) {
            throw new IllegalStateException("Iteration not started");
        } else {
            this.iterating = false;
            // This runs only when the copy exists: the copy becomes the live list, and the old
            // list, still held by the iterator, is emptied so the shared iterator keeps no stale
            // observers.
            if (this.snapshot != null) {
                this.observers = this.snapshot;
                this.iterator.items.clear();
                this.iterator.count = 0;
            }

            this.snapshot = null;
        }
    }

    public int size() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11259,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // During an iteration that made changes, this counts the copy, so the result can differ
        // from the iterator's count.
        return this.activeList().size();
    }

    public void add(T observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 11260,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        this.activeList().add(observer);
    }

    public void remove(T observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 11262,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        this.activeList().remove(observer);
    }

    public static class SnapshotIterator<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayList<T> items;
        /**
         * The size is fixed at beginIteration, so observers added later in the same pass are not
         * reached.
         */
        private int count;

        SnapshotIterator() {
        }

        public T get(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false,
                    11264, new Class[]{int.class}, Object.class);
            if (result.isSupported) {
                return (T) result.result;
            }
            // The index is not checked against count; it is bounded only by the underlying list.
            return this.items.get(i);
        }

        public int size() {
            return this.count;
        }
    }
}
