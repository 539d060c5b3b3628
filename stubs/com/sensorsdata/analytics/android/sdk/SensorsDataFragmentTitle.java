// Stand-in for the Sensors Analytics SDK's annotation
// (com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle, not served) that names a
// fragment's page title for the page-view tracker.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SensorsDataFragmentTitle {
    String title() default "";
}
