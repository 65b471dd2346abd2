/*
 * Shows the detail screen for one idiom: it reads the idiom from the launching intent, records it
 * in Realm history, and asks IdiomDataLoader for its basic and detail beans while a blocking
 * loading dialog is up. When the callback returns, the header is rebuilt with one square cell per
 * title character plus pinyin cells, a new MediaPlayer is prepared from the pronunciation URI, and
 * a four-page ViewPager gets both beans; a null basic bean leads to a retry dialog instead. Tab
 * taps and page swipes both end in onPageSelected, which recolours the tabs and slides the
 * underline using offsets measured just after start. Favourites, history and home entries are
 * Realm rows keyed by the idiom string, and static helpers decide whether opening the screen costs
 * a free view or a rewarded ad.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BasicDataBean;
import com.vr9.cv62.tvl.bean.DetailDataBean;
import com.vr9.cv62.tvl.bean.HomeIdiomBean;
import com.vr9.cv62.tvl.bean.LikeIdiomBean;
import com.vr9.cv62.tvl.bean.UserIdiomBean;
import com.vr9.cv62.tvl.fragment.detail.BasicFragment;
import com.vr9.cv62.tvl.fragment.detail.ExampleFragment;
import com.vr9.cv62.tvl.fragment.detail.StoryFragment;
import com.vr9.cv62.tvl.fragment.detail.SynonymFragment;

import g.i.a.h_2;
import app.main.data.IdiomDataLoader;
import app.main.data.DetailLoadCallback;
import app.main.reward.RewardCallback;
import app.main.util.RewardAdHelper;
import app.main.util.DetailPagerAdapter;
import app.main.DetailAlphaAnim;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DetailActivity extends BaseActivity {
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.tv_detail_basic)
    public TextView tv_detail_basic;
    @BindView(R.id.tv_detail_story)
    public TextView tv_detail_story;
    @BindView(R.id.tv_detail_synonym)
    public TextView tv_detail_synonym;
    @BindView(R.id.tv_detail_example)
    public TextView tv_detail_example;
    @BindView(R.id.img_detail_pay)
    public ImageView img_detail_pay;

    /**
     * One field holds both the loading dialog and the error dialog, so dismissLoading closes
     * whichever of the two was shown last.
     */
    public AnyLayer loadingLayer;
    @BindView(R.id.cl_head)
    public ConstraintLayout cl_head;
    /**
     * Set from the "idiom" intent extra in initView. It is the key for every Realm query here and
     * the fallback header title when the loaded title is empty.
     */
    public String idiom;
    public String pinyin;
    @BindView(R.id.word_layout)
    public LinearLayout word_layout;
    @BindView(R.id.pinyin_layout)
    public LinearLayout pinyin_layout;
    @BindView(R.id.vp_detail_fragment)
    public ViewPager viewPager;
    public DetailPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments;
    public BasicFragment basicFragment;
    public StoryFragment storyFragment;
    public SynonymFragment synonymFragment;
    public ExampleFragment exampleFragment;
    /**
     * Holds the index (0 to 3) of the page the underline sits on, not a pixel offset;
     * createTabAnimation turns it back into a start position.
     */
    public int currentTabOffset = 0;
    /**
     * Pixel distance from the first tab's underline position to the second's; set by initTabLine,
     * and zero until its delayed task runs.
     */
    public int storyTabOffset = 0;
    public int synonymTabOffset = 0;
    public int exampleTabOffset = 0;

    /**
     * Filled by the load callback and null until then, or for good if loading fails; the header,
     * pager, audio and share intent all read it.
     */
    public BasicDataBean basicData;

    public MediaPlayer mediaPlayer;
    /**
     * Guards the play button: cleared when playback starts and set again by the player's
     * completion listener, so taps during playback do nothing.
     */
    public boolean canPlay = true;

    @BindView(R.id.img_tab_line)
    public ImageView img_tab_line;
    public int tabLineWidth;
    public int tabLineOffset = 0;
    @BindView(R.id.img_like)
    public ImageView img_like;
    public DetailDataBean detailData;

    @Override
    public void initView(Bundle savedInstanceState) {

        // Window setup is done before any content is read or drawn.
        h_2.b(getWindow());

        idiom = getIntent().getStringExtra("idiom");
        // History is written from the intent extra alone, before any data arrives, so an idiom is
        // recorded even if loading then fails.
        saveUserIdiom();
        // Shows the loading dialog and starts the async load; header, audio and pager are all
        // built later inside its callback.
        loadIdiomData(idiom);
        // Measures the underline after a short delay, separately from the data load.
        initTabLine();

        initTabClick();
        initClick();

    }

    public final void showLoading() {
        // Each call builds a new layer and replaces the reference, so only the newest dialog can
        // be closed through loadingLayer.
        loadingLayer = AnyLayer.with(this);
        // Touch outside and back key are both disabled, so the dialog only closes through code,
        // once loading ends or the error dialog takes over.
        loadingLayer.contentView(R.layout.dialog_paste)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.color_black_30))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(100)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View targetView) {
                        return AnimHelper.createAlphaInAnim(targetView);
                    }

                    @Override
                    public Animator outAnim(View targetView) {
                        return AnimHelper.createAlphaOutAnim(targetView);
                    }
                })
                .bindData(layer -> {
                    TextView tv_loading = layer.getView(R.id.tv_loading);
                    tv_loading.setText("正在加载中");
                })
                .show();
    }

    public final void showErrorDialog() {
        // Runs 500 ms later; it first closes the loading dialog still in loadingLayer, then puts
        // the error dialog into the same field.
        new Handler().postDelayed(() -> {
            if (loadingLayer != null) {
                dismissLoading();
            }
            loadingLayer = AnyLayer.with(this);

            loadingLayer.contentView(R.layout.dialog_err_web)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(getResources().getColor(R.color.color_black_30))
                    .gravity(Gravity.CENTER)
                    .defaultContentAnimDuration(100)
                    .contentAnim(new DetailAlphaAnim(this))
                    .onClickToDismiss(R.id.tv_err_web_refresh, (AnyLayer layer, View view) -> {
                        // Retry runs the whole load again, which opens a new loading dialog and on
                        // success rebuilds header, player and pager.
                        loadIdiomData(idiom);
                    })
                    .onClickToDismiss(R.id.img_web_close, (AnyLayer layer, View view) -> {
                        // Closing gives up on this idiom: the dialog is dismissed and the activity
                        // finished.
                        dismissLoading();
                        finish();
                    })
                    .show();
        }, 500);
    }


    public void initTabClick() {

        addClick(new int[]{R.id.tv_detail_basic, R.id.tv_detail_story, R.id.tv_detail_synonym,
                        R.id.tv_detail_example},
                new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each case only recolours and moves the pager; setCurrentItem then fires
                        // onPageSelected, which recolours again and animates the underline.
                        switch (view.getId()) {
                            case R.id.tv_detail_basic:
                                setTabChecked(tv_detail_basic, new TextView[]{
                                        tv_detail_story, tv_detail_synonym, tv_detail_example
                                });
                                viewPager.setCurrentItem(0);
                                break;
                            case R.id.tv_detail_story:
                                setTabChecked(tv_detail_story, new TextView[]{
                                        tv_detail_basic, tv_detail_synonym, tv_detail_example
                                });
                                viewPager.setCurrentItem(1);
                                break;
                            case R.id.tv_detail_synonym:
                                setTabChecked(tv_detail_synonym, new TextView[]{
                                        tv_detail_story, tv_detail_basic, tv_detail_example
                                });
                                viewPager.setCurrentItem(2);
                                break;
                            case R.id.tv_detail_example:
                                setTabChecked(tv_detail_example, new TextView[]{
                                        tv_detail_story, tv_detail_synonym, tv_detail_basic
                                });
                                viewPager.setCurrentItem(3);

                        }
                    }
                });
    }

    public void initClick() {
        addClick(new int[]{R.id.img_back, R.id.img_like, R.id.img_share, R.id.img_detail_pay},
                new ClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that come too quickly after one another are dropped, so a double
                        // tap cannot toggle the like twice or open two share screens.
                        if (isFastClick()) {
                            return;
                        }
                        switch (view.getId()) {
                            case R.id.img_back:
                                finish();
                                break;
                            case R.id.img_like:
                                // The current Realm state is read on every tap instead of being
                                // cached, so the icon and the toast match what is stored.
                                if (isLiked()) {
                                    removeLike();
                                    img_like.setImageResource(R.mipmap.detail_like);
                                } else {
                                    addLike();
                                    img_like.setImageResource(R.mipmap.detail_like_selected);
                                }
                                break;
                            case R.id.img_share:
                                Intent intent = new Intent(DetailActivity.this, ShareActivity.class);
                                // basicData is null if the tap comes before loading finishes or
                                // after it fails.
                                intent.putExtra("basicData", basicData);
                                intent.putExtra("idiom", idiom);
                                startActivity(intent);
                                break;
                            case R.id.img_detail_pay:
                                // Only the first tap per playback starts the player; canPlay stays
                                // false until a completion listener sets it back.
                                if (canPlay) {
                                    canPlay = false;
                                    // The button shows its playing image until the completion
                                    // listener from loadIdiomData puts the idle image back.
                                    img_detail_pay.setBackgroundResource(R.mipmap.detail_paying);
                                    if (mediaPlayer != null) {
                                        mediaPlayer.start();
                                    }
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Inserts a new row without checking for an existing one; the click handler only calls it
     * after isLiked returned false.
     */
    public final void addLike() {
        LikeIdiomBean likeIdiomBean = new LikeIdiomBean();
        likeIdiomBean.setIdiom(idiom);
        realm.beginTransaction();
        realm.copyToRealm(likeIdiomBean);
        realm.commitTransaction();
        ToastUtils.showShort("已收藏");
    }

    /**
     * Deletes every favourite row with this idiom, so duplicates are removed together.
     */
    public final void removeLike() {
        RealmQuery<LikeIdiomBean> query = realm.where(LikeIdiomBean.class);
        query.equalTo("idiom", idiom);
        RealmResults<LikeIdiomBean> results = query.findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Runs inside executeTransaction, which commits the deletion once execute returns.
                results.deleteAllFromRealm();
            }
        });
        ToastUtils.showShort("取消收藏");
    }


    /**
     * A favourite exists when at least one LikeIdiomBean row matches the idiom; findFirst is
     * enough since only presence matters.
     */
    public final Boolean isLiked() {
        RealmQuery<LikeIdiomBean> query = realm.where(LikeIdiomBean.class);
        query.equalTo("idiom", idiom);

        LikeIdiomBean likeIdiomBean = query.findFirst();
        if (likeIdiomBean != null) {
            return true;
        }
        return false;
    }

    /**
     * Clears and refills both header rows, so calling it again after a retry gives no duplicate
     * cells.
     */
    public final void showIdiomHeader() {
        word_layout.removeAllViews();
        pinyin_layout.removeAllViews();
        String title = idiom;
        // The loaded title wins when present and non-empty; otherwise the intent extra is shown as
        // it came.
        if (basicData != null && basicData.getTitle().length() > 0) {
            title = basicData.getTitle();
        }
        // With no basic data the pinyin is empty, splitting gives one empty token, and the pinyin
        // row gets one blank cell.
        String pinyinStr = basicData != null ? basicData.getPinyin() : "";
        // Turns each full-width comma into a separate " , " token and strips square brackets with
        // the spaces next to them, leaving one syllable per space. For example "[yī mǎ，dāng]"
        // becomes "yī mǎ , dāng", which splits into four cells.
        pinyin = pinyinStr.replace("，", " , ")
                .replace("[ ", "")
                .replace(" ]", "")
                .replace("[", "")
                .replace("]", "")
                .replace("  ", " ");
        String[] pinyinArr = pinyin.split(" ");
        List<String> pinyinList = new ArrayList<>(Arrays.asList(pinyinArr));
        int titleWordWidth;
        // Titles of up to four characters share the head width left after 124dp in four parts;
        // longer titles use 4.7 parts so the squares are smaller. At 1080 px wide and density 3,
        // 124dp is 372 px, giving 708 / 4 = 177 px, or 708 / 4.7 cast to 150 px.
        if (title.length() <= 4) {
            int wordWidthSpace = SizeUtils.dp2px(124);
            // cl_head must already be laid out; this runs from the load callback, and a zero width
            // would give negative sizes.
            titleWordWidth = (cl_head.getWidth() - wordWidthSpace) / 4;
        } else {
            titleWordWidth = (int) ((cl_head.getWidth() - SizeUtils.dp2px(124)) / 4.7);
        }
        for (int i = 0; i < title.length(); i++) {
            TextView tv = new TextView(this);
            tv.setBackground(getResources().getDrawable(R.mipmap.detail_title_bg));
            tv.setTextColor(getResources().getColor(R.color.color_414f20_100));
            tv.setTextSize(32);
            Typeface sourceHanSansSC_semibold = ResourcesCompat.getFont(this, R.font.semi_bold);
            tv.setTypeface(sourceHanSansSC_semibold);
            tv.setIncludeFontPadding(false);
            // One TextView per UTF-16 char, so each character of the title gets its own square
            // cell.
            tv.setText(title.substring(i, i + 1));
            tv.setGravity(Gravity.CENTER);
            word_layout.addView(tv);
            // Layout params only exist after addView, so the size is set after adding the view.
            LinearLayout.LayoutParams wordLayoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            wordLayoutParams.width = titleWordWidth;
            wordLayoutParams.height = titleWordWidth;
            wordLayoutParams.weight = 1;
            wordLayoutParams.setMarginStart(SizeUtils.dp2px(8));
            wordLayoutParams.setMarginEnd(SizeUtils.dp2px(8));
            tv.setLayoutParams(wordLayoutParams);
        }
        // Each pinyin cell gets a quarter of the head width after the SizeUtils.dp2px(60) margin, matching the
        // four-square title layout.
        int pinyinTitleWidth = (cl_head.getWidth() - SizeUtils.dp2px(60)) / 4;
        for (int i = 0; i < pinyinList.size(); i++) {
            String str = pinyinList.get(i);
            // The outer split already broke on spaces, so each token usually yields a single cell
            // here; this second pass only splits tokens that still hold a full-width comma.
            str = str.replace("，", ", ");
            String[] pinyinArr1 = str.split(" ");
            List<String> list = Arrays.asList(pinyinArr1);
            for (int j = 0; j < list.size(); j++) {
                TextView tv = new TextView(this);
                tv.setTextColor(getResources().getColor(R.color.color_ce896a_100));
                tv.setTextSize(15);
                TextPaint tvPaint = tv.getPaint();
                tvPaint.setFakeBoldText(true);
                tv.setText(list.get(j));
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, 0, 0, SizeUtils.dp2px(4));
                pinyin_layout.addView(tv);
                LinearLayout.LayoutParams wordLayoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                wordLayoutParams.width = pinyinTitleWidth;
                wordLayoutParams.height = SizeUtils.dp2px(33);
                wordLayoutParams.weight = 1;
                tv.setLayoutParams(wordLayoutParams);

            }
        }

        // The like icon is set from Realm after each load, so a retry shows the current state.
        if (isLiked()) {
            img_like.setImageResource(R.mipmap.detail_like_selected);
        } else {
            img_like.setImageResource(R.mipmap.detail_like);
        }
    }

    /**
     * The selected tab gets the full-strength colour and all the others the faded one; the callers
     * always pass the other three tabs.
     */
    public final void setTabChecked(TextView checkedTV, TextView[] noCheckTVs) {
        checkedTV.setTextColor(getResources().getColor(R.color.color_ce896a_100));
        for (int i = 0; i < noCheckTVs.length; i++) {
            noCheckTVs[i].setTextColor(getResources().getColor(R.color.color_d08b6b_30));
        }
    }

    /**
     * Builds each fragment only once and keeps it in a field, so later calls give the same
     * instances. List order fixes page order: basic 0, story 1, synonym 2, example 3, which the
     * tab switches rely on.
     */
    public final ArrayList<Fragment> createFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        if (basicFragment == null) {
            basicFragment = new BasicFragment();
        }
        if (storyFragment == null) {
            storyFragment = new StoryFragment();
        }
        if (exampleFragment == null) {
            exampleFragment = new ExampleFragment();
        }
        if (synonymFragment == null) {
            synonymFragment = new SynonymFragment();
        }
        list.add(basicFragment);
        list.add(storyFragment);
        list.add(synonymFragment);
        list.add(exampleFragment);
        return list;
    }

    public final void initViewPager() {
        fragments = createFragments();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // One Bundle holds both beans under "basicData" and "detailData" and is shared by all four
        // fragments.
        Bundle bundle = new Bundle();
        for (int i = 0; i < fragments.size(); i++) {
            bundle.putSerializable("basicData", basicData);
            bundle.putSerializable("detailData", detailData);
            fragments.get(i).setArguments(bundle);
        }
        // A new adapter is set on every successful load, including retries after an error.
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Animation animation = null;
                switch (position) {
                    case 0:
                        setTabChecked(tv_detail_basic, new TextView[]{
                                tv_detail_story, tv_detail_synonym, tv_detail_example
                        });
                        // Page 0 has target offset 0 because the underline's resting place already
                        // includes tabLineOffset through its image matrix.
                        animation = createTabAnimation(currentTabOffset, 0);
                        break;
                    case 1:
                        setTabChecked(tv_detail_story, new TextView[]{
                                tv_detail_basic, tv_detail_synonym, tv_detail_example
                        });
                        animation = createTabAnimation(currentTabOffset, storyTabOffset);
                        break;
                    case 2:
                        setTabChecked(tv_detail_synonym, new TextView[]{
                                tv_detail_story, tv_detail_basic, tv_detail_example
                        });
                        animation = createTabAnimation(currentTabOffset, synonymTabOffset);
                        break;
                    case 3:
                        setTabChecked(tv_detail_example, new TextView[]{
                                tv_detail_story, tv_detail_synonym, tv_detail_basic
                        });
                        animation = createTabAnimation(currentTabOffset, exampleTabOffset);
                        break;
                }
                // The index is saved before the animation starts, so the next swipe animates from
                // this page.
                currentTabOffset = position;
                // Fill-after keeps the underline at the end position, because a TranslateAnimation
                // moves only the drawing, not the view.
                animation.setFillAfter(true);
                animation.setDuration(300);
                img_tab_line.startAnimation(animation);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public final void initTabLine() {
        // Delayed 30 ms so the tab text has gone through layout; getWidth returns 0 before the
        // first layout pass.
        new Handler().postDelayed(() -> {
            Bitmap download = BitmapFactory.decodeResource(getResources(), R.mipmap.detail_tab_line);
            tabLineWidth = download.getWidth();
            DisplayMetrics display = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(display);
            // Centres the underline under the first tab. With a 100 px tab and a 40 px line bitmap
            // the offset is 30 px, shifted in through the image matrix.
            tabLineOffset = (tv_detail_basic.getWidth() - tabLineWidth) / 2;
            Matrix matrix = new Matrix();
            matrix.postTranslate(tabLineOffset, 0);
            img_tab_line.setImageMatrix(matrix);
            // One tab step is a tab's width (offset, line, offset); in the 100/40 example it is
            // 100 px, so later tabs are at 200 and 300 px. This assumes all four tabs are as wide
            // as the first.
            storyTabOffset = tabLineOffset * 2 + tabLineWidth;
            synonymTabOffset = storyTabOffset * 2;
            exampleTabOffset = storyTabOffset * 3;
        }, 30);

    }

    // The start offset comes from the tab index the line is currently on
    public final Animation createTabAnimation(int fromXStart, int toXEnd) {
        // An index outside 0 to 3 leaves this null; onPageSelected only passes page indexes of a
        // four-page pager.
        Animation animation = null;
        switch (fromXStart) {
            case 0:
                // From tab 1 to tab 3 in the 100 px example this becomes TranslateAnimation(100,
                // 300, 0, 0).
                animation = new TranslateAnimation(0, toXEnd, 0, 0);
                break;
            case 1:
                animation = new TranslateAnimation(storyTabOffset, toXEnd, 0, 0);
                break;
            case 2:
                animation = new TranslateAnimation(synonymTabOffset, toXEnd, 0, 0);
                break;
            case 3:
                animation = new TranslateAnimation(exampleTabOffset, toXEnd, 0, 0);
                break;
        }
        return animation;
    }

    /**
     * A non-null basic bean means success: audio is set up if there is a URI, then the pager is
     * built and the loading dialog closed.
     */
    public final void handleDataLoaded() {

        if (basicData != null) {
            String pronunciation = basicData.getPronunciation();
            // An empty pronunciation leaves the new player without a data source, so the play
            // button starts nothing.
            if (!pronunciation.isEmpty()) {
                Uri path = Uri.parse(pronunciation);
                try {
                    // reset returns the player to its idle state, which setDataSource requires.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(DetailActivity.this, path);
                    // Prepares in the background; the prepared listener set in initMediaPlayer
                    // does nothing, so no ready state is tracked.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            initViewPager();
            dismissLoading();
        } else {
            // Failure keeps the loading dialog up until the error dialog's delayed task closes it.
            showErrorDialog();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null only if no load has finished yet; otherwise the native player is freed
        // with the activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    public final void loadIdiomData(String idiom) {
        showLoading();
        IdiomDataLoader.load(this, idiom, new DetailLoadCallback() {
            @Override
            public void onLoaded(BasicDataBean basicDataBean, DetailDataBean detailDataBean) {
                basicData = basicDataBean;
                detailData = detailDataBean;
                // Only idioms whose story is more than one character are added to the home list.
                if (basicDataBean != null && basicDataBean.getStory() != null && basicDataBean.getStory().length() > 1) {
                    saveHomeIdiom();
                }
                // The header is rebuilt before the success check, so even a failed load shows the
                // intent's idiom.
                showIdiomHeader();
                // initMediaPlayer must run before handleDataLoaded, which calls reset() and
                // setDataSource() on the player created here. Each load creates a new player and
                // releases the one before it.
                initMediaPlayer();
                handleDataLoaded();
                // Replaces the listener from initMediaPlayer: as well as resetting canPlay it also
                // puts the idle play image back.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        img_detail_pay.setBackgroundResource(R.mipmap.detail_pay);
                        canPlay = true;
                    }
                });
            }
        });
    }

    public final void initMediaPlayer() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // Audio plays on the media stream, so the media volume controls it.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                canPlay = true;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });
    }

    // Replaces any earlier history entry for this idiom with a fresh one
    public final void saveUserIdiom() {
        // Idioms that are null or a single character are not recorded.
        if (idiom != null && idiom.length() > 1) {
            RealmQuery<UserIdiomBean> query = realm.where(UserIdiomBean.class);
            query.equalTo("idiom", idiom);
            RealmResults<UserIdiomBean> all = query.findAll();
            UserIdiomBean userIdiomBean = new UserIdiomBean();
            userIdiomBean.setIdiom(idiom);
            realm.beginTransaction();
            // Delete and insert run in one transaction, so the history never holds this idiom
            // twice or loses it in between.
            if (all != null && all.size() > 0) {
                all.deleteAllFromRealm();
            }
            realm.copyToRealm(userIdiomBean);
            realm.commitTransaction();
        }
    }

    public final void dismissLoading() {
        // Checks isShow so it can run when the dialog is already gone, as on the close button of
        // the error dialog.
        if (loadingLayer != null && loadingLayer.isShow()) {
            loadingLayer.dismiss();
        }
    }

    public final void saveHomeIdiom() {
        RealmQuery<HomeIdiomBean> homeIdiomQuery = realm.where(HomeIdiomBean.class);
        homeIdiomQuery.equalTo("idiom", idiom);
        // findFirst removes only one earlier home row per save; the replacement row is written in
        // the same transaction.
        HomeIdiomBean homeIdiomBean = homeIdiomQuery.findFirst();
        final HomeIdiomBean newHomeIdiomBean = new HomeIdiomBean();
        newHomeIdiomBean.setIdiom(idiom);
        realm.beginTransaction();
        if (homeIdiomBean != null) {
            homeIdiomBean.deleteFromRealm();//删除数据
        }
        realm.copyToRealm(newHomeIdiomBean);
        newHomeIdiomBean.setIdiom(idiom);
        realm.commitTransaction();
        Log.d("jsf_home_idiom", idiom);
    }

    /**
     * Counts taps on the ad dialog's confirm button since the dialog last opened;
     * showAdTimesDialog sets it back to 0.
     */
    public static int adClickCount;

    /**
     * Forwards directly to showRewardAd.
     */
    public static void requestRewardAd(Context context, String idiom, int adClickCount, AnyLayer anyLayer) {
        showRewardAd(context, idiom, adClickCount, anyLayer);
    }

    public static void showRewardAd(Context context, String idiom, int adClickCount, AnyLayer anyLayer) {
        RewardAdHelper.show((BaseActivity) context, "", false, new RewardCallback() {
            @Override
            public void onPrizeResult(boolean isCompleted) {
                // A completed ad closes the dialog and opens the detail screen; otherwise the
                // dialog is shown again if hidden and a toast explains no reward was given.
                if (isCompleted) {
                    anyLayer.dismiss();
                    launch(context, idiom);
                } else {
                    if (!anyLayer.isShow()) {
                        anyLayer.show();
                    }
                    ToastUtils.showLong("未看完，不能获得奖励！");
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    public static void launch(Context context, String idiom) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("idiom", idiom);
        context.startActivity(intent);
    }

    public static void showAdTimesDialog(Context context, String idiom) {
        // Each showing starts a fresh tap count, and "ad_times" in preferences grows by one every
        // time the dialog opens.
        DetailActivity.adClickCount = 0;
        PreferenceUtil.put("ad_times", PreferenceUtil.getInt("ad_times", 0) + 1);

        AnyLayer.with(context).contentView(R.layout.dialog_number_times)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.color_black_30))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View targetView) {
                        return AnimHelper.createAlphaInAnim(targetView);
                    }

                    @Override
                    public Animator outAnim(View targetView) {
                        return AnimHelper.createAlphaOutAnim(targetView);
                    }
                })
                .onClickToDismiss(R.id.img_times_close)
                .onClick(R.id.cl_yes, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        if (isFastClick()) return;
                        // The first tap asks for an ad and keeps the dialog open so the result
                        // callback can close or re-show it; later taps ask again and close the
                        // dialog right away.
                        if (adClickCount == 0) {
                            requestRewardAd(context, idiom, adClickCount, layer);
                            adClickCount++;
                        } else {
                            requestRewardAd(context, idiom, adClickCount, layer);
                            layer.dismiss();
                        }

                    }
                })
                .show();
    }


    // Opens the detail page directly, using up a free view first, or asks for a reward ad
    public static void openDetail(Context context, String idiom) {
        // The gate applies only while ads are on, the review state is off and "is_pro" is false;
        // otherwise the screen opens freely.
        if ((BFYMethod.isShowAdState()) && !BFYMethod.isReviewState() && (!PreferenceUtil.getBoolean("is_pro", false))) {
            // A positive "free_times" count opens the screen and spends one view; at 0 the ad
            // dialog is shown instead.
            if (PreferenceUtil.getInt("free_times", 0) > 0) {
                launch(context, idiom);
                PreferenceUtil.put("free_times", PreferenceUtil.getInt("free_times", 0) - 1);
            } else {
                showAdTimesDialog(context, idiom);
            }
        } else {
            launch(context, idiom);
        }
    }
}
