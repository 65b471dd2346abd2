package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.tv_copyright)
    TextView tv_copyright;

    @Override
    public int getLayout() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // Set in code, so this text replaces whatever the layout declares.
        tv_copyright.setText("Copyright © 示例工作室");
    }

    /**
     * Only iv_back is handled; any other id falls to the default branch and does nothing.
     */
    @OnClick({ R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
