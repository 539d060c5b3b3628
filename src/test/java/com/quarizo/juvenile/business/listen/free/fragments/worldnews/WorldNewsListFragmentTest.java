package com.quarizo.juvenile.business.listen.free.fragments.worldnews;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.listen.free.FreeBlockListV2Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The world news section lists the news the backend serves and, with no further page, ends the
 * list with the "no more" row.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application: its creators set up the environment, the store and the routes.
@Config(application = JuvenileApplication.class)
public class WorldNewsListFragmentTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheNewsAndEndsTheList() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("worldNewsVisible", "1");
        FreeBlockListV2Activity activity = AccountTestSupport.open("/go/free_block_activity_v2", extras, FreeBlockListV2Activity.class);
        // With world news alone there are no tabs, so the fragment sits in the single content
        // container.
        final WorldNewsListFragment fragment = (WorldNewsListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.idFragmentContent);

        // The wrapper counts no rows until the backend answers, so wait for any row before
        // checking the exact count.
        waitFor("the news", () -> fragment.getPresenter().getLoadMoreWrapper().getItemCount() > 0);
        // the news row and the "no more" row; the load-more footer is off with no further page
        assertEquals(2, fragment.getPresenter().getLoadMoreWrapper().getItemCount());
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Rows bind only after the list is measured and laid out, so position 0 then has a view
        // holder to read the title from.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle);
        assertEquals("少年头条 今日要闻", title.getText().toString());
        boolean asked = false;
        for (StubBackend.Request request : backend.requests()) {
            // requestFlag=2 asks the shared endpoint for world news rather than the captain's
            // broadcasts.
            asked |= request.path.equals("/app-api-free-server/white/frees.json") && request.query.contains("requestFlag=2");
        }
        assertTrue(asked);
    }
}
