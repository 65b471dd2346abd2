/*
 * Runs DetailActivity and ShareActivity in Robolectric against a local HTTP server started for
 * each test. The static helpers make taps deterministic: ready rewinds both fast-click clocks, tap
 * clicks and then runs posted work, and open waits until the header is filled. Assertions read the
 * header cells, the pager and tab colors, the tab line's final animation offset, Realm rows per
 * bean class, toasts, and the intents each screen starts.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.HomeIdiomBean;
import com.vr9.cv62.tvl.bean.LikeIdiomBean;
import com.vr9.cv62.tvl.bean.UserIdiomBean;
import com.vr9.cv62.tvl.fragment.detail.BasicFragment;
import com.vr9.cv62.tvl.fragment.detail.StoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Detail and share: an idiom from the server with its header, tabs and pages,
 * expand arrows, synonym taps, play, like, the stored rows, the error dialog, and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Started before and stopped after each test, so every test loads from a fresh server.
     */
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        // stop(0) closes at once without waiting for open exchanges to finish.
        server.stop(0);
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due; idle(0) runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the fast-click window (it runs on the real clock) for the next tap. */
    static void ready() {
        // isFastClick accepts a tap when now − last ≥ 500. With last at −500, any clock reading t
        // ≥ 0 gives t + 500 ≥ 500, so the next tap is never fast.
        BaseActivity.lastClickTime = -BaseActivity.FAST_CLICK_DELAY;
        BaseFragment.lastClickTime = -BaseFragment.FAST_CLICK_DELAY;
    }

    static void tap(View view) {
        // Both clocks are reset because the tapped view may belong to the activity or to a
        // fragment.
        ready();
        view.performClick();
        idle(0);
    }

    static DetailActivity open(String idiom) throws Exception {
        Intent intent = new Intent().putExtra("idiom", idiom);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The header's word cells are filled once the idiom has loaded, and that is the point this
        // waits for.
        Host.waitFor(() -> activity.word_layout.getChildCount() > 0);
        Host.settle();
        return activity;
    }

    static List<String> cells(LinearLayout layout) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Expects every child to be a TextView; any other child throws a ClassCastException.
            out.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** The idioms of the stored rows of one bean class, in the store's order. */
    static List<String> rows(Class<? extends RealmObject> type) throws Exception {
        List<String> out = new ArrayList<>();
        for (Object row : Realm.getDefaultInstance().where(type).findAll()) {
            // Each bean class must expose a public field named idiom, read here by reflection.
            out.add((String) type.getField("idiom").get(row));
        }
        return out;
    }

    static String toastText() {
        // Runs due tasks first, so a toast posted by the tap is there to read.
        idle(0);
        return Host.texts(ShadowToast.getLatestToast().getView()).trim();
    }

    /** Where the tab line's animation leaves it (its image sits tabLineOffset further in). */
    static float lineEnd(Animation animation) {
        Transformation t = new Transformation();
        // Sizes a 60×4 view in a 320×4 parent; these sizes matter only for values given relative
        // to either one.
        animation.initialize(60, 4, 320, 4);
        animation.setStartTime(0);
        // Sampled 1000 ms after a start at 0, so an animation up to that length reports where it
        // ends.
        animation.getTransformation(1000, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void detailShowsHeaderTabsAndPages() throws Exception {
        DetailActivity activity = open("一帆风顺");
        assertEquals(List.of("一", "帆", "风", "顺"), cells(activity.word_layout));
        assertEquals(List.of("yī", "fān", "fēng", "shùn"), cells(activity.pinyin_layout));
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertTrue(Host.texts(activity.basicFragment.getView()).contains("船挂着满帆顺风行驶"));

        int on = activity.getColor(R.color.color_ce896a_100);
        int off = activity.getColor(R.color.color_d08b6b_30);
        int tab = activity.tv_detail_basic.getWidth();
        assertEquals((tab - activity.tabLineWidth) / 2, activity.tabLineOffset);
        tap(activity.tv_detail_story);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(on, activity.tv_detail_story.getCurrentTextColor());
        assertEquals(off, activity.tv_detail_basic.getCurrentTextColor());
        // The line moves by whole tab widths from the first tab: index 1 ends at one tab width,
        // index 3 at three and index 0 at zero.
        assertEquals(tab, lineEnd(activity.img_tab_line.getAnimation()), 0.01);
        tap(activity.tv_detail_example);
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(off, activity.tv_detail_story.getCurrentTextColor());
        assertEquals(3 * tab, lineEnd(activity.img_tab_line.getAnimation()), 0.01);
        // Gives the pager time to settle on page 3 before its fragment's text is read.
        idle(300);
        assertTrue(Host.texts(activity.exampleFragment.getView()).contains("祝你在新的岗位上一帆风顺"));
        tap(activity.tv_detail_basic);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(0, lineEnd(activity.img_tab_line.getAnimation()), 0.01);
    }

    @Test
    public void playLikeAndStoredRows() throws Exception {
        DetailActivity activity = open("一帆风顺");
        open("马到成功");
        open("一帆风顺");
        // History keeps one row per idiom, the latest last; the home idiom is stored the same way.
        assertEquals(List.of("马到成功", "一帆风顺"), rows(UserIdiomBean.class));
        assertEquals(List.of("马到成功", "一帆风顺"), rows(HomeIdiomBean.class));

        // Liking adds one row and shows the selected icon; a second tap removes the row and
        // restores the plain icon.
        tap(activity.img_like);
        assertEquals(List.of("一帆风顺"), rows(LikeIdiomBean.class));
        assertEquals("已收藏", toastText());
        assertEquals(R.mipmap.detail_like_selected, shadowOf(activity.img_like.getDrawable()).getCreatedFromResId());
        tap(activity.img_like);
        assertEquals(List.of(), rows(LikeIdiomBean.class));
        assertEquals("取消收藏", toastText());
        assertEquals(R.mipmap.detail_like, shadowOf(activity.img_like.getDrawable()).getCreatedFromResId());

        // While the clip plays, canPlay is false and the button shows the playing image.
        tap(activity.img_detail_pay);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertFalse(activity.canPlay);
        assertEquals(R.mipmap.detail_paying, shadowOf(activity.img_detail_pay.getBackground()).getCreatedFromResId());
        // After 400 ms of looper time, play is allowed again and the image returns.
        idle(400);
        assertTrue(activity.canPlay);
        assertEquals(R.mipmap.detail_pay, shadowOf(activity.img_detail_pay.getBackground()).getCreatedFromResId());
    }

    /**
     * Native graphics and a 200 dp width give real text measurement on a narrow screen, so the
     * long story is cut at five lines while the source and the explanation fit.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w200dp")
    public void expandArrowsShowOnlyForCutText() throws Exception {
        DetailActivity activity = open("水滴石穿");
        StoryFragment story = activity.storyFragment;
        BasicFragment basic = activity.basicFragment;
        assertEquals(View.VISIBLE, story.img_story.getVisibility());
        assertEquals(View.GONE, story.img_source.getVisibility());
        assertEquals(View.GONE, basic.img_explain_pop.getVisibility());
        tap(story.img_story);
        // Expanding raises the line limit to 200 and turns the arrow over; a second tap restores 5
        // lines and 0°.
        assertEquals(200, story.tv_story.getMaxLines());
        assertEquals(180f, story.img_story.getRotation(), 0);
        tap(story.img_story);
        assertEquals(5, story.tv_story.getMaxLines());
        assertEquals(0f, story.img_story.getRotation(), 0);
    }

    @Test
    public void synonymAndAntonymTapsOpenThatIdiomThroughTheGate() throws Exception {
        // Two free opens are stored before the test, and the two item taps below use both.
        PreferenceUtil.put("free_times", 2);
        DetailActivity activity = open("一帆风顺");
        tap(activity.tv_detail_synonym);
        idle(300);
        ready();
        // Item 0 of each grid is tapped, with ready first so the second tap is not taken as fast.
        activity.synonymFragment.gv_synonym.performItemClick(null, 0, 0);
        assertEquals("马到成功", shadowOf(activity).getNextStartedActivity().getStringExtra("idiom"));
        ready();
        activity.synonymFragment.gv_antonym.performItemClick(null, 0, 0);
        assertEquals("一波三折", shadowOf(activity).getNextStartedActivity().getStringExtra("idiom"));
        // Each opening through the gate used one free open: 2 − 2 = 0.
        assertEquals(0, PreferenceUtil.getInt("free_times", -1));
    }

    @Test
    public void unknownIdiomShowsErrorDialogWithRetryAndClose() throws Exception {
        Intent intent = new Intent().putExtra("idiom", "没有此词");
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity activity = controller.get();
        // The failed load ends with the loading layer showing the error view, detected by its
        // refresh button.
        Host.waitFor(() -> activity.loadingLayer.isShow() && activity.loadingLayer.getView(R.id.tv_err_web_refresh) != null);
        assertNull(activity.basicData);
        // The header comes from the intent extra, so it is filled even though no data loaded.
        assertEquals(List.of("没", "有", "此", "词"), cells(activity.word_layout));

        MediaPlayer first = activity.mediaPlayer;
        tap(activity.loadingLayer.getView(R.id.tv_err_web_refresh));
        // The retry first swaps in the loading view, then fails again the same way.
        assertTrue(activity.loadingLayer.getView(R.id.tv_loading) != null);
        Host.waitFor(() -> activity.loadingLayer.isShow() && activity.loadingLayer.getView(R.id.tv_err_web_refresh) != null);
        // The header after a retry shows the idiom once.
        assertEquals(List.of("没", "有", "此", "词"), cells(activity.word_layout));
        assertEquals(1, activity.pinyin_layout.getChildCount());
        // Each load's player releases the one before it; leaving releases the last.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        tap(activity.loadingLayer.getView(R.id.img_web_close));
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void shareShowsTheIdiomAndSendsItAsText() throws Exception {
        DetailActivity activity = open("一帆风顺");
        // The share button starts ShareActivity; building it from that same intent carries the
        // loaded data across.
        tap(activity.findViewById(R.id.img_share));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        String shown = Host.texts(share.getWindow().getDecorView());
        // On failure, the message shows the whole window text.
        assertTrue(shown, shown.contains("一帆风顺\n[ yī fān fēng shùn ]\n船挂着满帆顺风行驶。"));

        tap(share.findViewById(R.id.tv_share));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The send intent arrives wrapped in a chooser under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("一帆风顺\n[ yī fān fēng shùn ]\n船挂着满帆顺风行驶。比喻非常顺利，没有任何阻碍。",
                send.getStringExtra(Intent.EXTRA_TEXT));
        tap(share.img_share_back);
        assertTrue(share.isFinishing());

        // Without loaded data only the idiom is shown and sent.
        ShareActivity bare = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("idiom", "没有此词")).setup().get();
        assertEquals("没有此词\n", Host.texts((View) bare.tv_share_idiom.getParent()));
        tap(bare.findViewById(R.id.tv_share));
        Intent bareSend = shadowOf(bare).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("没有此词", bareSend.getStringExtra(Intent.EXTRA_TEXT));
    }
}
