/*
 * Tests the general page, reached through MainActivity's bottom bar: the storage-permission button
 * and the reward-video button. Each test sets the application's storage permissions through
 * Robolectric before MainActivity starts, then opens the general tab. It checks the toast text and
 * the permissions the activity asked for. Answers to a permission request are fed back as an
 * activity result carrying the permission names and one result per name, the form the system's
 * permission dialog replies in.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.vr9.cv62.tvl.fragment.GeneralFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The general page behind the bottom bar: the storage permission and the reward video.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralTest {

    /**
     * The pair the button is expected to request; assertArrayEquals compares order too, so the
     * request must list write before read.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private HttpServer server;
    private MainActivity activity;
    private GeneralFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Waits for the home idiom cells before switching tabs, so the home load has finished. It then
     * checks that the general fragment is the one shown and that iv_xm_ttzq is hidden.
     */
    private void openGeneral() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> activity.word_layout.getChildCount() > 0);
        HomeTest.tap(activity.tv_tab_general);
        fragment = activity.generalFragment;
        assertFalse(fragment.isHidden());
        assertEquals(View.GONE, fragment.iv_xm_ttzq.getVisibility());
    }

    private void tapPermission() throws Exception {
        HomeTest.tap(fragment.requireView().findViewById(R.id.btn_request_permission));
    }

    @Test
    public void grantedStorageIsToldAndRewardVideoRewards() throws Exception {
        // Both permissions are granted before the activity starts, so the button finds them
        // already held and makes no request; getLastRequestedPermission stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        openGeneral();
        tapPermission();
        assertEquals("当前拥有存储权限 执行你要做的事", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // The reward toast is a utilcode toast with its own view, so it is read through
        // HomeTest.utilToast instead of ShadowToast's text.
        HomeTest.tap(fragment.btn_reward_ad);
        assertEquals("恭喜获得奖励！", HomeTest.utilToast());
    }

    @Test
    public void missingStorageIsAskedForAndTheAnswerIsHeard() throws Exception {
        // With both denied, the tap toasts first and then requests exactly the STORAGE pair.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        openGeneral();
        tapPermission();
        assertEquals("存储权限:申请存储权限", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Granting one of the two still counts as not granted, so the refusal toast follows.
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals("未获得存储权限，无法执行该操作", ShadowToast.getTextOfLatestToast());

        // Asked again, and granted this time.
        tapPermission();
        assertEquals("存储权限:申请存储权限", ShadowToast.getTextOfLatestToast());
        // Only when both results are PERMISSION_GRANTED does the page report that it holds the
        // permission.
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals("当前拥有存储权限 执行你要做的事", ShadowToast.getTextOfLatestToast());
    }

    /** The system's answer to the last request, as the permission dialog returns it. */
    private void answer(int... results) {
        // Takes the pending start-for-result made by the permission request; taking it also
        // consumes it, so each answer matches one request. It then delivers RESULT_OK with the
        // names and results extras. The results line up with STORAGE by index.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }
}

