/*
 * Parses a bundled JSON file into one bean on the main thread while the screen is built, and hands
 * the bean's total array to the title adapter. The back image finishes the screen.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.IdiomTypeBean;

import app.idiom.ui.adapter.StoryTitleAdapter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Story sections read from the idiom_story.json asset, each with its category tiles.
 */
public class StoryActivity extends BaseActivity {

    @BindView(R.id.img_story_back)
    public ImageView img_story_back;
    @BindView(R.id.rlv_story_main)
    public RecyclerView recyclerView;

    @Override
    public int getLayout() {
        return R.layout.activity_story;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StoryTitleAdapter adapter = new StoryTitleAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data arrives. On a failed read setTotals is never
        // called and the adapter keeps whatever it starts with.
        recyclerView.setAdapter(adapter);
        IdiomTypeBean bean = readStories();
        if (bean != null) {
            adapter.setTotals(bean.getTotalArray());
        }
        addClick(new int[]{R.id.img_story_back}, new ClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) return;
                finish();
            }
        });
    }

    public final IdiomTypeBean readStories() {
        // Decoding as UTF-8 keeps the Chinese text intact whatever the platform default is, and
        // try-with-resources closes the reader and the asset stream on every path.
        try (Reader reader = new InputStreamReader(getAssets().open("idiom_story.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, IdiomTypeBean.class);
        } catch (IOException e) {
            // A missing or unreadable asset becomes null, which initView treats as no data.
            e.printStackTrace();
            return null;
        }
    }
}
