/*
 * Drives BuyVipActivity in Robolectric. Results are read from the latest toast, the stored is_pro
 * flag and the next started activity. The first test checks the price texts, the three-column
 * privilege grid, and that both payment buttons leave the user unpaid. The second shows the VIP
 * dialog directly and follows each of its buttons.
 */
package com.vr9.cv62.tvl;

import static com.vr9.cv62.tvl.TypeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Buy VIP (BuyVipActivity): prices, privileges, unpaid answers, and the VIP dialog. */
@RunWith(RobolectricTestRunner.class)
public class BuyVipTest {

    /**
     * The toast's text as shown on screen, read from its view and trimmed.
     */
    private static String toast() {
        return Host.texts(ShadowToast.getLatestToast().getView()).trim();
    }

    private static BuyVipActivity open(String idiom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyVipActivity.class);
        // Leaving the extra out is how a test opens the page as if from settings, with no idiom to
        // return to.
        if (idiom != null) {
            intent.putExtra("idiom", idiom);
        }
        BuyVipActivity activity = Robolectric.buildActivity(BuyVipActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pricesPrivilegesAndBuyAndRestoreAnswerUnpaid() throws Exception {
        BuyVipActivity activity = open("马到成功");
        assertEquals("·限时抢购-原价¥40", activity.tv_money.getText().toString());
        assertEquals("16", activity.vip_now_money.getText().toString());
        assertEquals(3, ((GridLayoutManager) activity.rv_privilege.getLayoutManager()).getSpanCount());
        List<String> privileges = new ArrayList<>();
        // Collects only the rows that are laid out, so all five must fit on screen for the list
        // comparison below.
        for (int i = 0; i < activity.rv_privilege.getChildCount(); i++) {
            privileges.add(Host.texts(activity.rv_privilege.getChildAt(i)).trim());
        }
        assertEquals(List.of("无限次数", "权威内容", "汉语播读", "免广告", "抢先体验"), privileges);

        tap(activity.findViewById(R.id.tv_buy_vip));
        assertEquals("支付未完成", toast());
        tap(activity.findViewById(R.id.re_buy));
        assertEquals("未找到已完成的支付", toast());
        assertFalse(PreferenceUtil.getBoolean("is_pro", false));
        // No VIP dialog appeared, since its close button is not in the view tree.
        assertNull(activity.findViewById(R.id.img_vip_close));
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(activity.findViewById(R.id.img_set_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theVipDialogLeadsOnToTheDetailOrToMain() throws Exception {
        // Only a paid answer shows it, which the billing stand-in never gives: the test calls it.
        BuyVipActivity fromDetail = open("马到成功");
        BuyVipActivity.callShowVipDialog(fromDetail);
        // Showing the dialog alone sets is_pro.
        assertTrue(PreferenceUtil.getBoolean("is_pro", false));
        tap(fromDetail.findViewById(R.id.img_vip_close));
        // Closing the dialog neither starts nor finishes anything.
        assertNull(shadowOf(fromDetail).getNextStartedActivity());
        assertFalse(fromDetail.isFinishing());

        Host.settle();
        BuyVipActivity.callShowVipDialog(fromDetail);
        tap(fromDetail.findViewById(R.id.tv_yes));
        Intent next = shadowOf(fromDetail).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("马到成功", next.getStringExtra("idiom"));
        assertTrue(fromDetail.isFinishing());

        // Without an idiom, the dialog's yes button goes to MainActivity in a new task instead of
        // back to a detail page.
        BuyVipActivity fromSettings = open(null);
        BuyVipActivity.callShowVipDialog(fromSettings);
        tap(fromSettings.findViewById(R.id.tv_yes));
        next = shadowOf(fromSettings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(fromSettings.isFinishing());
    }
}
