// Stand-in for the Sensors Analytics SDK's marker annotation
// (com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented, not served) that its build plugin
// puts on instrumented methods.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface SensorsDataInstrumented {
}
