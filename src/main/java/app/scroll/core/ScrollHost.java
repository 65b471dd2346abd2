package app.scroll.core;

/**
 * The outer, hosting side of a nested scroll, as named in ScrollCallbacks.
 */
public interface ScrollHost {
}
