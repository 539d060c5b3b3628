// Stand-in for the hot-fix runtime's patch hook (com.luojilab.ddfix.patchbase.DDIncementalChange).
// The hook fields that hold it stay null in this build, so every method runs its own body.
package com.luojilab.ddfix.patchbase;

public interface DDIncementalChange {

    /** True when a loaded patch replaces the method with this id on this object (or class, for null). */
    boolean isNeedPatch(Object target, int methodId, Object... args);

    /** Runs the patched method body and returns its result. */
    Object accessDispatch(Object target, int methodId, Object... args);
}
