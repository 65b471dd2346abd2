/*
 * Opens MainActivity, waits for the home screen to fill from the local server, then switches to
 * the settings fragment and taps its entries. Each tap's effect is read either as a toast or as
 * the next intent the activity started. Those intents are popped one at a time from Robolectric's
 * queue, so every tap is followed by its own read. The pro flag and the stored privacy-policy
 * value are written before the activity is built.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.SettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings page behind the bottom bar, and the contact-us and precautions
 * pages it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private HttpServer server;
    /**
     * Kept so a test can pause and resume the same activity after leaving a page.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SettingFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void openSettings() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waits until the home word layout has children, so the tab tap below does not race the
        // first load.
        Host.waitFor(() -> activity.word_layout.getChildCount() > 0);
        HomeTest.tap(activity.tv_tab_setting);
        fragment = activity.settingFragment;
        // The tab tap must show the settings fragment and hide the home container.
        assertFalse(fragment.isHidden());
        assertEquals(View.GONE, activity.ll_home.getVisibility());
    }

    private Intent tapAndNext(int id) throws Exception {
        // Returns null when the tap started no activity, so the callers' getComponent would then
        // throw.
        HomeTest.tap(fragment.requireView().findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsPageOpensItsEntries() throws Exception {
        openSettings();
        HomeTest.tap(fragment.requireView().findViewById(R.id.rl_about_update));
        // BFYMethod.getUpdateType always answers ShowUpdateTypeNone, and this toast is what the
        // update entry shows for that answer.
        assertEquals("已是最新版本", HomeTest.utilToast());

        // The view ids do not match their targets: rl_setting_score opens contact-us and
        // rl_about_notice opens precautions.
        assertEquals(ContactUsActivity.class.getName(), tapAndNext(R.id.rl_setting_score).getComponent().getClassName());
        assertEquals(PrecautionsActivity.class.getName(), tapAndNext(R.id.rl_about_notice).getComponent().getClassName());
        Intent agreement = tapAndNext(R.id.rl_setting_invited);
        // BFYMethod.openUrl opens a page as an ACTION_VIEW intent whose data is the enum's url.
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals(Enum.UrlType.UrlTypeUserAgreement.url, agreement.getDataString());
        Intent privacy = tapAndNext(R.id.rl_test_google);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Enum.UrlType.UrlTypePrivacy.url, privacy.getDataString());

        assertEquals(View.VISIBLE, fragment.cl_vip_main.getVisibility());
        Intent vip = tapAndNext(R.id.cl_vip_main);
        assertEquals(BuyVipActivity.class.getName(), vip.getComponent().getClassName());
        // The purchase page receives "setPage" as its source extra.
        assertEquals("setPage", vip.getStringExtra("source"));

        HomeTest.tap(fragment.requireView().findViewById(R.id.iv_about_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyDotClearsOnReturnAndVipEntryHiddenForPro() throws Exception {
        // Any stored PrivacyPolicy value that differs from the current one makes the fragment show
        // its red dot.
        PreferenceUtil.put("PrivacyPolicy", "an older policy");
        PreferenceUtil.put("is_pro", true);
        openSettings();
        assertEquals(View.VISIBLE, fragment.viewTag.getVisibility());
        assertEquals(View.GONE, fragment.cl_vip_main.getVisibility());

        tapAndNext(R.id.rl_test_google);
        // The dot is re-checked on resume after the privacy page was opened, and is then gone.
        controller.pause().resume();
        assertEquals(View.GONE, fragment.viewTag.getVisibility());
    }

    @Test
    public void fiveQuickTapsShowVersionAndSlowTapsStartOver() throws Exception {
        openSettings();
        TextView version = fragment.tv_about_version;
        // The part after the slash is the BFYMethod.getRelyVersion format: library versions joined
        // by "_".
        assertEquals("Version 1.0.0 / 3.0.0_3.2.2_2.0.5", version.getText().toString());
        for (int i = 0; i < 4; i++) {
            // Sleeping before each click gives four taps about 100 ms apart, counted 1 to 4.
            Thread.sleep(100);
            fragment.cl_about.performClick();
        }
        // A pause of 400 ms or more starts the count again.
        Thread.sleep(450);
        // After the 450 ms gap the count restarts. These four taps are counts 1 to 4 again, and
        // the trailing 100 ms sleep keeps the fifth tap inside the window.
        for (int i = 0; i < 4; i++) {
            fragment.cl_about.performClick();
            Thread.sleep(100);
        }
        assertEquals(View.INVISIBLE, version.getVisibility());
        // The fifth quick tap in a row makes the version visible.
        fragment.cl_about.performClick();
        assertEquals(View.VISIBLE, version.getVisibility());
    }

    @Test
    public void contactUsAndPrecautionsShowCopyrightAndGoBack() throws Exception {
        openSettings();
        // Both intents are taken before either page is built, one tap and one pop each, in tap
        // order.
        Intent[] pages = {tapAndNext(R.id.rl_setting_score), tapAndNext(R.id.rl_about_notice)};
        for (Intent intent : pages) {
            // The page class is loaded by name from the intent, so any class that is not a
            // BaseActivity fails here at asSubclass.
            BaseActivity page = (BaseActivity) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(BaseActivity.class), intent).setup().get();
            TextView copyright = page.findViewById(R.id.tv_copyright);
            assertEquals("Copyright © 示例工作室", copyright.getText().toString());
            HomeTest.tap(page.findViewById(R.id.iv_back));
            assertTrue(page.isFinishing());
        }
    }
}
