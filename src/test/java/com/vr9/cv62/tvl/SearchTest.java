/*
 * Drives SearchActivity under Robolectric against the local idiom server that each test starts and
 * stops. The helper type sets the search text and blocks until the activity swaps in a new result
 * list. The helper items reads adapter rows back as idiom strings. The tests then assert on view
 * visibility, list contents, the saved history and the next started intent. Free searches and the
 * pro flag are written through PreferenceUtil before the activity is built, and the
 * remaining-times text is checked right after setup and again after a pause and resume.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.DetailTest.ready;
import static com.vr9.cv62.tvl.DetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;
import com.vr9.cv62.tvl.utils.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Search: matches as you type, the no-data view, the history, the remaining-times text,
 * and a pick that is saved and opened through the gate.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Started before each test and stopped after it with no grace delay, so each test gets a fresh
     * server.
     */
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Types the text and waits for the loader's answer. */
    static void type(SearchActivity activity, String text) throws Exception {
        // Keeps the list reference rather than its contents: the wait ends only when the activity
        // assigns a different list object, so an answer that filled the same list in place would
        // not be seen.
        List<String> before = activity.idiomList;
        activity.et_search.setText(text);
        Host.waitFor(() -> activity.idiomList != before);
    }

    static List<String> items(AdapterView<?> view) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Each adapter item must be a Map holding the idiom under the key "成语"; any other item
            // type throws ClassCastException here.
            out.add((String) ((Map<?, ?>) view.getAdapter().getItem(i)).get("成语"));
        }
        return out;
    }

    @Test
    public void typingShowsMatchesAndAPickIsSavedAndOpenedThroughTheGate() throws Exception {
        // One free search: the pick below uses it, which is why the text later reads 0.
        PreferenceUtil.put("free_times", 1);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        assertEquals("剩余查询次数：1", activity.mRemainderTv.getText().toString());
        assertEquals(View.VISIBLE, activity.mRemainderTv.getVisibility());
        assertEquals(View.GONE, activity.rl_history_search.getVisibility());

        type(activity, "马");
        assertEquals(View.VISIBLE, activity.list_idiom.getVisibility());
        assertEquals(View.INVISIBLE, activity.mRemainderTv.getVisibility());
        // Only the first three matches are pinned in order; the count check below pins the total
        // at ten.
        assertEquals(Arrays.asList("马到成功", "一马当先", "心猿意马"), items(activity.list_idiom).subList(0, 3));
        assertEquals(10, activity.list_idiom.getAdapter().getCount());
        // A full idiom narrows the list to that single entry.
        type(activity, "马到成功");
        assertEquals(List.of("马到成功"), items(activity.list_idiom));

        ready();
        // Opening the pick both saves it to history and spends the free time, so history and the
        // remainder text are checked after this click.
        activity.list_idiom.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("马到成功", started.getStringExtra("idiom"));
        assertEquals(List.of("马到成功"), activity.queryHistory());

        activity.et_search.setText("");
        // With the field empty, pause and resume bring back the history panel and the refreshed
        // count, now 0.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.rl_history_search.getVisibility());
        assertEquals(List.of("马到成功"), items(activity.gv_history));
        assertEquals("剩余查询次数：0", activity.mRemainderTv.getText().toString());
        assertEquals(View.VISIBLE, activity.mRemainderTv.getVisibility());

        // A search field inflated with text shows its clear icon.
        ClearEditText filled = new ClearEditText(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "马").build());
        // Built directly from an attribute set carrying a text value, outside any layout.
        assertTrue(filled.iconVisible);
    }

    @Test
    public void noMatchShowsTheNoDataViewAndProHidesTheRemainingTimes() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // No idiom contains this text, so the empty-result branch is taken.
        type(activity, "没有此词");
        assertEquals(View.VISIBLE, activity.no_data.getVisibility());
        assertEquals(View.GONE, activity.list_idiom.getVisibility());
        assertEquals(View.INVISIBLE, activity.mRemainderTv.getVisibility());
        // Clearing the field undoes the no-data state and shows the remaining-times text again.
        activity.et_search.setText("");
        assertEquals(View.GONE, activity.no_data.getVisibility());
        assertEquals(View.VISIBLE, activity.mRemainderTv.getVisibility());

        // A new activity is built after setting the flag; with is_pro true the remaining-times
        // text stays invisible even on an empty field.
        PreferenceUtil.put("is_pro", true);
        SearchActivity pro = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.INVISIBLE, pro.mRemainderTv.getVisibility());
    }

    @Test
    public void historyShowsTheNineNewestFirstAndClears() throws Exception {
        PreferenceUtil.put("free_times", 1);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Twelve saves in all, with 词3 saved twice. History then holds 11 entries, so the second
        // 词3 replaces the first rather than being added. Only the nine newest show, so 词2 and 词1
        // are not listed.
        for (int i = 1; i <= 10; i++) {
            activity.saveHistory("词" + i);
        }
        activity.saveHistory("一年之计在于春");
        activity.saveHistory("词3");
        activity.showHistory();
        assertEquals(View.VISIBLE, activity.rl_history_search.getVisibility());
        // The seven-character 一年之计在于春 is shown cut to its first four characters plus "…".
        assertEquals(List.of("词3", "一年之计…", "词10", "词9", "词8", "词7", "词6", "词5", "词4"),
                items(activity.gv_history));

        // A history pick opens the full idiom and is not saved again.
        ready();
        activity.gv_history.performItemClick(null, 1, 1);
        assertEquals("一年之计在于春", shadowOf(activity).getNextStartedActivity().getStringExtra("idiom"));
        // Still 11 after the history pick, so opening from history saves nothing.
        assertEquals(11, activity.queryHistory().size());

        // The delete icon empties the stored history and hides the panel.
        tap(activity.findViewById(R.id.img_history_del));
        assertEquals(View.GONE, activity.rl_history_search.getVisibility());
        assertEquals(List.of(), activity.queryHistory());
    }

    @Test
    public void anExactFourCharacterMatchMovesToTheFront() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // 一心一意 is found at index 1 and moved to index 0, and the other two keep their order.
        assertEquals(List.of("一心一意", "三心二意", "心心相印"), activity.moveToFront(
                new ArrayList<>(List.of("三心二意", "一心一意", "心心相印")), "一心一意"));
        // With no exact match, the list comes back unchanged.
        assertEquals(List.of("三心二意", "心心相印"), activity.moveToFront(
                new ArrayList<>(List.of("三心二意", "心心相印")), "一心一意"));
    }
}
