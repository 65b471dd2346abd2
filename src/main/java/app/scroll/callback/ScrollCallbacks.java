/*
 * Combines start, end and snap notifications with paired events for settling, toggling, flinging
 * and scrolling; each event is declared once for a ScrollTarget source and once for a ScrollHost
 * source, with the same remaining arguments.
 */
package app.scroll.callback;

import app.scroll.core.ScrollHost;
import app.scroll.core.ScrollTarget;

/**
 * A series of callbacks of scroll operation.
 */

public interface ScrollCallbacks extends ScrollLifecycleListener, ScrollSnapCallback {
    void onTargetSettled(ScrollTarget src, int id, int reason);

    void onTargetToggled(ScrollTarget src, boolean shouldExpand);

    void onTargetFling(ScrollTarget src, boolean atTop, float velocity, int ty, int stepY, int rawY);

    void onHostSettled(ScrollHost src, int id, int reason);

    void onHostToggled(ScrollHost src, boolean shouldExpand);

    void onHostFling(ScrollHost src, boolean atTop, float velocity, int ty, int stepY, int rawY);

    void onTargetScrolled(ScrollTarget src, int oldY, int newY);

    void onHostScrolled(ScrollHost src, int oldY, int newY);
}
