/*
 * Lists the categories of one idiom group and opens the idiom list of the category tapped. The
 * title and the category beans come in as intent extras. showTypes turns each bean into a name and
 * a count label for the adapter. A tap stores the chosen name and its idioms in fields and sends a
 * message. The handler built in initView reads those fields and starts StoryIdiomsDetailActivity
 * with them as its title and data extras.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.IdiomTypeBean;

import com.blankj.utilcode.util.ActivityUtils;
import app.idiom.ui.adapter.StoryTypeDetailAdapter;
import app.idiom.ui.util.CountFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoryTypeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_story_detail_title)
    public TextView tv_story_detail_title;

    @BindView(R.id.rlv_story_detail_data)
    public RecyclerView rlv_story_detail_data;

    /**
     * Set by the tap listener just before the message is sent, and read by the handler as the
     * title extra.
     */
    public String selectedTitle;
    /**
     * Idioms of the tapped category. It keeps its previous value when a tapped name matches no
     * bean.
     */
    public List<String> idioms = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_stroy_type_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        String title = getIntent().getStringExtra("title");
        List<IdiomTypeBean.IdiomCatesBean> data = (List<IdiomTypeBean.IdiomCatesBean>) getIntent().getSerializableExtra("data");

        tv_story_detail_title.setText(title);

        showTypes(data);

        initBackClick();

        // Replaces the plain Handler from the field initializer. Only this one acts on messages
        // whose what is 1.
        handler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // If the idiom list is already the top activity, the message is dropped, so
                    // repeated messages open it once.
                    if (ActivityUtils.getTopActivity() instanceof StoryIdiomsDetailActivity) return;
                    Intent intent = new Intent(StoryTypeDetailActivity.this, StoryIdiomsDetailActivity.class);
                    intent.putExtra("title", selectedTitle);
                    intent.putExtra("data", (Serializable) idioms);
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * Holds a Handler that ignores messages until initView swaps in the one above.
     */
    public Handler handler = new Handler();

    public final void showTypes(List<IdiomTypeBean.IdiomCatesBean> datas) {

        List<String> stringList = new ArrayList<>();
        List<String> numList = new ArrayList<>();
        // Names and counts are added in step, so index i of each list describes the same bean.
        for (IdiomTypeBean.IdiomCatesBean item : datas) {
            String category = item.getTitle();
            // Count label: a category with 12 idioms gets CountFormatter.format(12) followed by "个典故".
            String number = CountFormatter.format(item.getIdiom().size()) + "个典故";
            stringList.add(category);
            numList.add(number);
        }

        StoryTypeDetailAdapter adapter = new StoryTypeDetailAdapter(new StoryTypeDetailAdapter.TypeItemClickListener() {
            @Override
            public void onItemClick(String typeTitle) {
                if (isFastClick()) return;
                selectedTitle = typeTitle;
                // The loop does not stop at the first match, so with duplicate titles the last
                // matching bean supplies the idioms.
                for (IdiomTypeBean.IdiomCatesBean item : datas) {
                    if (typeTitle.equals(item.getTitle())) {
                        idioms = item.getIdiom();
                    }
                }
                Message message = new Message();
                message.what = 1;
                // The message is handled after this click returns, on the looper the handler was
                // made on. By then selectedTitle and idioms hold the values set above.
                handler.sendMessage(message);
            }
        });

        rlv_story_detail_data.setHasFixedSize(true);
        rlv_story_detail_data.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rlv_story_detail_data.setAdapter(adapter);
        // Both lists go in together, in bean order, after the adapter is attached.
        adapter.setData(stringList, numList);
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
