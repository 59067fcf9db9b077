/*
 * Robolectric tests of the timetable screen. They cover rows built from a reply, the not-found
 * picture for an empty list, and the loader, toast and visibility results of a refused connection,
 * a 404, and a call failing after the screen closes.
 */
package com.zennotix.Archanavidhyabhavan.JasonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennotix.Archanavidhyabhavan.ApiServer;
import com.zennotix.Archanavidhyabhavan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Calendar_ExamSch_TImeTableActivityTest {
    @Rule
    public ApiServer api = new ApiServer();

    /**
     * Wraps the given comma-separated entry objects in a success "1" reply, so open("") yields an
     * empty data array. It then waits for the loader imageView to hide.
     */
    private Calendar_ExamSch_TImeTableActivity open(String data) throws Exception {
        api.answers.put("/timetable", "{\"success\":\"1\",\"data\":[" + data + "]}");
        final Calendar_ExamSch_TImeTableActivity activity = Robolectric.buildActivity(Calendar_ExamSch_TImeTableActivity.class).setup().get();
        ApiServer.await(() -> activity.findViewById(R.id.imageView).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Reads the text of one TextView inside a list row.
     */
    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOneRowPerEntry() throws Exception {
        Calendar_ExamSch_TImeTableActivity activity = open("{\"title\":\"Std 1\",\"description\":\"8:00 to 13:00\"},"
                + "{\"title\":\"Std 5\",\"description\":\"8:00 to 14:30\"}");
        final RecyclerView list = activity.findViewById(R.id.rv_list);
        // Rows are laid out after the adapter is set, so the child count is awaited. Two entries
        // should give two children, in reply order.
        ApiServer.await(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_notfound).getVisibility());
        assertEquals("Std 1", text(list.getChildAt(0), R.id.txt_title));
        assertEquals("8:00 to 13:00", text(list.getChildAt(0), R.id.txt_description));
        assertEquals("Std 5", text(list.getChildAt(1), R.id.txt_title));
    }

    @Test
    public void emptyListShowsNotFound() throws Exception {
        Calendar_ExamSch_TImeTableActivity activity = open("");
        assertEquals(View.GONE, activity.findViewById(R.id.rv_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_notfound).getVisibility());
    }

    @Test
    public void failedCallToastsTryAgain() throws Exception {
        // A refused connection is told apart from an empty reply: both views stay hidden and only
        // the toast reports it.
        api.server.shutdown();
        Calendar_ExamSch_TImeTableActivity activity = open("");
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_notfound).getVisibility());
    }

    @Test
    public void errorStatusHidesLoaderAndToastsTryAgain() throws Exception {
        // No /timetable answer is registered, so the call gets a 404 reply rather than a failure,
        // and the loader must still end up hidden.
        final Calendar_ExamSch_TImeTableActivity activity = Robolectric.buildActivity(Calendar_ExamSch_TImeTableActivity.class).setup().get();
        ApiServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void callFailingAfterLeavingIsNoCrash() throws Exception {
        // The screen is destroyed before the connection drops, so a toast here would come from a
        // callback reaching a finished screen.
        api.failAfterLeaving(() -> Robolectric.buildActivity(Calendar_ExamSch_TImeTableActivity.class).setup());
        assertNull(ShadowToast.getLatestToast());
    }
}
