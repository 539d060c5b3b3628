// Stand-in for the Robust hot-fix library (not served): the type of the per-class patch field.
// No patch is ever installed here, so the fields stay null.
package com.meituan.robust;

public interface ChangeQuickRedirect {
}
