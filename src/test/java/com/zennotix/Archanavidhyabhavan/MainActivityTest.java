/*
 * Robolectric tests of the home screen. They check the picture slider loaded from /slider, with
 * its arrows and automatic advance, and that the advance stops once the screen is destroyed. They
 * also check which screen, web page or dialog each tile opens, and that with no network the screen
 * toasts instead of opening anything. ApiServer supplies the mock API and records every requested
 * path, which is how picture loads are observed.
 */
package com.zennotix.Archanavidhyabhavan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;

import com.zennotix.Archanavidhyabhavan.Fragment.InfrastructureActivity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.AboutusschoolaimActivity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.Achievement_activity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.Activity_FacilityActivity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.Calendar_ExamSch_TImeTableActivity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.GallerActivity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.NewsNoticeActivity;
import com.zennotix.Archanavidhyabhavan.JasonActivity.VideoActivity;
import com.zennotix.Archanavidhyabhavan.Rest.RetroClient;
import com.zennotix.Archanavidhyabhavan.StaticActivity.ContectUsActivity;
import com.zennotix.Archanavidhyabhavan.StaticActivity.PrincipalActivity;
import com.zennotix.Archanavidhyabhavan.Studentlogin.Activity.LoginMainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ApiServer api = new ApiServer();

    @Before
    public void setUp() {
        // The image path points at the mock server and %d becomes the item number, so the three
        // items request /img/1.png, /img/2.png and /img/3.png.
        String item = "{\"image_path\":\"" + RetroClient.BASE_URL + "img/\",\"image\":\"%d.png\"}";
        api.answers.put("/slider", "{\"success\":\"1\",\"data\":["
                + String.format(item, 1) + "," + String.format(item, 2) + "," + String.format(item, 3) + "]}");
    }

    @Test
    public void sliderShowsServerPicturesMovesByArrowsAndAdvancesByItself() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        final ViewPager pager = activity.findViewById(R.id.news_slider);
        // A ViewPager builds the current page and one neighbour by default, so right after loading
        // only pictures 1 and 2 are requested.
        ApiServer.await(() -> pager.getAdapter() != null && api.paths.contains("/img/2.png"));
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(api.paths.contains("/img/1.png"));

        activity.findViewById(R.id.right_nav).performClick();
        activity.findViewById(R.id.right_nav).performClick();
        // Each right arrow click moves one page: from 0 to 1, then to 2.
        assertEquals(2, pager.getCurrentItem());
        ApiServer.await(() -> api.paths.contains("/img/3.png"));
        assertTrue(api.paths.contains("/img/3.png"));
        activity.findViewById(R.id.left_nav).performClick();
        assertEquals(1, pager.getCurrentItem());
        // From page 1 the first press reaches 0, and the second leaves it at 0 without wrapping to
        // the last page.
        activity.findViewById(R.id.left_nav).performClick();
        activity.findViewById(R.id.left_nav).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Pausing and resuming binds twice more; still one loop steps the slider, a page a tick.
        final int[] loads = {0}, steps = {0};
        // Counts adapter replacements, which is how the two extra loads after resuming are
        // observed.
        pager.addOnAdapterChangeListener((view, from, to) -> loads[0]++);
        controller.pause().resume();
        ApiServer.await(() -> loads[0] == 2);
        // Registered only after the reloads settle, so steps counts just the automatic advances.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                steps[0]++;
            }
        });
        // Fifteen seconds of looper time pass with no real waiting, and the timed advances run as
        // they were posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(2, steps[0]);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void leavingStopsTheSliderAndALateFailureIsNoCrash() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final ViewPager pager = controller.get().findViewById(R.id.news_slider);
        ApiServer.await(() -> pager.getAdapter() != null);
        // The hold, destroy and drop sequence runs with the slider loaded, so both the stopped
        // advance and the late failure are exercised on a live adapter.
        api.failAfterLeaving(() -> controller);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Still on the first page after fifteen seconds, so no advance ran after destroy.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pairs each tile's id with the activity class its click should start.
        Object[][] tiles = {{R.id.ll_about, AboutusschoolaimActivity.class}, {R.id.ll_contectus, ContectUsActivity.class},
                {R.id.ll_management, InfrastructureActivity.class}, {R.id.ll_admission, Achievement_activity.class},
                {R.id.ll_principal, PrincipalActivity.class}, {R.id.ll_news, NewsNoticeActivity.class},
                {R.id.ll_activity, Activity_FacilityActivity.class}, {R.id.ll_calendar, Calendar_ExamSch_TImeTableActivity.class},
                {R.id.ll_login, LoginMainActivity.class}};
        for (Object[] tile : tiles) {
            activity.findViewById((Integer) tile[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // start caused by its own click.
            assertEquals(((Class<?>) tile[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        activity.findViewById(R.id.ll_syllabus).performClick();
        // The syllabus and ranker tiles open web pages through ACTION_VIEW instead of an activity
        // of the app.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://school.example/", page.getDataString());
        activity.findViewById(R.id.ll_ranker).performClick();
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://www.facebook.com/"));

        // The gallery tile opens a choice dialog. choices holds the id clicked inside it on each
        // round, and screens holds the activity that choice should start.
        int[][] choices = {{R.id.ll_galler}, {R.id.ll_video}};
        Class<?>[] screens = {GallerActivity.class, VideoActivity.class};
        for (int i = 0; i < 2; i++) {
            // The dialog is opened afresh each round because a choice closes it, as the isShowing
            // check confirms.
            activity.findViewById(R.id.ll_galler).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(choices[i][0]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void offlineToastsInsteadOfOpening() {
        ConnectivityManager manager = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Config.checkConnection returns false.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launch itself already toasts; note the spaces around the text.
        assertEquals(" No internet available ", ShadowToast.getTextOfLatestToast());

        // Cleared so that the count below covers only the two clicks.
        ShadowToast.reset();
        activity.findViewById(R.id.ll_about).performClick();
        activity.findViewById(R.id.ll_galler).performClick();
        // Neither click starts anything or opens the gallery dialog; each one only toasts.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(" No internet available ", ShadowToast.getTextOfLatestToast());
    }
}
