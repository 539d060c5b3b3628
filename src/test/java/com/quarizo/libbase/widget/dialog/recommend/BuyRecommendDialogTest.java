/*
 * Exercises BuyRecommendDialog, created through DialogFactory with an AudioEntity for a series
 * book. seriesBook fills the entity that the dialog renders. show sets the entity and a tag label,
 * then adds the dialog under a fragment tag. removed flushes the main looper and pending
 * transactions to see whether the fragment has left the manager. The tests set the tag label to
 * text, to empty and to null, and close the dialog through the close icon, the root layout and the
 * check button.
 */
package com.quarizo.libbase.widget.dialog.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.R;
import com.quarizo.libbase.baseui.BaseUiTestApp;
import com.quarizo.libbase.widget.dialog.DialogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The "after listening, buy this" recommendation: it shows the recommended series book or course
 * and closes on its close icon or a tap outside the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseUiTestApp.class)
public class BuyRecommendDialogTest {

    private static AudioEntity seriesBook() {
        AudioEntity entity = new AudioEntity();
        entity.setAudioType(100);
        entity.setGroupId("book-7");
        // The group title, not an audio title, is what the dialog puts in tvTitle.
        entity.setGroupTitle("西游记绘本");
        entity.setAudioIcon("");
        return entity;
    }

    private static BuyRecommendDialog show(FragmentActivity activity, String tag, String tagName) {
        BuyRecommendDialog dialog = (BuyRecommendDialog) new DialogFactory().create(DialogFactory.BUY_RECOMMEND);
        dialog.setAudioEntity(seriesBook());
        dialog.setTagName(tagName);
        dialog.show(activity.getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static boolean removed(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(tag) == null;
    }

    @Test
    public void showsTheRecommendedBookAndClosesOnCloseIcon() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuyRecommendDialog dialog = show(activity, "recommend", "新书推荐");

        Dialog window = dialog.getDialog();
        assertTrue(window.isShowing());
        assertEquals("西游记绘本", ((TextView) window.findViewById(R.id.tvTitle)).getText().toString());
        TextView tag = window.findViewById(R.id.tvTagName);
        // A non-empty tag name makes tvTagName visible and shows that text.
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("新书推荐", tag.getText().toString());

        window.findViewById(R.id.iv_close).performClick();
        assertTrue(removed(activity, "recommend"));
    }

    @Test
    public void emptyTagKeepsItsPlaceAndOutsideTapCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuyRecommendDialog dialog = show(activity, "plain", "");

        Dialog window = dialog.getDialog();
        // An empty tag name hides the label with INVISIBLE, not GONE, so the label still holds its
        // space in the layout.
        assertEquals(View.INVISIBLE, window.findViewById(R.id.tvTagName).getVisibility());
        // rlRoot is the area around the card; a click on it counts as a tap outside and closes the
        // dialog.
        window.findViewById(R.id.rlRoot).performClick();
        assertTrue(removed(activity, "plain"));
    }

    @Test
    public void checkOpensTheBookAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // setTagName accepts a null label, and the dialog still shows.
        BuyRecommendDialog dialog = show(activity, "check", null);
        // Comparing the class itself checks that BUY_RECOMMEND yields exactly BuyRecommendDialog
        // and not a subclass.
        assertSame(BuyRecommendDialog.class, dialog.getClass());

        // Only the dismissal after btnCheck is observed; what the button opens for the book is not
        // checked here.
        dialog.getDialog().findViewById(R.id.btnCheck).performClick();
        assertTrue(removed(activity, "check"));
    }
}
