package primitives;

/**
 * Utilities for primitive booleans that are complementary to {@link java.lang.Boolean}.
 *
 * In addition:
 *
 * {@link #compare(boolean, boolean)}
 * primitive {@code int} comparison function
 */
public final class Booleans {

    /**
     * Compares the two specified {@code boolean} values in the standard way (false is considered
     * less than true). The sign of the value returned is the same as that of
     * {@link Boolean#compare}.
     *
     * @param a the first {@code boolean} to compare
     * @param b the second {@code boolean} to compare
     * @return a positive number if only {@code a} is true, a negative number if only {@code b} is
     * true, or zero if both are true or both are false
     */
    public static int compare(boolean a, boolean b) {
        // Only the sign matters; false sorts before true, so compare(false, true) is -1 and equal
        // values give 0.
        return (a == b) ? 0 : (a ? 1 : -1);
    }
}
