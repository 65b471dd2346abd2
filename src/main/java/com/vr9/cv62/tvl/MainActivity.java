/*
 * Runs the home screen. initView sets up the window, the audio player, the two hidden page
 * fragments and the click handlers, then starts loading the home idiom. loadHomeIdiom reads the
 * latest stored idiom from Realm, shows a blocking loading dialog and asks IdiomDataLoader for it
 * through a QueryResultCallback. The static helpers at the bottom take the activity as an
 * argument, so other classes can close the dialog, store the bean, fill the header and story, or
 * show the error dialog. canPlay gates the play button, and selectTab switches between the home
 * layout and the two fragments.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.SizeUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BasicDataBean;
import com.vr9.cv62.tvl.bean.HomeIdiomBean;
import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;

import app.main.MainAlphaAnim;
import app.main.PrizeDialogHandler;
import app.main.QueryResultCallback;
import app.main.data.IdiomDataLoader;
import app.main.util.RewardAdHelper;
import g.i.a.h_2;

import io.realm.RealmResults;

import per.goweii.anylayer.AnyLayer;

/**
 * Home screen and launcher. Shows the home idiom (the last one stored, else a default) with its
 * title squares, story and pronunciation, and hosts the general and setting pages behind a bottom
 * bar.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.ll_home)
    public LinearLayout ll_home;
    @BindView(R.id.ll_head)
    public LinearLayout ll_head;
    @BindView(R.id.word_layout)
    public LinearLayout word_layout;
    @BindView(R.id.img_main_play)
    public ImageView img_main_play;
    @BindView(R.id.tv_home_story)
    public TextView tv_home_story;
    @BindView(R.id.tv_tab_home)
    public TextView tv_tab_home;
    @BindView(R.id.tv_tab_general)
    public TextView tv_tab_general;
    @BindView(R.id.tv_tab_setting)
    public TextView tv_tab_setting;

    /**
     * Both showLoading and showErrorDialog set this, so it holds whichever dialog was shown last,
     * and dismissLoadingFor closes only that one.
     */
    public AnyLayer loadingLayer;
    /**
     * The idiom last requested; onResume compares it with the stored one to decide whether to
     * reload.
     */
    public String homeIdiom;
    public BasicDataBean currentBean;
    public MediaPlayer mediaPlayer;
    /**
     * Starts false, so the play button does nothing until setCanPlayAudio or the completion
     * listener sets it to true.
     */
    public boolean canPlay = false;
    public GeneralFragment generalFragment;
    public SettingFragment settingFragment;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        h_2.b(getWindow());
        setStatusHeight(iv_screen);
        initMediaPlayer();
        initFragments();
        initClick();
        // Runs last; its result reaches the callback later, on the main thread.
        loadHomeIdiom();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The detail page stores a new home idiom; show it on return.
        if (homeIdiom != null && !homeIdiom.equals(readHomeIdiom())) {
            loadHomeIdiom();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; mediaPlayer cannot be used after this.
        mediaPlayer.release();
    }

    public final String readHomeIdiom() {
        RealmResults<HomeIdiomBean> all = realm.where(HomeIdiomBean.class).findAll();
        if (all != null && all.size() > 0) {
            // The last element of the result counts as the newest stored idiom. With nothing
            // stored, a fixed default idiom is returned.
            return all.get(all.size() - 1).getIdiom();
        }
        return "一帆风顺";
    }

    public final void loadHomeIdiom() {
        homeIdiom = readHomeIdiom();
        // The dialog cannot be closed by a touch outside it or by the back key, so it stays until
        // dismissLoadingFor or a new dialog replaces it.
        showLoading();
        IdiomDataLoader.load(this, homeIdiom, new QueryResultCallback(this));
    }

    public final void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // When playback ends, the button shows its idle image again and playing is allowed again.
        mediaPlayer.setOnCompletionListener(mp -> {
            img_main_play.setBackgroundResource(R.mipmap.detail_pay);
            canPlay = true;
        });
    }

    public final void initFragments() {
        generalFragment = new GeneralFragment();
        settingFragment = new SettingFragment();
        // Both pages are added once and hidden, so switching tabs only shows or hides them and
        // they keep their state. The home content is not a fragment and is toggled by visibility
        // instead.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main, generalFragment)
                .add(R.id.fl_main, settingFragment)
                .hide(generalFragment)
                .hide(settingFragment)
                .commit();
    }

    /**
     * 0 home, 1 general, 2 setting.
     */
    public final void selectTab(int index) {
        ll_home.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        Fragment[] pages = {generalFragment, settingFragment};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Page i in the array is tab i + 1, because tab 0 is the home layout. For example, index 2
        // shows settingFragment and hides generalFragment, and index 0 hides both.
        for (int i = 0; i < pages.length; i++) {
            if (index == i + 1) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
        TextView[] tabs = {tv_tab_home, tv_tab_general, tv_tab_setting};
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets one colour and the other two get the other.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_ce896a_100 : R.color.color_7a8362_100));
        }
    }

    public void initClick() {
        addClick(new int[]{R.id.tv_main_search, R.id.img_main_play, R.id.tv_main_type, R.id.tv_main_story,
                R.id.tv_main_like, R.id.tv_main_times, R.id.tv_tab_home, R.id.tv_tab_general,
                R.id.tv_tab_setting}, view -> {
            if (isFastClick()) return;
            switch (view.getId()) {
                case R.id.tv_main_search:
                    startActivity(new Intent(this, SearchActivity.class));
                    break;
                case R.id.img_main_play:
                    // canPlay is cleared before starting, so further taps do nothing until the
                    // completion listener sets it again.
                    if (canPlay) {
                        canPlay = false;
                        img_main_play.setBackgroundResource(R.mipmap.detail_paying);
                        mediaPlayer.start();
                    }
                    break;
                case R.id.tv_main_type:
                    startActivity(new Intent(this, TypeActivity.class));
                    break;
                case R.id.tv_main_story:
                    startActivity(new Intent(this, StoryActivity.class));
                    break;
                case R.id.tv_main_like:
                    startActivity(new Intent(this, MyLikeActivity.class));
                    break;
                case R.id.tv_main_times:
                    showFreeTimesDialog();
                    break;
                case R.id.tv_tab_home:
                    selectTab(0);
                    break;
                case R.id.tv_tab_general:
                    selectTab(1);
                    break;
                case R.id.tv_tab_setting:
                    selectTab(2);
                    break;
            }
        });
    }

    public final void showLoading() {
        // Stored so that dismissLoadingFor can close it once the load ends.
        loadingLayer = AnyLayer.with(this);
        loadingLayer.contentView(R.layout.dialog_paste)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.color_black_30))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(100)
                .contentAnim(new MainAlphaAnim(this))
                .bindData(layer -> {
                    TextView tv_loading = layer.getView(R.id.tv_loading);
                    tv_loading.setText("正在加载中");
                })
                .show();
    }

    public final void showFreeTimesDialog() {
        // Shows how many query times a finished reward video grants. Tapping the yes button plays
        // the video with no loading text, and PrizeDialogHandler gets the outcome together with
        // this dialog's layer.
        AnyLayer.with(this).contentView(R.layout.dialog_number_times)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.color_black_30))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new MainAlphaAnim(this))
                .bindData(layer -> {
                    TextView tv_times_title = layer.getView(R.id.tv_times_title);
                    tv_times_title.setText(R.string.gift_title);
                    TextView tv_times_text = layer.getView(R.id.tv_times_text);
                    // gift_text is filled with getGiftCount; for example, it is 3 when the remote
                    // config has no gift_count.
                    tv_times_text.setText(getString(R.string.gift_text, getGiftCount(this)));
                })
                .onClickToDismiss(R.id.img_times_close)
                .onClick(R.id.cl_yes, (AnyLayer layer, View v) -> {
                    if (isFastClick()) return;
                    RewardAdHelper.show(this, "", false, new PrizeDialogHandler(this, layer));
                })
                .show();
    }

    /**
     * Query times that one finished reward video grants.
     */
    public static int getGiftCount(MainActivity activity) {
        // The value arrives as text from the remote config, with "3" as the default, and a
        // non-numeric value throws NumberFormatException.
        return Integer.parseInt(BFYConfig.getOtherParamsForKey("gift_count", "3"));
    }

    public static void dismissLoadingFor(MainActivity activity) {
        // Checking isShow means that a call with no dialog open, or a repeated call, does nothing.
        if (activity.loadingLayer != null && activity.loadingLayer.isShow()) {
            activity.loadingLayer.dismiss();
        }
    }

    /**
     * getCurrentBean returns what is stored here, which is null until a bean has been stored.
     */
    public static void setCurrentBean(MainActivity activity, BasicDataBean bean) {
        activity.currentBean = bean;
    }

    public static BasicDataBean getCurrentBean(MainActivity activity) {
        return activity.currentBean;
    }

    public static void showErrorDialog(MainActivity activity) {
        // Takes the loadingLayer slot, so a later dismissLoadingFor closes this error dialog.
        activity.loadingLayer = AnyLayer.with(activity);
        // Refresh closes the dialog and calls loadHomeIdiom again, which reads the stored idiom
        // again and shows a new loading dialog. The close button only dismisses.
        activity.loadingLayer.contentView(R.layout.dialog_err_web)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_black_30))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(100)
                .contentAnim(new MainAlphaAnim(activity))
                .onClickToDismiss(R.id.tv_err_web_refresh, (AnyLayer layer, View view) -> activity.loadHomeIdiom())
                .onClickToDismiss(R.id.img_web_close)
                .show();
    }

    /**
     * One square per character of the title, sized as on the detail page's header.
     */
    public static void setupTitleGridFor(MainActivity activity, BasicDataBean bean) {
        String title = bean.getTitle();
        // The old squares are removed first so that a reload does not add a second set.
        activity.word_layout.removeAllViews();
        int titleWordWidth;
        // The width of ll_head minus 124dp is split by 4 for titles of up to four characters and
        // by 4.7 for longer ones. For example, with ll_head 1080px wide and 124dp at 3x being
        // 372px, a four-character title gets 708/4 = 177px squares and a five-character title gets
        // (int)(708/4.7) = 150px. ll_head must already be laid out, because getWidth returns 0
        // before layout.
        if (title.length() <= 4) {
            titleWordWidth = (activity.ll_head.getWidth() - SizeUtils.dp2px(124)) / 4;
        } else {
            titleWordWidth = (int) ((activity.ll_head.getWidth() - SizeUtils.dp2px(124)) / 4.7);
        }
        Typeface semiBold = ResourcesCompat.getFont(activity, R.font.semi_bold);
        // substring(i, i + 1) takes one UTF-16 unit, so each square holds one char of the title.
        for (int i = 0; i < title.length(); i++) {
            TextView tv = new TextView(activity);
            tv.setBackground(activity.getResources().getDrawable(R.mipmap.detail_title_bg));
            tv.setTextColor(activity.getResources().getColor(R.color.color_414f20_100));
            tv.setTextSize(32);
            tv.setTypeface(semiBold);
            tv.setIncludeFontPadding(false);
            tv.setText(title.substring(i, i + 1));
            tv.setGravity(Gravity.CENTER);
            // The view is added before its params are read, because the LinearLayout supplies
            // LinearLayout.LayoutParams only when it adds a view; before that, getLayoutParams
            // returns null.
            activity.word_layout.addView(tv);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params.width = titleWordWidth;
            params.height = titleWordWidth;
            params.weight = 1;
            // 8dp on each side leaves 16dp between neighbouring squares.
            params.setMarginStart(SizeUtils.dp2px(8));
            params.setMarginEnd(SizeUtils.dp2px(8));
            tv.setLayoutParams(params);
        }
    }

    public static void setStoryTextFor(MainActivity activity, BasicDataBean bean) {
        activity.tv_home_story.setText(bean.getStory());
    }

    public static void setCanPlayAudio(MainActivity activity, boolean canPlay) {
        activity.canPlay = canPlay;
    }

    public static MediaPlayer getPlayer(MainActivity activity) {
        return activity.mediaPlayer;
    }
}
