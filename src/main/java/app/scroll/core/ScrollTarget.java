package app.scroll.core;

/**
 * The inner, scrolled side of a nested scroll, as named in ScrollCallbacks.
 */
public interface ScrollTarget {
}
