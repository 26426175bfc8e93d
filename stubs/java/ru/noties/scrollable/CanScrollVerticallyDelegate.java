/*
 * Stand-in for ru.noties:scrollable (served by no registry here): a small working replacement with
 * the members the app calls.
 */
package ru.noties.scrollable;

/**
 * Tells the layout whether its inner scrolling content can still scroll in a direction (negative:
 * up, positive: down), as View.canScrollVertically does.
 */
public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
