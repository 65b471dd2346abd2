/*
 * Drives TypeActivity against the local idiom server: a folding section list on the left, a paged
 * idiom grid on the right, a loading layer, error dialogs and the free-times gate. Tests wait on
 * adapter state with Host.waitFor, settle, then read rows with shown and find. A server failure is
 * staged by stopping the server and letting down hold its port, so requests connect and are
 * dropped. The tap and shown helpers are also used by StoryTest.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.IdiomServer;

/** Categories (TypeActivity): sections, first page, load more, the error dialog, the gate. */
@RunWith(RobolectricTestRunner.class)
public class TypeTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Taps after the 500 ms fast-tap guard has passed (it reads the real clock). */
    static void tap(View view) throws InterruptedException {
        // The guard measures real time, so the thread truly sleeps, and the paused Robolectric
        // looper is moved forward by the same amount.
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510));
        // performClick is true only when a click listener ran, so tapping a view with no listener
        // fails the test here.
        assertTrue(view.performClick());
        // Gives delayed work started by the click, such as adapter updates, one second of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The shown TextView under root with exactly this text, or null. */
    private static TextView find(View root, String text) {
        // Searches depth-first and returns the first match in child order; the match goes by text
        // only.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What each shown row says. */
    static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, so rows scrolled out of view are
        // absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(Host.texts(list.getChildAt(i)).trim().replace('\n', ' '));
        }
        return out;
    }

    /** Holds the port while the server is down, dropping each connection unanswered. */
    private static ServerSocket down() throws Exception {
        // Retries the bind up to 100 times, 50 ms apart, about five seconds in all. On the attempt
        // where i is 100, the BindException is rethrown.
        for (int i = 0; ; i++) {
            try {
                ServerSocket port = new ServerSocket(IdiomServer.DEFAULT_PORT);
                new Thread(() -> {
                    try {
                        while (true) port.accept().close();
                    } catch (IOException closed) {
                        // the server is back
                    }
                }).start();
                return port;
            } catch (BindException e) {
                if (i == 100) throw e;
                Thread.sleep(50);   // a stopped server frees its port a little later
            }
        }
    }

    private static TypeActivity open() throws Exception {
        TypeActivity activity = Robolectric.buildActivity(TypeActivity.class).setup().get();
        // Waits until the first page has arrived and filled the right adapter.
        Host.waitFor(() -> activity.rightAdapter != null && activity.rightAdapter.getItemCount() > 0);
        Host.settle();
        return activity;
    }

    @Test
    public void sectionsFoldAndSelectAndPagesLoadUntilAnEmptyOne() throws Exception {
        TypeActivity activity = open();
        RecyclerView left = activity.mSectionLayout.getRecyclerView();
        // 季节 starts open with 春天 selected; its first page (9 idioms) fills the right list.
        assertEquals(List.of("季节", "春天", "夏天", "秋天", "冬天", "品质", "气候"), shown(left).subList(0, 7));
        assertTrue(activity.sectionAdapter.groups.get(0).getItemAt(0).isSelected());
        assertEquals(9, activity.rightAdapter.getItemCount());
        assertEquals("春华秋实", shown(activity.mRecyclerViewRight).get(0));
        assertFalse(activity.loadingLayer.isShow());
        // A title longer than four characters takes the whole row.
        GridLayoutManager grid = (GridLayoutManager) activity.mRecyclerViewRight.getLayoutManager();
        // Row 7 holds a title longer than four characters, so it spans both grid columns; row 8
        // takes one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(7));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(8));

        // Tapping the open header folds it; tapping 生肖 opens that one alone.
        tap(find(left, "季节"));
        // With 季节 folded, its children drop out and only section headers remain.
        assertEquals(List.of("季节", "品质", "气候", "情感", "景物", "情绪", "生肖", "其他"), shown(left));
        tap(find(left, "生肖"));
        // Opening 生肖 leaves 季节 folded: only one section is open at a time.
        assertTrue(activity.sectionAdapter.groups.get(0).isFold());
        assertFalse(activity.sectionAdapter.groups.get(6).isFold());
        assertNull(find(left, "春天"));

        tap(find(left, "马"));
        // Selecting 马 moves the selection from 春天, and 马's first page, ten idioms, replaces the
        // right list.
        assertTrue(activity.sectionAdapter.groups.get(6).getItemAt(6).isSelected());
        assertFalse(activity.sectionAdapter.groups.get(0).getItemAt(0).isSelected());
        Host.waitFor(() -> activity.rightAdapter.getItemCount() == 10);
        Host.settle();
        assertEquals(List.of("马到成功", "一马当先", "心猿意马"), shown(activity.mRecyclerViewRight).subList(0, 3));

        // Load more appends page 2; page 3 is empty: the end, the list keeps 11 and the page stays.
        assertTrue(activity.mRefreshLayout.autoLoadMore());
        Host.waitFor(() -> activity.rightAdapter.getItemCount() == 11);
        // Page 2 of 马 adds a single idiom, 龙马精神, at index 10.
        assertEquals("龙马精神", activity.rightAdapter.items.get(10));
        Host.settle();
        assertTrue(activity.mRefreshLayout.autoLoadMore());
        // Page 3 comes back empty, which clears hasMore.
        Host.waitFor(() -> !activity.hasMore);
        Host.settle();
        // One more load after the end must not raise the page past 3 or change the list.
        assertTrue(activity.mRefreshLayout.autoLoadMore());
        Host.settle();
        Host.settle();
        assertEquals(3, activity.page);
        assertEquals(11, activity.rightAdapter.getItemCount());
    }

    @Test
    public void serverDownShowsTheErrorDialogAndRetryLoads() throws Exception {
        // The server is stopped before down binds, since both use the same port.
        server.stop(0);
        ServerSocket down = down();
        TypeActivity activity = Robolectric.buildActivity(TypeActivity.class).setup().get();
        Host.waitFor(() -> activity.findViewById(R.id.tv_err_web_refresh) != null);
        // No answer arrived, so the right adapter was never created.
        assertNull(activity.rightAdapter);

        // The held port must be released before the server can bind it again.
        down.close();
        server = Host.startServer();
        tap(activity.findViewById(R.id.tv_err_web_refresh));
        Host.waitFor(() -> activity.rightAdapter != null && activity.rightAdapter.getItemCount() == 9);
        Host.settle();
        // The retry closes the error dialog and hides the loading layer once the first page lands.
        assertNull(activity.findViewById(R.id.tv_err_web_refresh));
        assertFalse(activity.loadingLayer.isShow());

        // 马 fails and its dialog is closed; pulling then shows 马's next page.
        server.stop(0);
        down = down();
        RecyclerView left = activity.mSectionLayout.getRecyclerView();
        // 季节 is open from the start, so it is folded first, then 生肖 is opened to reach 马.
        tap(find(left, "季节"));
        tap(find(left, "生肖"));
        tap(find(left, "马"));
        Host.waitFor(() -> activity.findViewById(R.id.img_web_close) != null);
        tap(activity.findViewById(R.id.img_web_close));
        down.close();
        server = Host.startServer();
        assertTrue(activity.mRefreshLayout.autoLoadMore());
        // After the failed first load, one pull leaves just 龙马精神, the lone idiom of 马's second
        // page in the first test.
        Host.waitFor(() -> activity.rightAdapter.getItemCount() == 1);
        assertEquals(List.of("龙马精神"), activity.rightAdapter.items);
    }

    @Test
    public void anIdiomTapOpensThroughTheGate() throws Exception {
        TypeActivity activity = open();
        // Set after opening, so only the taps below spend the time.
        PreferenceUtil.put("free_times", 1);
        tap(find(activity.mRecyclerViewRight, "百花齐放"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("百花齐放", next.getStringExtra("idiom"));
        assertEquals(0, PreferenceUtil.getInt("free_times", -1));

        // No free time left: the times dialog instead of the detail page.
        tap(find(activity.mRecyclerViewRight, "万紫千红"));
        // With the count at 0, no activity is started; the times dialog, found by its cl_yes view,
        // appears instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity.findViewById(R.id.cl_yes));
    }
}
