// Stand-in for the AnyLayer library's LayerManager: the callback types a layer takes.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public final class LayerManager {

    private LayerManager() {
    }

    /**
     * Makes the animators that show and hide a layer's content.
     */
    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    /**
     * Hears a click on a view of a layer.
     */
    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View v);
    }

    /**
     * Fills a layer's views once they exist.
     */
    public interface IDataBinder {
        void bind(AnyLayer layer);
    }
}
