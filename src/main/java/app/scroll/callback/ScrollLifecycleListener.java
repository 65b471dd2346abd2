/*
 * Merges the start and end callbacks into one type to implement.
 */
package app.scroll.callback;

public interface ScrollLifecycleListener extends ScrollEndListener, ScrollStartListener {
}
