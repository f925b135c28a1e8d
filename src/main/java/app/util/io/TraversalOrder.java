/*
 * Two traversal orders; TOP_DOWN has ordinal 0 and BOTTOM_UP has ordinal 1.
 */
package app.util.io;

public enum TraversalOrder {
    TOP_DOWN,
    BOTTOM_UP;
}
