// Stand-in for Google's flexbox-layout 1.x (com.google.android.flexbox.FlexDirection; the served
// 3.x is built on androidx): the main-axis directions.
package com.google.android.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FlexDirection {
    int ROW = 0;
    int ROW_REVERSE = 1;
    int COLUMN = 2;
    int COLUMN_REVERSE = 3;
}
