/*
 * Receives top and bottom edge flags, evaluated together on each change.
 */
package app.scroll.callback;

public interface EdgeListener {
    void onEdgeChanged(boolean top, boolean bottom);
}
