package app.scroll.model;

/**
 * An offset of the scrolling layout, as passed to ScrollSnapCallback.
 */
public interface ScrollOffset {
}
