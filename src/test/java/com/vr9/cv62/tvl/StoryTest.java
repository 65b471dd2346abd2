/*
 * Checks the story screens with no local server started: StoryActivity's section list, its tile
 * grids, and the two detail activities they open. Navigation is followed by popping the next
 * started intent, asserting its target class, and building that activity from it. The main looper
 * is then idled so the new lists are laid out before rows are read with shown and tapped with
 * TypeTest.tap. Opening an idiom goes through the free-times gate, so the stored count is checked
 * falling by one per opened idiom. The last test drives IdiomCategoryAdapter directly with made-up
 * categories.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.TypeTest.tap;
import static com.vr9.cv62.tvl.TypeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.bean.IdiomTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.idiom.ui.adapter.IdiomCategoryAdapter;
import app.idiom.ui.adapter.StoryTitleAdapter;

/** Stories (StoryActivity and its two lists) read from the idiom_story.json asset. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    /** The activity that the given one started last. */
    private static Intent next(Activity from, Class<?> type) {
        // Pops one intent from the queue, so calling this twice for one start fails the second
        // time with a null intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the activity that the given one started last. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Passing the popped intent carries the extras the target needs, such as its title.
        T activity = Robolectric.buildActivity(type, next(from, type)).setup().get();
        // Runs posted work so the new activity's lists have rows before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sectionsTilesAndMoreLeadToTheIdiomListAndTheGate() throws Exception {
        // Two free opens: the two idiom taps below bring the count to 1 and then 0.
        PreferenceUtil.put("free_times", 2);
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sections = story.recyclerView;
        // Only the first line of the section row's text is its title.
        assertEquals("历史典故", Host.texts(sections.getChildAt(0)).split("\n")[0]);
        // The first section has nine categories: eight tiles show, with their counts.
        RecyclerView tiles = sections.getChildAt(0).findViewById(R.id.rlv_item_type_item);
        assertEquals(8, tiles.getAdapter().getItemCount());
        assertEquals("春秋 5个", shown(tiles).get(0));
        assertEquals("唐朝 4个", shown(tiles).get(7));
        // Setting the same sections again keeps them.
        StoryTitleAdapter adapter = (StoryTitleAdapter) sections.getAdapter();
        int count = adapter.getItemCount();
        // Feeding the adapter its own totals must leave the section count unchanged.
        adapter.setTotals(adapter.totals);
        assertEquals(count, adapter.getItemCount());

        // A tile opens that category's idioms; an idiom there opens through the gate.
        tap(tiles.getChildAt(1));
        StoryIdiomsDetailActivity idioms = follow(story, StoryIdiomsDetailActivity.class);
        assertEquals("战国", idioms.tv_story_detail_title.getText().toString());
        assertEquals(8, idioms.rlv_story_detail_data.getAdapter().getItemCount());
        String first = shown(idioms.rlv_story_detail_data).get(0);
        tap(idioms.rlv_story_detail_data.getChildAt(0));
        // The idiom tapped on the list is the one passed on as the idiom extra.
        assertEquals(first, next(idioms, DetailActivity.class).getStringExtra("idiom"));
        assertEquals(1, PreferenceUtil.getInt("free_times", -1));

        // "More" lists every category of the section with its count, then its idioms, then the gate.
        tap(sections.getChildAt(1).findViewById(R.id.tv_story_more));
        StoryTypeDetailActivity types = follow(story, StoryTypeDetailActivity.class);
        assertEquals("寓言故事", types.tv_story_detail_title.getText().toString());
        assertEquals(List.of("动物寓言 4个典故", "生活寓言 6个典故", "神话传说 3个典故"),
                shown(types.rlv_story_detail_data));
        tap(types.rlv_story_detail_data.getChildAt(1));
        StoryIdiomsDetailActivity typeIdioms = follow(types, StoryIdiomsDetailActivity.class);
        assertEquals("生活寓言", typeIdioms.tv_story_detail_title.getText().toString());
        assertEquals(6, shown(typeIdioms.rlv_story_detail_data).size());
        // Index 5 is the sixth and last idiom of 生活寓言.
        String last = shown(typeIdioms.rlv_story_detail_data).get(5);
        tap(typeIdioms.rlv_story_detail_data.getChildAt(5));
        assertEquals(last, next(typeIdioms, DetailActivity.class).getStringExtra("idiom"));
        assertEquals(0, PreferenceUtil.getInt("free_times", -1));
    }

    /**
     * Makes a category with the given title and that many placeholder idioms named 成语0, 成语1 and so
     * on.
     */
    private static IdiomTypeBean.IdiomCatesBean cate(String title, int idioms) {
        IdiomTypeBean.IdiomCatesBean bean = new IdiomTypeBean.IdiomCatesBean();
        bean.setTitle(title);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < idioms; i++) {
            list.add("成语" + i);
        }
        bean.setIdiom(list);
        return bean;
    }

    @Test
    public void tilesKeepTheFirstEightTitlesOfAtMostFourCharacters() {
        List<IdiomTypeBean.IdiomCatesBean> cates = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Titles 类0 to 类9 with 1 to 10 idioms. Index 2 gets a five-character title instead.
            cates.add(cate(i == 2 ? "五个字标题" : "类" + i, i + 1));
        }
        IdiomCategoryAdapter adapter = new IdiomCategoryAdapter(RuntimeEnvironment.getApplication());
        adapter.setCategories(cates);
        // 类2's five-character replacement is skipped and the eight after it are kept, so 类9 falls
        // off.
        assertEquals(List.of("类0", "类1", "类3", "类4", "类5", "类6", "类7", "类8"), adapter.titles);
        // Entry 7 is 类8, built at i = 8 with 9 idioms.
        assertEquals("9个", adapter.counts.get(7));

        // Of the first three categories, one title is too long, which leaves two tiles.
        adapter.setCategories(cates.subList(0, 3));
        assertEquals(List.of("类0", "类1"), adapter.titles);
        // A null list leaves the adapter with no items.
        adapter.setCategories(null);
        assertEquals(0, adapter.getItemCount());
    }
}
