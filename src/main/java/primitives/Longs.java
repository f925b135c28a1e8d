package primitives;

import util.Checks;

/**
 * Static utility methods pertaining to {@code long} primitives, that are not already found in
 * either {@link Long} or {@link java.util.Arrays}.
 *
 * In addition:
 *
 * {@link #max(long...)}
 * max value among multiple values
 * {@link #compare(long, long)}
 * primitive {@code long} comparison function
 */
public final class Longs {

  /**
   * Returns the greatest value present in {@code array}.
   *
   * @param array a <i>nonempty</i> array of {@code long} values
   * @return the value present in {@code array} that is greater than or equal to every other value
   *     in the array
   */
  public static long max(long... array) {
    // An empty array, including a call with no arguments, is rejected before array[0] is read.
    Checks.checkArgument(array.length > 0);
    long max = array[0];
    for (int i = 1; i < array.length; i++) {
      if (array[i] > max) {
        max = array[i];
      }
    }
    return max;
  }

  /**
   * Compares the two specified {@code long} values. The sign of the value returned is the same as
   * that of {@code ((Long) a).compareTo(b)}.
   *
   * @param a the first {@code long} to compare
   * @param b the second {@code long} to compare
   * @return a negative value if {@code a} is less than {@code b}; a positive value if {@code a} is
   *     greater than {@code b}; or zero if they are equal
   */
  public static int compare(long a, long b) {
    // The values are compared rather than subtracted, because a - b can overflow for far-apart
    // values and give the wrong sign.
    return (a < b) ? -1 : ((a > b) ? 1 : 0);
  }

  /**
   * Returns a hash code for {@code value}; equal to the result of invoking {@code
   * ((Long) value).hashCode()}.
   *
   * @param value a primitive {@code long} value
   * @return a hash code for the value
   */
  public static int hashCode(long value) {
    // Folds the high 32 bits into the low ones, matching Long.hashCode; 0x100000005L gives 5 ^ 1 =
    // 4.
    return (int) (value ^ (value >>> 32));
  }

}
