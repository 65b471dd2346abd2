/*
 * Tests MainActivity from start: the home idiom loaded from the local server into word_layout, one
 * character per cell, with its story and playback. It also tests the error dialog shown when the
 * server cannot be reached, with its retry and close buttons, and the free-times dialog's reward
 * video. Each test starts the server in setUp; a test may stop it to simulate an outage. The
 * static helpers tap, utilToast and startHome are shared: GeneralTest uses tap and utilToast.
 * Views are counted under android.R.id.content to tell whether a dialog sits on top of the layout.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;
import com.vr9.cv62.tvl.bean.HomeIdiomBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.storage.KeyValueStore;

/**
 * Start and home: the home idiom from the server, the error dialog with retry, and the free-times
 * dialog's reward video.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        // The server can be null here because serverDownShowsErrorDialogThatRetriesAndCloses ends
        // with it stopped and cleared.
        if (server != null) {
            server.stop(0);
        }
    }

    /** A tap well after the last one (isFastClick reads the real clock), so it goes through. */
    static void tap(View view) throws InterruptedException {
        // performClick returns false when the view has no click listener, so assertTrue fails a
        // tap on a dead view; idling afterwards runs the work the click posted.
        Thread.sleep(510);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ViewGroup content(MainActivity activity) {
        // One child under the content root is the layout alone; a second child is a dialog laid
        // over it, which is how the tests below detect the error dialog.
        return activity.findViewById(android.R.id.content);
    }

    static MainActivity startHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first cell in word_layout means the server's answer has arrived; settle then lets
        // the delayed posts that follow run out.
        Host.waitFor(() -> activity.word_layout.getChildCount() > 0);
        Host.settle();
        return activity;
    }

    @Test
    public void homeShowsServerIdiomAndPlaysIt() throws Exception {
        // The controller is kept so the activity can be paused and resumed later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Host.waitFor(() -> activity.word_layout.getChildCount() > 0);
        Host.settle();
        // Host.texts puts one shown text per line, so four lines means one cell per character.
        assertEquals("一\n帆\n风\n顺\n", Host.texts(activity.word_layout));
        assertTrue(activity.tv_home_story.getText().toString().startsWith("古人行船全凭风力"));
        assertEquals(1, content(activity).getChildCount());

        // While playing, canPlay is false. Host gives every source a 300 ms duration, so the 2 s
        // of settle runs it to the end and canPlay becomes true again.
        tap(activity.img_main_play);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertFalse(activity.canPlay);
        Host.settle();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertTrue(activity.canPlay);

        // A new home idiom stored elsewhere (the detail page) shows on return.
        HomeIdiomBean row = new HomeIdiomBean();
        row.setIdiom("马到成功");
        activity.realm.beginTransaction();
        activity.realm.copyToRealm(row);
        activity.realm.commitTransaction();
        controller.pause().resume();
        Host.waitFor(() -> Host.texts(activity.word_layout).equals("马\n到\n成\n功\n"));
    }

    @Test
    public void serverDownShowsErrorDialogThatRetriesAndCloses() throws Exception {
        // Stopped before the activity starts, so its first load fails; set to null so tearDown and
        // the restart below know it is gone.
        server.stop(0);
        server = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> content(activity).getChildCount() == 2
                && activity.findViewById(R.id.tv_err_web_refresh) != null);
        assertEquals(0, activity.word_layout.getChildCount());

        // Retry while the server is still down: the same dialog again, alone.
        tap(activity.findViewById(R.id.tv_err_web_refresh));
        Host.waitFor(() -> content(activity).getChildCount() == 2
                && activity.findViewById(R.id.tv_err_web_refresh) != null);

        // With the server back, a retry loads the four cells and removes the dialog, leaving one
        // child again.
        server = Host.startServer();
        tap(activity.findViewById(R.id.tv_err_web_refresh));
        Host.waitFor(() -> activity.word_layout.getChildCount() == 4);
        Host.settle();
        assertEquals(1, content(activity).getChildCount());
        assertTrue(activity.tv_home_story.getText().length() > 0);

        // Close only dismisses: nothing is loaded.
        server.stop(0);
        server = null;
        // A fresh activity with the server down again, to test the close button apart from the
        // retry.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> second.findViewById(R.id.img_web_close) != null);
        tap(second.findViewById(R.id.img_web_close));
        Host.settle();
        assertEquals(1, content(second).getChildCount());
        assertEquals(0, second.word_layout.getChildCount());
    }

    @Test
    public void freeTimesVideoGrantsGiftCountAndCountsPrize() throws Exception {
        // Worked through: 2 free times plus the gift count (say 3) gives 5 after the video, one
        // prize counted, and a toast naming the gift count.
        PreferenceUtil.put("free_times", 2);
        MainActivity activity = startHome();
        int gift = MainActivity.getGiftCount(activity);

        tap(activity.findViewById(R.id.tv_main_times));
        assertNotNull(activity.findViewById(R.id.cl_yes));
        tap(activity.findViewById(R.id.cl_yes));
        assertEquals(2 + gift, PreferenceUtil.getInt("free_times", 0));
        assertEquals(1, KeyValueStore.getInstance().getInt("prize_count", 0));
        assertEquals("恭喜获得" + gift + "次查询次数", utilToast());
        Host.settle();
        assertNull(activity.findViewById(R.id.cl_yes));

        // Closing the dialog grants nothing.
        tap(activity.findViewById(R.id.tv_main_times));
        tap(activity.findViewById(R.id.img_times_close));
        Host.settle();
        assertNull(activity.findViewById(R.id.cl_yes));
        assertEquals(2 + gift, PreferenceUtil.getInt("free_times", 0));
        assertEquals(1, KeyValueStore.getInstance().getInt("prize_count", 0));
    }

    /** The text of the latest utilcode toast (a custom view). */
    static String utilToast() {
        // Idles first so the toast posted by the click is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return findText(ShadowToast.getLatestToast().getView());
    }

    /**
     * Depth-first search that returns the first TextView's text, even when that text is empty, or
     * null when the tree has no TextView.
     */
    static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
