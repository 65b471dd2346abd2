// Stand-in for the Bafenyi pay library: there is no billing service here, so every payment and
// restore answers unpaid: onSuccess is never called and a toast says so.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;

public final class PayUtil {

    public static final String PAY_FAILED = "支付未完成";
    public static final String RESTORE_FAILED = "未找到已完成的支付";

    private PayUtil() {
    }

    public static void pay(Activity activity, String money, PayListener.GetPayResult result) {
        ToastUtils.showShort(PAY_FAILED);
    }

    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
        ToastUtils.showShort(RESTORE_FAILED);
    }
}
