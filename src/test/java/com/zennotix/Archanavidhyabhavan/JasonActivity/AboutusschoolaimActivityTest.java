/*
 * Robolectric tests of the About screen against ApiServer's mock API. They cover a shown reply, a
 * reply with success "0", a refused connection, a 404, and a call that fails after the screen is
 * gone.
 */
package com.zennotix.Archanavidhyabhavan.JasonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zennotix.Archanavidhyabhavan.ApiServer;
import com.zennotix.Archanavidhyabhavan.R;
import com.zennotix.Archanavidhyabhavan.Rest.RetroClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutusschoolaimActivityTest {
    @Rule
    public ApiServer api = new ApiServer();

    /**
     * Registers a one-item mission/vision reply with the given success flag, builds the screen,
     * and waits until the loader imageView is hidden, which marks the reply as handled. await
     * gives up after two seconds, and the checks then fail rather than hang.
     */
    private AboutusschoolaimActivity open(String success) throws Exception {
        // Title and description are HTML, so matching plain text checks that the markup is
        // rendered. image_path points at the mock server, so the picture request shows up in
        // paths.
        api.answers.put("/missionvision", "{\"success\":\"" + success + "\",\"data\":[{\"title\":\"<b>Our Mission</b>\","
                + "\"description\":\"<p>Every child learns.</p>\",\"image_path\":\"" + RetroClient.BASE_URL + "img/\",\"image\":\"m.png\"}]}");
        final AboutusschoolaimActivity activity = Robolectric.buildActivity(AboutusschoolaimActivity.class).setup().get();
        ApiServer.await(() -> activity.findViewById(R.id.imageView).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void showsTitleDescriptionAndPictureFromServer() throws Exception {
        AboutusschoolaimActivity activity = open("1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_main).getVisibility());
        assertEquals("Our Mission", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Every child learns.", ((TextView) activity.findViewById(R.id.txt_htmltext)).getText().toString().trim());
        // Picasso fetches the picture off the main thread, so its request may arrive after the
        // text is already set.
        ApiServer.await(() -> api.paths.contains("/img/m.png"));
        assertTrue(api.paths.contains("/img/m.png"));
    }

    @Test
    public void successZeroLeavesContentEmpty() throws Exception {
        AboutusschoolaimActivity activity = open("0");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_main).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.txt_htmltext)).getText().toString());
        assertFalse(api.paths.contains("/img/m.png"));
    }

    @Test
    public void failedCallToastsTryAgain() throws Exception {
        // A stopped server refuses the connection, so the call fails instead of returning a
        // status.
        api.server.shutdown();
        AboutusschoolaimActivity activity = open("1");
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.sv_main).getVisibility());
    }

    @Test
    public void errorStatusToastsTryAgain() throws Exception {
        // Nothing is registered for /missionvision, so the dispatcher answers 404. The wait is on
        // the toast because no content ever loads.
        final AboutusschoolaimActivity activity = Robolectric.buildActivity(AboutusschoolaimActivity.class).setup().get();
        ApiServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.sv_main).getVisibility());
    }

    @Test
    public void callFailingAfterLeavingIsNoCrash() throws Exception {
        api.failAfterLeaving(() -> Robolectric.buildActivity(AboutusschoolaimActivity.class).setup());
        // failAfterLeaving destroys the screen before the call fails, so any toast here would come
        // from a callback reaching a finished screen.
        assertNull(ShadowToast.getLatestToast());
    }
}
