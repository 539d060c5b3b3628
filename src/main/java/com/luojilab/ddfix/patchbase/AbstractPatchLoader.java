package com.luojilab.ddfix.patchbase;

import java.util.Set;

/** Entry class of a patch dex: names the patch classes it carries. */
public abstract class AbstractPatchLoader {

    /**
     * Implemented inside the patch dex. Returns the class names the patch carries.
     */
    public abstract Set<String> getPatchedClasses();
}
