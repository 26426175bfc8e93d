/*
 * Stand-in for ru.noties:scrollable (served by no registry here): a small working replacement with
 * the members the app calls.
 */
package ru.noties.scrollable;

/**
 * Told of each change of the layout's scroll y, with the previous one and the max scroll y.
 */
public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
