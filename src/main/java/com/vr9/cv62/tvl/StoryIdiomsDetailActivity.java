/*
 * Shows one story category. The title and a list of idiom strings arrive as intent extras. The
 * title goes to the header text, and the list fills a one-column recycler whose rows open the
 * detail screen for the tapped idiom. A back image closes the screen. initView wires all of this
 * once, after the bound views exist.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;

import app.idiom.ui.adapter.StoryDetailAdapter;

import java.util.List;

public class StoryIdiomsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_story_detail_title)
    public TextView tv_story_detail_title;

    @BindView(R.id.rlv_story_detail_data)
    public RecyclerView rlv_story_detail_data;

    @Override
    public int getLayout() {
        return R.layout.activity_story_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // The cast is unchecked. A missing extra gives null, which is handed on to showIdioms and
        // the adapter unchanged.
        List<String> data = (List<String>) getIntent().getSerializableExtra("data");

        tv_story_detail_title.setText(title);

        showIdioms(data);

        initBackClick();
    }


    public final void showIdioms(List<String> datas) {
        rlv_story_detail_data.setHasFixedSize(true);
        // A staggered grid with one span lays the idioms out as a single vertical column.
        rlv_story_detail_data.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        StoryDetailAdapter adapter = new StoryDetailAdapter(new StoryDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String item) {
                // A tap for which isFastClick returns true is dropped before any screen is
                // started.
                if (isFastClick()) return;
                DetailActivity.openDetail(StoryIdiomsDetailActivity.this, item);

            }
        });
        rlv_story_detail_data.setAdapter(adapter);
        // The items are set only after the adapter is attached, so the first layout pass already
        // sees them.
        adapter.setItems(datas);
    }

    public void initBackClick() {
        addClick(new int[]{
                R.id.img_story_detail_back
        }, new ClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                switch (view.getId()) {
                    case R.id.img_story_detail_back:
                        finish();
                        break;
                }
            }
        });
    }
}
