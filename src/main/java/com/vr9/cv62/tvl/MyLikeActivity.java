/*
 * Shows the user's saved idioms, read from Realm, as a swipeable list with the newest-stored entry
 * first, and lets the user delete one by swiping or delete all through a confirm dialog. setupList
 * builds the adapter only when rows exist. refreshAdapter rebuilds the rows from storage after
 * each change and whenever the screen is returned to, and creates the adapter through setupList if
 * the screen opened empty. Both methods list storage entries in reverse, and the swipe-delete
 * handler reverses its own query so that a row position maps to the same stored entry. Three views
 * share one visibility rule: either the list and clear button are shown together, or the empty
 * notice is shown alone.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.LikeIdiomBean;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.idiom.ui.adapter.LikeIdiomAdapter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class MyLikeActivity extends BaseActivity {

    @BindView(R.id.rv_like)
    public SwipeRecyclerView rv_like;
    @BindView(R.id.tv_like_none)
    public TextView tv_like_none;
    @BindView(R.id.tv_like_clean)
    public TextView tv_like_clean;
    @BindView(R.id.container_fl)
    public FrameLayout mFlContainer;

    /**
     * Stays null until setupList finds at least one saved idiom, which is why refreshAdapter
     * checks it before use.
     */
    public LikeIdiomAdapter adapter;
    /**
     * Holds the most recently shown clear-all dialog; showClearDialog builds a new one on each
     * call.
     */
    public AnyLayer clearDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_my_like;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BFYAdMethod.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs when the user comes back from another screen, so any change to stored favourites
        // made while away appears here.
        refreshAdapter();
    }

    /**
     * Rebuilds the rows from storage each time, and shows the list again, first setting it up if
     * the screen opened empty. When nothing is left it only switches to the empty state and leaves
     * the adapter unchanged.
     */
    public final void refreshAdapter() {
        List<LikeIdiomBean> likeIdioms = queryLikeIdioms();
        ArrayList<String> idiomList = new ArrayList<>();
        // Walks storage order backwards so the last stored idiom becomes row 0; the swipe handler
        // depends on this order.
        for (int i = likeIdioms.size() - 1; i >= 0; i--) {
            LikeIdiomBean likeIdiomBean = likeIdioms.get(i);
            idiomList.add(likeIdiomBean.getIdiom());
        }
        if (idiomList.size() > 0) {
            if (adapter == null) {
                setupList();
            }
            adapter.setIdioms(idiomList);
            adapter.notifyDataSetChanged();
            rv_like.setVisibility(View.VISIBLE);
            tv_like_none.setVisibility(View.GONE);
            tv_like_clean.setVisibility(View.VISIBLE);
        } else {
            rv_like.setVisibility(View.GONE);
            tv_like_none.setVisibility(View.VISIBLE);
            tv_like_clean.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the adapter, layout manager and swipe menu once rows exist; with none it shows the
     * empty state and leaves adapter null. Click listeners are bound in both cases.
     */
    public final void setupList() {
        List<LikeIdiomBean> likeIdioms = queryLikeIdioms();
        if (likeIdioms.size() != 0) {
            ArrayList<String> idiomList = new ArrayList<>();
            for (int i = likeIdioms.size() - 1; i >= 0; i--) {
                LikeIdiomBean likeIdiomBean = likeIdioms.get(i);
                idiomList.add(likeIdiomBean.getIdiom());
            }
            // The adapter reports through this callback whether any rows remain; on false the
            // screen switches to the empty state.
            adapter = new LikeIdiomAdapter(this, idiomList, isHave -> {
                if (!isHave) {
                    rv_like.setVisibility(View.GONE);
                    tv_like_none.setVisibility(View.VISIBLE);
                    tv_like_clean.setVisibility(View.INVISIBLE);
                }
            });
            rv_like.setLayoutManager(new LinearLayoutManager(this));
            rv_like.setSwipeMenuCreator(swipeMenuCreator);
            rv_like.setOnItemMenuClickListener(menuClickListener);
            rv_like.setAdapter(adapter);
        } else {
            rv_like.setVisibility(View.GONE);
            tv_like_none.setVisibility(View.VISIBLE);
            tv_like_clean.setVisibility(View.INVISIBLE);
        }
        bindClickListeners();
    }

    /**
     * Gives every row a single item on its right-hand side: a delete button with an icon, white
     * size-15 text and the semi_bold font.
     */
    public SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        SwipeMenuItem deleteItem = new SwipeMenuItem(MyLikeActivity.this);
        deleteItem.setImage(getDrawable(R.mipmap.like_delete));
        deleteItem.setText("删除");
        deleteItem.setTextColor(getResources().getColor(R.color.white));
        deleteItem.setTextSize(15);
        deleteItem.setTextTypeface(ResourcesCompat.getFont(this, R.font.semi_bold));
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * Handles taps on a swipe item, where i is the row position. The query is reversed to match
     * the display order: stored [A, B, C] is shown as C, B, A, so position 0 reverses to C. That
     * idiom is deleted and the list is rebuilt.
     */
    public OnItemMenuClickListener menuClickListener = (menuBridge, i) -> {
        if (isFastClick()) return;
        menuBridge.closeMenu();
        // Only the right-side menu has an item, so only that direction deletes.
        if (menuBridge.getDirection() == SwipeRecyclerView.RIGHT_DIRECTION) {
            List<LikeIdiomBean> likeIdiomBeans = queryLikeIdioms();
            Collections.reverse(likeIdiomBeans);
            deleteIdiom(likeIdiomBeans.get(i).getIdiom());
            refreshAdapter();
        }
    };

    /**
     * Asks for confirmation before deleting all favourites. Outside taps and the back key are both
     * disabled, so the dialog closes only through tv_no or tv_yes, each of which dismisses it
     * after its handler.
     */
    public final void showClearDialog() {
        clearDialog = AnyLayer.with(this);
        clearDialog.contentView(R.layout.dialog_sure)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.color_black_30))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(100L)//默认动画时长
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.tv_no, (layer, view) -> {

                })
                .onClickToDismiss(R.id.tv_yes, (layer, view) -> {
                    // Clears storage and switches straight to the empty state; the adapter keeps
                    // its old rows, but the list is hidden.
                    deleteAllLikes();
                    rv_like.setVisibility(View.GONE);
                    tv_like_none.setVisibility(View.VISIBLE);
                    tv_like_clean.setVisibility(View.INVISIBLE);
                })
                .show();
    }

    /**
     * Binds the back and clear-all buttons through addClick, with isFastClick dropping rapid
     * repeat taps.
     */
    public void bindClickListeners() {
        addClick(new int[]{R.id.tv_like_clean, R.id.img_like_back}, new ClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                switch (view.getId()) {
                    case R.id.img_like_back:
                        finish();
                        break;
                    case R.id.tv_like_clean:
                        showClearDialog();
                        // Calling onRestart here runs refreshAdapter at once, while the dialog is
                        // still open, so rows are reloaded from storage before any choice is made.
                        onRestart();
                        break;
                }
            }
        });
    }

    //查询收藏成语
    public final List<LikeIdiomBean> queryLikeIdioms() {
        // copyFromRealm returns detached copies, so the swipe handler can reorder the list with
        // Collections.reverse without touching stored data. No sort is applied; rows come in
        // whatever order findAll returns.
        final RealmResults<LikeIdiomBean> results = realm.where(LikeIdiomBean.class)
                .findAll();
        return realm.copyFromRealm(results);
    }

    public final void deleteAllLikes() {
        // The query runs before the transaction, and its results are deleted inside
        // executeTransaction, which commits on success.
        final RealmResults<LikeIdiomBean> results = realm.where(LikeIdiomBean.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (results != null) {
                    results.deleteAllFromRealm();
                }
            }
        });
    }

    /**
     * Removes every stored entry whose idiom field equals the given text, so duplicates are
     * removed together, then shows a short toast.
     */
    public final void deleteIdiom(String idiom) {
        RealmQuery<LikeIdiomBean> realmQuery = realm.where(LikeIdiomBean.class);
        realmQuery.equalTo("idiom", idiom);
        final RealmResults<LikeIdiomBean> results = realmQuery.findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (results != null) {
                    results.deleteAllFromRealm();
                }
            }
        });
        ToastUtils.showShort("已删除");
    }
}
