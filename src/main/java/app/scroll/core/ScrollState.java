package app.scroll.core;

/**
 * The scrolling layout as the scroll callbacks see it.
 */
public interface ScrollState {
    void setNestedScrollEnabled(boolean enabled);
}
