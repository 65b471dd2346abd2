/*
 * Presents the paid membership screen. It fills two price labels from remote configuration, lays
 * out a three-column grid of five privilege tiles, and wires a buy button and a restore button to
 * PayUtil. Both payment paths end in showVipDialog, which sets the "is_pro" preference and shows a
 * confirmation layer that back and outside taps cannot close. The idiom extra read in initView is
 * kept in a static field so the dialog's confirm button can reopen DetailActivity for that idiom,
 * or fall back to MainActivity when none was passed.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.idiom.ui.adapter.PrivilegeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class BuyVipActivity extends BaseActivity {

    @BindView(R.id.rv_privilege)
    RecyclerView rv_privilege;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.vip_now_money)
    TextView vip_now_money;

    /**
     * Static, so the value outlives any one instance and is overwritten by each initView; it is
     * null when the launching intent carried no "idiom" extra.
     */
    public static String idiom = "";
    @Override
    public int getLayout() {
        return R.layout.activity_buy_vip;
    }

    /**
     * Each read passes a default string as its second argument, for example "40" for
     * original_price.
     */
    private void showPrices(){
        tv_money.setText("·限时抢购-原价¥"+ BFYConfig.getOtherParamsForKey("original_price","40"));
        // Uses the same "money" key that pay() charges, so the shown and charged amounts come from
        // one setting.
        vip_now_money.setText(BFYConfig.getOtherParamsForKey("money","16"));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showPrices();
        idiom = getIntent().getStringExtra("idiom");
        getIntent().getStringExtra("source");
        initPrivilegeList();
        setBuyClick();
    }

    @SuppressLint("MissingPermission")
    @OnClick({R.id.img_set_back, R.id.re_buy})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_set_back:
                finish();
                break;
            case R.id.re_buy:
                // Skips the tap when isFastClick() returns true, so quick repeated taps do not
                // start several restore requests.
                if (isFastClick())return;
                // Only the success callback is implemented; on success the same confirmation
                // dialog as a purchase is shown.
                PayUtil.restorePay(this, new PayListener.GetPayResult() {
                    @Override
                    public void onSuccess() {
                        callShowVipDialog(BuyVipActivity.this);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void initPrivilegeList() {
        // Five entries in three columns give one row of three tiles and a second row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        // Each tile is a map holding a "title" text and an "img" mipmap resource id; the order of
        // the list.add calls fixes the tile order.
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", "无限次数");
        map.put("img", R.mipmap.buy_vip_query);


        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("title", "权威内容");
        map1.put("img", R.mipmap.buy_vip_dictionary);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("title", "汉语播读");
        map2.put("img", R.mipmap.buy_vip_sound);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("title", "免广告");
        map3.put("img", R.mipmap.buy_vip_ad);

        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("title", "抢先体验");
        map4.put("img", R.mipmap.buy_vip_first);

        list.add(map);
        list.add(map1);
        list.add(map2);
        list.add(map3);
        list.add(map4);
        PrivilegeAdapter privilegeAdapter = new PrivilegeAdapter(list);
        rv_privilege.setLayoutManager(layoutManager);
        rv_privilege.setAdapter(privilegeAdapter);
    }

    @SuppressLint("MissingPermission")
    public void setBuyClick() {
        // addClick and isFastClick come from BaseActivity; a tap that passes the check goes
        // through callPay to pay().
        addClick(new int[]{R.id.tv_buy_vip}, new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick())return;
                    callPay(BuyVipActivity.this);
                }
        });
    }
    @SuppressLint("MissingPermission")
    private void pay() {
        // Charges the configured "money" amount, default "16", and shows the VIP dialog on
        // success.
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money","16"), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                callShowVipDialog(BuyVipActivity.this);
            }
        });
    }

    private void showVipDialog(){
        // The flag is stored before the dialog appears, so it stays set even if the user closes
        // the dialog with img_vip_close.
        PreferenceUtil.put("is_pro", true);
        PreferenceUtil.getBoolean("is_pro", false);

        // Back presses and outside taps cannot dismiss this layer, so only img_vip_close or tv_yes
        // close it. It fades in and out over 1000 ms.
        AnyLayer.with(BuyVipActivity.this)
                .contentView(R.layout.dialog_vip)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.color_black_30))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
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
                .onClickToDismiss(R.id.img_vip_close)
                .onClickToDismiss(R.id.tv_yes, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        if (isFastClick())return;
                        // A non-empty idiom returns the user to its DetailActivity; otherwise
                        // MainActivity opens in a new task. Either way this screen finishes, so
                        // back does not land on the purchase page.
                        if (idiom!=null && idiom.length() > 0){
                            Intent intent = new Intent(BuyVipActivity.this, DetailActivity.class);
                            intent.putExtra("idiom",idiom);
                            startActivity(intent);
                            finish();
                        }else {
                            Intent intent = new Intent(BuyVipActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                })
                .show();

    }

    /**
     * Static helpers that forward to the private pay() and showVipDialog() from the listener
     * callbacks.
     */
    public static void callPay(BuyVipActivity buyVipActivity) {
        buyVipActivity.pay();
    }

    public static void callShowVipDialog(BuyVipActivity buyVipActivity) {
        buyVipActivity.showVipDialog();
    }

}
