/*
 * Screen for the course component that only inflates R.layout.dd_course_activity_main. onCreate
 * returns before calling super when PatchProxy reports the call as handled, which leaves the whole
 * setup to that handler.
 */
package com.quarizo.course.activator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quarizo.course.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DDCourseActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3344, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_course_activity_main);
    }


}
