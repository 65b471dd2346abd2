/*
 * Single callback invoked at scroll start with a non-null ScrollState.
 */
package app.scroll.callback;

import androidx.annotation.NonNull;

import app.scroll.core.ScrollState;

public interface ScrollStartListener {
    void onScrollStart(@NonNull ScrollState state);
}
