/*
 * Drives Home's overflow menu and the screens it opens, starting from a fresh Home over empty
 * temporary storage. Tests tap views by id and read the intents Home asked to start from
 * Robolectric's queue. Robolectric only records those starts, so Exit and Privacy_policy are built
 * by hand from the captured intents. assertMenu and assertHighlighted check what is visible after
 * each step.
 */
package com.velreria.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/** Jobs 6-10: Home's menu, rate us, share app, privacy policy and exit. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    static final String STORE = "play.google.com/store/apps/details?id=com.velreria.hdvideoplayer";
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    ActivityController<MainActivity> controller;
    MainActivity home;

    @Before
    public void startHome() {
        controller = AppStart.launch(storage.getRoot());
        home = controller.get();
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
    }

    /** Only the given entry's row carries selected_list_bg; 0 for none. */
    private void assertHighlighted(int selected) {
        for (int id : new int[]{R.id.rate_us_linear, R.id.share_app_linear, R.id.pp_linear}) {
            if (id == selected) {
                // getCreatedFromResId names the drawable resource the background came from, so the
                // check compares resource ids rather than pixels.
                assertEquals(R.drawable.selected_list_bg, shadowOf(home.findViewById(id).getBackground()).getCreatedFromResId());
            } else {
                assertNull(home.findViewById(id).getBackground());
            }
        }
    }

    private void assertMenu(int visibility, int moreIcon) {
        assertEquals(visibility, home.findViewById(R.id.popup_bg).getVisibility());
        assertEquals(moreIcon, shadowOf(((ImageView) home.findViewById(R.id.more)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Each call removes one intent from the queue, so two starts need two calls, and a call on an
     * empty queue gives null.
     */
    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void moreTogglesTheMenuAndATapOutsideOrResumeClosesIt() {
        tap(R.id.more);
        assertMenu(View.VISIBLE, R.drawable.more_press);
        tap(R.id.more);
        assertMenu(View.INVISIBLE, R.drawable.more);

        tap(R.id.more);
        tap(R.id.share_app);
        // out_touch must close the open menu and also clear the highlight that tapping share_app
        // left behind.
        tap(R.id.out_touch);
        assertMenu(View.INVISIBLE, R.drawable.more);
        assertHighlighted(0);

        tap(R.id.more);
        tap(R.id.pp);
        // A pause and resume cycle, as when coming back from another screen, must close the menu
        // and clear the highlight just like a tap outside.
        controller.pause().resume();
        assertMenu(View.INVISIBLE, R.drawable.more);
        assertHighlighted(0);
    }

    @Test
    public void rateUsOpensTheStoreOrElseItsWebPage() throws Exception {
        tap(R.id.rate_us);
        assertHighlighted(R.id.rate_us_linear);
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.velreria.hdvideoplayer"), market.getData());
        // The flags are compared as one whole value, so adding or dropping any single flag fails.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        assertEquals(flags, market.getFlags());

        // Nothing handles market:, a browser handles http.
        shadowOf(home.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no registered activity resolves throws
        // instead of being queued. The market intent therefore fails, and Home has to fall back to
        // the http page.
        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        // Implicit startActivity intents carry CATEGORY_DEFAULT, so a filter without it would
        // never match the web intent.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, filter);
        tap(R.id.rate_us);
        Intent web = started();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://" + STORE, web.getDataString());
    }

    @Test
    public void shareAppSendsTheStoreAddress() {
        tap(R.id.share_app);
        assertHighlighted(R.id.share_app_linear);
        Intent send = started();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the ending is checked, so any text may come before the address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + STORE));
    }

    @Test
    public void privacyPolicyOpensAndShowsThePolicy() {
        tap(R.id.pp);
        assertHighlighted(R.id.pp_linear);
        // setup takes the new Privacy_policy through create, start and resume, the same as a real
        // launch.
        Privacy_policy policy = Robolectric.buildActivity(Privacy_policy.class, started()).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        policy.getWindow().getDecorView().findViewsWithText(shown, policy.getString(R.string.privacy_policy),
                View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the window must show the privacy_policy string; zero or a duplicate
        // fails.
        assertEquals(1, shown.size());
    }

    @Test
    public void backOpensExitWhoseNoReturnsHomeAndYesCloses() {
        // Both the back view and the system back key must start Exit, and neither may finish Home
        // itself.
        tap(R.id.back);
        assertEquals(Exit.class.getName(), started().getComponent().getClassName());
        home.onBackPressed();
        Intent exitIntent = started();
        assertEquals(Exit.class.getName(), exitIntent.getComponent().getClassName());
        assertFalse(home.isFinishing());

        // Exit is built twice from the same intent because each button finishes the instance it
        // belongs to.
        Exit exit = Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(home.isFinishing());

        exit = Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }
}
