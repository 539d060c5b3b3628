// Stand-in for the Tencent X5 web kernel
// (com.tencent.smtt.export.external.interfaces.WebResourceError, not served): why a request of a
// page failed.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {

    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
