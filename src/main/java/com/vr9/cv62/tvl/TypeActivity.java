/*
 * Browses idioms by category. A collapsible section list on the left holds the categories, and a
 * two-column grid on the right shows the idioms of the chosen one, page by page. fetchIdioms loads
 * page 1 behind a blocking loading layer and rebuilds the right grid. loadMore appends later pages
 * when the user pulls up. Both share the category, page, hasMore and idioms fields, so a category
 * tap resets the paging fields before its fetch. A failed first load swaps the loading layer for
 * an error layer whose refresh button asks for page 1 again.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.section.QMUISection;
import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.IdiomDataBean;
import com.vr9.cv62.tvl.bean.TypeDataBean;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.idiom.ui.adapter.TypeExpandableAdapter;
import app.idiom.ui.adapter.TypeRightAdapter;
import app.main.data.IdiomDataLoader;
import app.main.data.IdiomLoadCallback;
import app.idiom.ui.model.TypeGroup;
import app.idiom.ui.model.TypeChild;
import app.main.TypeAlphaAnim;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

public class TypeActivity extends BaseActivity {

    /**
     * Set back to false each time loadMore handles a reply for the current category.
     */
    public Boolean refreshing = false;
    /**
     * Cleared when a later page comes back empty. After that the page number stops advancing and
     * the grid is not updated. A category tap sets it again.
     */
    public Boolean hasMore = true;
    public Boolean pendingLoad = false;

    @BindView(R.id.ql_left)
    public QMUIStickySectionLayout mSectionLayout;

    @BindView(R.id.rlv_right)
    public RecyclerView mRecyclerViewRight;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.img_type_back)
    public ImageView img_type_back;

    public TypeRightAdapter rightAdapter;

    public LinearLayoutManager layoutManager;
    public TypeExpandableAdapter sectionAdapter;

    /**
     * Last page requested for the current category. Page 1 comes from fetchIdioms, and later pages
     * come from loadMore.
     */
    public int page = 1;
    /**
     * Category shown at start, and the one loadMore replies are compared against.
     */
    public String category = "春天";

    @Override
    public int getLayout() {
        return R.layout.activity_type;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // 初始化左侧列表
        initLeftList();

        // 初始化刷新控件
        initRefresh();
        // The first page of the default category is fetched as soon as the views exist.
        fetchIdioms(category, "1");

        img_type_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public final void initRefresh() {
        // Only pull-up loading is used. Pull-down refresh is turned off.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    public final void initLeftList() {
        // 初始化数据
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSectionLayout.setLayoutManager(layoutManager);
        ArrayList<QMUISection<TypeGroup, TypeChild>> expandedSections = new ArrayList<>();

        // Each title of TypeDataBean becomes one section, whose children come from IdiomDataBean
        // for that title.
        TypeDataBean list = new TypeDataBean();
        for (int i = 0; i < list.getTitles().size(); i++) {
            // The first section gets false as the flag handed to QMUISection, and every later
            // section gets true.
            if (i == 0) {
                expandedSections.add(buildSection(list.getTitles().get(i), false));
            } else
                expandedSections.add(buildSection(list.getTitles().get(i), true));
        }
        sectionAdapter = new TypeExpandableAdapter(this, expandedSections, new TypeExpandableAdapter.TypeClickListener() {
            @Override
            public void onItemClick(String title) {
                if (isFastClick()) return;
                // Paging state is reset before the fetch, so the next loadMore asks for page 2 of
                // the new category.
                category = title;
                page = 1;
                hasMore = true;
                pendingLoad = false;
                fetchIdioms(category, page + "");
            }
        });
        sectionAdapter.setData(expandedSections);
        mSectionLayout.setAdapter(sectionAdapter);
        sectionAdapter.notifyDataSetChanged();
    }

    public final void loadMore() {

        // The page advances only while hasMore is true. Example: after page 1 from fetchIdioms,
        // the first pull asks for page 2 and the next for page 3.
        if (hasMore) {
            page = page + 1;
        }

        // Captured because a category tap can change the field before this reply arrives.
        final String loading = category;
        IdiomDataLoader.load(this, category, page + "", new IdiomLoadCallback() {
            @Override
            public void onLoaded(List<String> data) {
                // A reply for a category left since is dropped.
                if (!loading.equals(category)) {
                    mRefreshLayout.finishLoadMore(true);
                    return;
                }

                // 加载数据
                if (data != null && data.size() > 0) {
                    // Appends to the list fetchIdioms stored, which is the same list the span
                    // lookup of initRightList reads. Long idioms on later pages therefore still
                    // take a full row.
                    idioms.addAll(data);
                } else {
                    hasMore = false;
                }
                refreshing = false;

                // Called on every path that keeps the current category, so the footer stops
                // whether or not data arrived.
                mRefreshLayout.finishLoadMore(true);
                // After the last page, or before any first page has shown, the adapter is not
                // touched, so the list keeps what it already shows.
                if (hasMore && rightAdapter != null) {
                    rightAdapter.setItems(idioms);
                    rightAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public List<String> idioms = new ArrayList<>();

    /**
     * Builds one section: the header holds the title, and only the first child is flagged true.
     * Example: three idioms give the flags true, false, false. The local idioms here shadows the
     * field and is not the right grid's list.
     */
    public final QMUISection<TypeGroup, TypeChild> buildSection(String title, boolean isExpand) {
        TypeGroup header = new TypeGroup(title);
        List<TypeChild> items = new ArrayList<>();
        IdiomDataBean idioms = new IdiomDataBean(title);
        for (int i = 0; i < idioms.getIdioms().size(); i++) {
            if (i == 0) {
                items.add(new TypeChild(idioms.getIdioms().get(i), true));
            } else
                items.add(new TypeChild(idioms.getIdioms().get(i), false));
        }

        return new QMUISection<>(header, items, isExpand);
    }

    public final void fetchIdioms(String category, String page) {

        // The loading layer stays up until the load succeeds or the error layer replaces it.
        showLoadingDialog();

        IdiomDataLoader.load(this, category, page, new IdiomLoadCallback() {
            @Override
            public void onLoaded(List<String> data) {
                // This replaces the field, so any pages loadMore appended earlier are dropped. A
                // failed load leaves an empty list for loadMore to append to.
                idioms = data != null ? data : new ArrayList<>();

                // An empty or null result skips initRightList, so the right grid is not rebuilt
                // and the error layer follows.
                if (idioms.size() <= 0) {
                    showErrorDialog();
                    return;
                }

                //数据加载结束后
                initRightList(idioms);

                dismissLoadingDialog();
            }
        });
    }

    public final void initRightList(List<String> items) {
        mRecyclerViewRight.setHasFixedSize(true);
        mRecyclerViewRight.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // This grid manager replaces the staggered one set just above, and it is the one the list
        // uses.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Positions past the end of the list get one span instead of reading out of range.
                if (i >= items.size()) {
                    return 1;
                }
                // An idiom longer than four characters fills both columns. Example: a 4-character
                // idiom takes one column, while a 7-character one takes a full row.
                return items.get(i).length() > 4 ? 2 : 1;
            }
        });
        mRecyclerViewRight.setLayoutManager(layoutManager);
        rightAdapter = new TypeRightAdapter(new TypeRightAdapter.TypeRightClickListener() {
            @Override
            public void onItemClick(String title) {
                DetailActivity.openDetail(TypeActivity.this, title);
            }
        });
        mRecyclerViewRight.setAdapter(rightAdapter);
        rightAdapter.setItems(items);
    }


    /**
     * Holds whichever layer is current, loading or error. dismissLoadingDialog closes either one.
     */
    public AnyLayer loadingLayer;

    public final void showLoadingDialog() {
        loadingLayer = AnyLayer.with(this);
        // Touching outside or pressing the back key cannot close this layer; only
        // dismissLoadingDialog removes it.
        loadingLayer.contentView(R.layout.dialog_paste).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.color_black_30)).gravity(Gravity.CENTER)
                .bindData(layer -> {
                    TextView dialog_loading_tv = layer.getView(R.id.tv_loading);
                    dialog_loading_tv.setText("正在加载中");
                }).show();
    }

    public final void showErrorDialog() {

        // The swap is posted 500 ms later, and the loading layer stays visible until then.
        new Handler().postDelayed(() -> {
            if (loadingLayer != null) {
                dismissLoadingDialog();
            }
            loadingLayer = AnyLayer.with(this);
            // The refresh button dismisses this layer and reloads page 1 of the current category.
            // The close image only dismisses it.
            loadingLayer.contentView(R.layout.dialog_err_web).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false)
                    .backgroundColorInt(getResources().getColor(R.color.color_black_30)).gravity(Gravity.CENTER).defaultContentAnimDuration(100)
                    .contentAnim(new TypeAlphaAnim(this))
                    .onClickToDismiss(R.id.tv_err_web_refresh, (l, v) -> fetchIdioms(category, "1"))
                    .onClickToDismiss(R.id.img_web_close).show();
        }, 500);
    }


    public final void dismissLoadingDialog() {
        // Checking isShow makes the call do nothing when there is no layer or the layer is already
        // closed.
        if (loadingLayer != null && loadingLayer.isShow()) {
            loadingLayer.dismiss();
        }
    }
}
