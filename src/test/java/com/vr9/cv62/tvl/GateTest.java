/*
 * Tests the gate in front of the detail page by calling DetailActivity.openDetail from a
 * SearchActivity and checking which activity was started and what changed in the preferences. An
 * open with free times left spends one of "free_times" and starts the detail at once. An open with
 * none left starts nothing: it shows the times dialog (cl_yes present) and counts "ad_times" up by
 * one, and tapping cl_yes then starts the detail. With "is_pro" set, the detail opens without
 * touching either count.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.DetailTest.cells;
import static com.vr9.cv62.tvl.DetailTest.idle;
import static com.vr9.cv62.tvl.DetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The gate before the detail page, DetailActivity.openDetail: a free time, the times
 * dialog with its reward video, or a pro user.
 */
@RunWith(RobolectricTestRunner.class)
public class GateTest {

    HttpServer server;
    SearchActivity host;

    @Before
    public void setUp() throws Exception {
        // The local idiom server runs for each test and is stopped in tearDown, because the
        // DetailActivity built from the started intent loads its idiom from it.
        server = Host.startServer();
        host = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aFreeTimeIsUsedAndCountedDown() {
        // Worked through: 2 free times, the first open spends one (2 to 1) and the second spends
        // the last (1 to 0), and both start the detail with the idiom as the "idiom" extra.
        PreferenceUtil.put("free_times", 2);
        DetailActivity.openDetail(host, "马到成功");
        assertEquals("马到成功", shadowOf(host).getNextStartedActivity().getStringExtra("idiom"));
        assertEquals(1, PreferenceUtil.getInt("free_times", -1));
        DetailActivity.openDetail(host, "一帆风顺");
        assertEquals("一帆风顺", shadowOf(host).getNextStartedActivity().getStringExtra("idiom"));
        assertEquals(0, PreferenceUtil.getInt("free_times", -1));
        // Spending the last free time shows no dialog; only an open made with none left does.
        assertNull(host.findViewById(R.id.cl_yes));
    }

    @Test
    public void noneLeftShowsTheTimesDialogAndAWatchedVideoOpensTheDetail() throws Exception {
        // With 0 free times, nothing is started, the dialog appears and ad_times goes from 0 to 1.
        PreferenceUtil.put("free_times", 0);
        DetailActivity.openDetail(host, "马到成功");
        idle(0);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNotNull(host.findViewById(R.id.cl_yes));
        assertEquals(1, PreferenceUtil.getInt("ad_times", 0));
        // Closing the dialog dismisses it without opening the detail; after 1100 ms of idling,
        // cl_yes is gone and still no activity has been started.
        tap(host.findViewById(R.id.img_times_close));
        idle(1100);
        assertNull(host.findViewById(R.id.cl_yes));
        assertNull(shadowOf(host).getNextStartedActivity());

        DetailActivity.openDetail(host, "马到成功");
        // Tapping cl_yes (the reward video) starts the detail for the idiom passed to openDetail,
        // while free_times stays at 0: the reward covers this one open and adds no free times.
        tap(host.findViewById(R.id.cl_yes));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("马到成功", started.getStringExtra("idiom"));
        idle(1100);
        assertNull(host.findViewById(R.id.cl_yes));
        assertEquals(0, PreferenceUtil.getInt("free_times", -1));

        // The started intent is built into a real DetailActivity, to show it carries enough to
        // load the idiom's four characters from the server.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started).setup().get();
        Host.waitFor(() -> detail.word_layout.getChildCount() > 0);
        assertEquals(List.of("马", "到", "成", "功"), cells(detail.word_layout));
    }

    @Test
    public void proOpensDirectly() {
        // A pro user opens the detail with free_times still at 1 and ad_times still at 0, and no
        // dialog appears.
        PreferenceUtil.put("is_pro", true);
        PreferenceUtil.put("free_times", 1);
        DetailActivity.openDetail(host, "马到成功");
        assertEquals("马到成功", shadowOf(host).getNextStartedActivity().getStringExtra("idiom"));
        assertEquals(1, PreferenceUtil.getInt("free_times", -1));
        assertEquals(0, PreferenceUtil.getInt("ad_times", 0));
        idle(0);
        assertNull(host.findViewById(R.id.cl_yes));
    }
}
