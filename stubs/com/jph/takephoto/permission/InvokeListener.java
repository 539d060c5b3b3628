// Stand-in for TakePhoto (com.jph.takephoto.permission.InvokeListener, not served): asked before a
// pick whether its permissions are there (WAIT: the pick is held until they are answered).
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
