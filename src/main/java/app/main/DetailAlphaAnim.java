/*
 * Supplies the animators a layer uses when shown and dismissed, both built by the library's alpha
 * helpers, so the target view fades in and fades out.
 */
package app.main;

import android.animation.Animator;
import android.view.View;

import com.vr9.cv62.tvl.DetailActivity;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.LayerManager;

public class DetailAlphaAnim implements LayerManager.IAnim {
    public DetailAlphaAnim(DetailActivity activity) {

    }

    @Override
    public Animator inAnim(View target) {
        return AnimHelper.createAlphaInAnim(target);
    }

    @Override
    public Animator outAnim(View target) {
        return AnimHelper.createAlphaOutAnim(target);
    }
}
