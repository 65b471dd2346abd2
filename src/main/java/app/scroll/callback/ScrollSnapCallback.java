/*
 * Notified of a layout snap with a state and the current and new offsets; use is restricted to the
 * library, its group and subclasses.
 */
package app.scroll.callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.scroll.core.ScrollState;
import app.scroll.model.ScrollOffset;

public interface ScrollSnapCallback {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onLayoutSnap(@NonNull ScrollState direction, @NonNull ScrollOffset currentOffset, @NonNull ScrollOffset newOffset);
}
