package primitives;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import util.Checks;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Static utility methods pertaining to {@code int} primitives, that are not
 * already found in either {@link Integer} or {@link Arrays}.
 *
 * In addition:
 *
 * {@link #compare(int, int)}
 * primitive {@code int} comparison function
 */
public final class Ints {

  /**
   * Fixed-size view over array[start, end); writes go through to the backing array. It is never
   * empty, because asList and subList return emptyList instead.
   */
  private static class IntArrayAsList extends AbstractList<Integer>
      implements RandomAccess, Serializable {
    final int[] array;
    final int start;
    final int end;

    IntArrayAsList(int[] array) {
      this(array, 0, array.length);
    }

    IntArrayAsList(int[] array, int start, int end) {
      this.array = array;
      this.start = start;
      this.end = end;
    }

    public int size() {
      return end - start;
    }

    /**
     * Always false, since no instance is built with start == end.
     */
    public boolean isEmpty() {
      return false;
    }

    public Integer get(int index) {
      Checks.checkElementIndex(index, size());
      return array[start + index];
    }

    /**
     * Null is rejected before the write, so a failed set leaves the array unchanged.
     */
    public Integer set(int index, Integer element) {
      Checks.checkElementIndex(index, size());
      int oldValue = array[start + index];
      array[start + index] = Checks.checkNotNull(element);
      return oldValue;
    }

    public boolean contains(Object target) {
      return (target instanceof Integer)
          && Ints.indexOf(array, (Integer) target, start, end) != -1;
    }

    /**
     * The search uses absolute positions; subtracting start gives the view index, e.g. hit 7 with
     * start 5 is index 2.
     */
    public int indexOf(Object target) {
      if (target instanceof Integer) {
        int i = Ints.indexOf(array, (Integer) target, start, end);
        if (i >= 0) {
          return i - start;
        }
      }
      return -1;
    }

    public int lastIndexOf(Object target) {
      if (target instanceof Integer) {
        int i = Ints.lastIndexOf(array, (Integer) target, start, end);
        if (i >= 0) {
          return i - start;
        }
      }
      return -1;
    }

    public List<Integer> subList(int fromIndex, int toIndex) {
      // Bounds are relative to this view; adding start maps them onto the same backing array, so
      // nested views share it.
      Checks.checkPositionIndexes(fromIndex, toIndex, size());
      if (fromIndex == toIndex) {
        return Collections.emptyList();
      }
      return new IntArrayAsList(array, start + fromIndex, start + toIndex);
    }

    /**
     * Two array views compare primitive values without boxing; any other list falls back to
     * AbstractList's element-wise check.
     */
    @Override
    public boolean equals(@NullableDecl Object object) {
      if (object == this) {
        return true;
      }
      if (object instanceof IntArrayAsList) {
        IntArrayAsList that = (IntArrayAsList) object;
        int size = size();
        if (that.size() != size) {
          return false;
        }
        for (int i = 0; i < size; i++) {
          if (array[start + i] != that.array[that.start + i]) {
            return false;
          }
        }
        return true;
      }
      return super.equals(object);
    }

    /**
     * Same formula as List.hashCode with Integer hashes, so it equals any equal List<Integer>; [1,
     * 2] gives 31*(31+1)+2 = 994.
     */
    @Override
    public int hashCode() {
      int result = 1;
      for (int i = start; i < end; i++) {
        result = 31 * result + Ints.hashCode(array[i]);
      }
      return result;
    }

    @Override
    public String toString() {
      // Reads array[start] unconditionally, relying on the view never being empty; the capacity
      // allows about five characters per element.
      StringBuilder builder = new StringBuilder(size() * 5);
      builder.append('[').append(array[start]);
      for (int i = start + 1; i < end; i++) {
        builder.append(", ").append(array[i]);
      }
      return builder.append(']').toString();
    }

    int[] toIntArray() {
      return Arrays.copyOfRange(array, start, end);
    }
  }

  /**
   * Returns a fixed-size list backed by the specified array, similar to
   * {@link Arrays#asList(Object[])}. The list supports {@link List#set(int, Object)}, but
   * rejects {@code null} values.
   *
   * <p>The returned list maintains the values, but not the identities, of {@code Integer} objects
   * written to or read from it. For example, whether {@code list.get(0) == list.get(0)} is true for
   * the returned list is unspecified.
   *
   * <p>The returned list is serializable.
   *
   * @param backingArray the array to back the list
   * @return a list view of the array
   */
  public static List<Integer> asList(int... backingArray) {
    if (backingArray.length == 0) {
      return Collections.emptyList();
    }
    return new IntArrayAsList(backingArray);
  }


  /**
   * Returns {@code value} cast to an {@code int}, if it can be done without truncation.
   *
   * @param value the {@code long} value to convert
   * @return {@code value} cast to an {@code int}
   */
  public static int checkedCast(long value) {
    // Narrowing keeps only the low 32 bits, so the comparison fails when bits were lost;
    // 2147483648L becomes -2147483648 and is rejected.
    int result = (int) value;
    Checks.checkArgument(result == value, "Out of range: %s", value);
    return result;
  }

  private static int indexOf(int[] array, int target, int start, int end) {
    for (int i = start; i < end; i++) {
      if (array[i] == target) {
        return i;
      }
    }
    return -1;
  }

  private static int lastIndexOf(int[] array, int target, int start, int end) {
    for (int i = end - 1; i >= start; i--) {
      if (array[i] == target) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Returns an array containing each value of {@code collection}, converted to
   * an {@code int} value in the manner of {@link Number#intValue}.
   *
   * <p>Elements are copied from the argument collection as if by {@code
   * collection.toArray()}.  Calling this method is as thread-safe as calling
   * that method.
   *
   * @param collection a collection of {@code Number} instances
   * @return an array containing the same values as {@code collection}, in the
   *     same order, converted to primitives
   */
  public static int[] toIntArray(Collection<? extends Number> collection) {
    // The fast path copies only the view's range, so the result never aliases the backing array.
    if (collection instanceof IntArrayAsList) {
      return ((IntArrayAsList) collection).toIntArray();
    }

    // The collection is snapshotted first; null elements are rejected, and intValue truncates,
    // e.g. 3.9 gives 3.
    Object[] boxedArray = collection.toArray();
    int len = boxedArray.length;
    int[] array = new int[len];
    for (int i = 0; i < len; i++) {
      array[i] = ((Number) Checks.checkNotNull(boxedArray[i])).intValue();
    }
    return array;
  }

  /**
   * Compares the two specified {@code int} values.
   *
   * @return a negative value if {@code a} is less than {@code b}; a positive value if {@code a} is
   *     greater than {@code b}; or zero if they are equal
   */
  public static int compare(int a, int b) {
    // Explicit comparisons avoid the overflow that a - b would hit.
    return (a < b) ? -1 : ((a > b) ? 1 : 0);
  }

  /**
   * Returns a hash code for {@code value}, which is the value itself.
   */
  public static int hashCode(int value) {
    return value;
  }
}
