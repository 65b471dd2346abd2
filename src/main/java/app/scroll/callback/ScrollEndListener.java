/*
 * Single callback invoked at scroll end with a non-null ScrollState.
 */
package app.scroll.callback;

import androidx.annotation.NonNull;

import app.scroll.core.ScrollState;

public interface ScrollEndListener {
    void onScrollEnd(@NonNull ScrollState state);
}
