/*
 * Bare activity that only inflates the course main layout in onCreate and holds no state.
 */
package com.quarizo.ddcourse.activator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quarizo.ddcourse.AppResources;

public class DDCourseActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.dd_course_activity_main);
    }
}
