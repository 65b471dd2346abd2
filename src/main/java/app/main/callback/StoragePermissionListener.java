/*
 * Routes the answer to the general page's storage request: a grant goes to GeneralFragment's
 * static handler along with the fragment, and a refusal shows a toast.
 */
package app.main.callback;

import com.vr9.cv62.tvl.fragment.GeneralFragment;

import app.main.util.CommonUtil;
import app.main.util.PermissionHelper;

/**
 * Answers the general page's storage permission request.
 */
public class StoragePermissionListener implements PermissionHelper.PermissionListener {

    public final GeneralFragment fragment;

    public StoragePermissionListener(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        GeneralFragment.onStoragePermissionGranted(fragment);
    }

    @Override
    public void onDenied() {
        // requireContext throws if the fragment is no longer attached when the answer arrives.
        CommonUtil.showToast(fragment.requireContext(), "未获得存储权限，无法执行该操作");
    }
}
