package app.scroll.core;

/**
 * Owns the scrolling layout that CoordinatorHelper adjusts.
 */
public interface ScrollController {
    ScrollState getLayout();
}
