/*
 * Tests the favourites page, MyLikeActivity. Favourites are written straight into the default
 * Realm as LikeIdiomBean rows, then read back both from Realm (stored) and from the rows on screen
 * (rows). The screen lists them newest first, while stored returns them in the order they were
 * written. Deleting through the swipe menu, the row's button or clear all must change both lists
 * alike. An empty list shows the empty state: the list gone, tv_like_none shown and tv_like_clean
 * invisible. The page reloads when it is returned to.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.TypeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.vr9.cv62.tvl.bean.LikeIdiomBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/** Favourites (MyLikeActivity): order, the two delete paths, clear all, empty state, opening a row. */
@RunWith(RobolectricTestRunner.class)
public class LikeTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * All idioms go in one transaction, in argument order; that order is what stored() returns and
     * the reverse of what the screen shows.
     */
    private static void like(String... idioms) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (String idiom : idioms) {
            realm.copyToRealm(new LikeIdiomBean(idiom));
        }
        realm.commitTransaction();
    }

    private static List<String> stored() {
        List<String> out = new ArrayList<>();
        // The query has no sort, so this test file's assertions rest on findAll returning rows in
        // the order they were written.
        for (LikeIdiomBean bean : Realm.getDefaultInstance().where(LikeIdiomBean.class).findAll()) {
            out.add(bean.getIdiom());
        }
        return out;
    }

    private static MyLikeActivity open() {
        // Idles after setup so the list loading the activity posts has run before rows are read.
        MyLikeActivity activity = Robolectric.buildActivity(MyLikeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The idioms the rows show, top to bottom. */
    private static List<String> rows(MyLikeActivity activity) {
        List<String> out = new ArrayList<>();
        // A RecyclerView's children are only its attached rows, which for these short lists is all
        // of them, top to bottom.
        for (int i = 0; i < activity.rv_like.getChildCount(); i++) {
            out.add(((TextView) activity.rv_like.getChildAt(i).findViewById(R.id.tv_like_idiom)).getText().toString());
        }
        return out;
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        // The toast has its own view; Host.texts ends each text with a newline, which trim
        // removes.
        return Host.texts(ShadowToast.getLatestToast().getView()).trim();
    }

    private static void assertEmptyState(MyLikeActivity activity) {
        assertEquals(View.GONE, activity.rv_like.getVisibility());
        assertEquals(View.VISIBLE, activity.tv_like_none.getVisibility());
        // The clear button is INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.tv_like_clean.getVisibility());
    }

    @Test
    public void favouritesShowNewestFirstAndARowOpensItsDetail() throws Exception {
        like("一帆风顺", "马到成功", "心猿意马");
        MyLikeActivity activity = open();
        // Written oldest to newest, shown newest first.
        assertEquals(List.of("心猿意马", "马到成功", "一帆风顺"), rows(activity));
        assertEquals(View.VISIBLE, activity.tv_like_clean.getVisibility());
        assertEquals(View.GONE, activity.tv_like_none.getVisibility());

        // Row 1, the middle one, is 马到成功. Tapping its text starts DetailActivity with that idiom,
        // and the detail then loads its four characters.
        tap(activity.rv_like.getChildAt(1).findViewById(R.id.tv_like_idiom));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        assertEquals("马到成功", detail.idiom);
        Host.waitFor(() -> detail.word_layout.getChildCount() == 4);
    }

    @Test
    public void swipeMenuAndRowButtonDeleteTheirOwnRowUntilEmpty() throws Exception {
        like("一帆风顺", "马到成功", "心猿意马");
        MyLikeActivity activity = open();

        // The swipe menu's 删除 item on the top row deletes the newest idiom.
        tap(((ViewGroup) activity.rv_like.getChildAt(0).findViewById(R.id.swipe_right)).getChildAt(0));
        assertEquals("已删除", toast());
        assertEquals(List.of("一帆风顺", "马到成功"), stored());
        assertEquals(List.of("马到成功", "一帆风顺"), rows(activity));

        // The row's own delete button (under the SwipeLayout) deletes that row.
        tap(activity.rv_like.getChildAt(1).findViewById(R.id.delete));
        assertEquals(List.of("马到成功"), stored());
        assertEquals(List.of("马到成功"), rows(activity));
        assertEquals(View.VISIBLE, activity.rv_like.getVisibility());

        // Deleting the last row switches to the empty state.
        tap(activity.rv_like.getChildAt(0).findViewById(R.id.delete));
        assertTrue(stored().isEmpty());
        assertEmptyState(activity);
    }

    @Test
    public void clearAllOnlyAfterConfirmingAndAnEmptyListShowsTheEmptyState() throws Exception {
        // Started with no favourites, the page opens straight into the empty state.
        ActivityController<MyLikeActivity> controller = Robolectric.buildActivity(MyLikeActivity.class).setup();
        MyLikeActivity activity = controller.get();
        assertEmptyState(activity);

        // An idiom saved elsewhere shows on return.
        like("一帆风顺", "马到成功");
        // The activity is taken through stop and back so it reloads, and the idioms saved
        // meanwhile appear newest first.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("马到成功", "一帆风顺"), rows(activity));
        assertEquals(View.VISIBLE, activity.tv_like_clean.getVisibility());
        tap(activity.tv_like_clean);
        // Answering no in the clear dialog leaves both favourites in Realm and on screen.
        tap(activity.findViewById(R.id.tv_no));
        assertEquals(2, stored().size());
        assertEquals(2, rows(activity).size());
        assertEquals(View.VISIBLE, activity.rv_like.getVisibility());
        tap(activity.tv_like_clean);
        tap(activity.findViewById(R.id.tv_yes));
        assertTrue(stored().isEmpty());
        assertEmptyState(activity);
        // Settling lets the dialog's dismissal finish before isShow is checked.
        Host.settle();
        assertFalse(activity.clearDialog.isShow());

        // A favourite saved after clearing shows on return, so the empty state does not persist
        // once there is data.
        like("心猿意马");
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("心猿意马"), rows(activity));
        assertEquals(View.VISIBLE, activity.rv_like.getVisibility());
        assertEquals(View.GONE, activity.tv_like_none.getVisibility());
    }
}
