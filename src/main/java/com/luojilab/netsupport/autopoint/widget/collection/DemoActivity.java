/*
 * Fills a local list with nine Bean items in onCreate, with i running from 0 to 8; for example,
 * item 3 gets t1 "order:3" and t2 "name:3".
 */
package com.luojilab.netsupport.autopoint.widget.collection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<Bean> objs = new ArrayList<>();
        for (int i = 0; i<9; i++){
            Bean b = new Bean();
            b.t1 = "order:"+i;
            b.t2 = "name:"+i;
            objs.add(b);
        }


    }

    /**
     * A non-static inner class, so each Bean keeps a reference to its enclosing activity.
     */
    public class Bean{
        public String t1;
        public String t2;
    }
}
