// Stand-in for the RongCloud IM SDK (io.rong.imlib.AnnotationNotFoundException).
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {
    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
