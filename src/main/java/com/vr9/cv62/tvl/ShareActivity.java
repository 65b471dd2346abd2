/*
 * Fills the share page from the intent and builds one plain-text string that the share button
 * hands to the system chooser. When the loaded data is present, it supplies the pinyin and meaning
 * that are shown as well as the text that is sent. The back and share buttons use one listener,
 * guarded by the static fast-click check that all activities share.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BasicDataBean;

/**
 * Shows the idiom with its pinyin and meaning and shares them as text. Without loaded data only
 * the idiom itself is shown and shared.
 */
public class ShareActivity extends BaseActivity {

    @BindView(R.id.img_share_back)
    public ImageView img_share_back;
    @BindView(R.id.tv_share_idiom)
    public TextView tv_share_idiom;
    @BindView(R.id.tv_share_pinyin)
    public TextView tv_share_pinyin;
    @BindView(R.id.tv_share_meaning)
    public TextView tv_share_meaning;

    /**
     * Set once in initView and read on each share tap. With data it holds three lines joined by
     * line breaks, e.g. 一帆风顺, then [ yī fān fēng shùn ], then the meaning.
     */
    public String shareText;

    @Override
    public int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BasicDataBean basicData = (BasicDataBean) getIntent().getSerializableExtra("basicData");
        String idiom = getIntent().getStringExtra("idiom");
        if (basicData != null) {
            // A non-empty title from the data wins over the plain idiom extra; an empty or missing
            // title keeps the extra.
            if (basicData.getTitle() != null && basicData.getTitle().length() > 0) {
                idiom = basicData.getTitle();
            }
            tv_share_pinyin.setText(basicData.getPinyin());
            tv_share_meaning.setText(basicData.getInterpretation());
            shareText = idiom + "\n" + basicData.getPinyin() + "\n" + basicData.getInterpretation();
        } else {
            tv_share_pinyin.setVisibility(View.GONE);
            tv_share_meaning.setVisibility(View.GONE);
            shareText = idiom;
        }
        tv_share_idiom.setText(idiom);

        addClick(new int[]{R.id.img_share_back, R.id.tv_share}, new ClickListener() {
            @Override
            public void onClick(View view) {
                // The check covers both buttons, so a quick second tap neither finishes twice nor
                // opens a second chooser.
                if (isFastClick()) return;
                switch (view.getId()) {
                    case R.id.img_share_back:
                        finish();
                        break;
                    case R.id.tv_share:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        startActivity(Intent.createChooser(intent, "分享到"));
                        break;
                }
            }
        });
    }
}
