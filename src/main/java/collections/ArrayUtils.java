/*
 * Static facade over array helpers: each method forwards its arguments unchanged to ArrayPlatform
 * or ArrayExtensions and returns that result, with no checks of its own. Each call names the class
 * explicitly, because inside ArrayUtils an unqualified call with the same arguments would bind to
 * the ArrayUtils method itself and recurse until the stack overflows. Results are raw List, Set,
 * Iterable and Object types, so callers cast elements themselves and get no compile-time element
 * checks.
 */
package collections;

import functions.Function1;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static helpers for arrays.
 */
public final class ArrayUtils extends ArrayExtensions {

  /**
   * An int[] argument selects this overload, while an Integer[] goes to the Object[] version
   * below, because a primitive array is not an Object[].
   */
  @NotNull
  public static List asList(@NotNull int[] originalArray) {
    return ArrayPlatform.asList(originalArray);
  }

  @NotNull
  public static List asList(@NotNull Object[] originalArray) {
    return ArrayPlatform.asList(originalArray);
  }

  /**
   * Indices are not checked here; startIndex, endIndex and destinationOffset reach
   * ArrayPlatform.copyInto exactly as given.
   */
  @NotNull
  public static byte[] copyInto(@NotNull byte[] originalArray, @NotNull byte[] destination,
      int destinationOffset, int startIndex, int endIndex) {
    return ArrayPlatform.copyInto(originalArray, destination, destinationOffset, startIndex, endIndex);
  }

  @NotNull
  public static Object[] copyInto(@NotNull Object[] originalArray, @NotNull Object[] destination,
      int destinationOffset, int startIndex, int endIndex) {
    return ArrayPlatform.copyInto(originalArray, destination, destinationOffset, startIndex, endIndex);
  }

  /**
   * The extra int and Object arguments go untouched into the last two positions, so their order
   * must match ArrayPlatform.copyIntoDefault.
   */
  public static byte[] copyIntoDefault(byte[] originalArray, byte[] destination, int destinationOffset,
      int startIndex, int endIndex, int arg5, Object arg6) {
    return ArrayPlatform.copyIntoDefault(originalArray, destination, destinationOffset, startIndex, endIndex, arg5, arg6);
  }

  public static Object[] copyIntoDefault(Object[] originalArray, Object[] destination, int destinationOffset,
      int startIndex, int endIndex, int arg5, Object arg6) {
    return ArrayPlatform.copyIntoDefault(originalArray, destination, destinationOffset, startIndex, endIndex, arg5, arg6);
  }

  @NotNull
  public static byte[] copyOfRange(@NotNull byte[] originalArray, int fromIndex, int toIndex) {
    return ArrayPlatform.copyOfRange(originalArray, fromIndex, toIndex);
  }

  @NotNull
  public static Object[] copyOfRange(@NotNull Object[] originalArray, int fromIndex, int toIndex) {
    return ArrayPlatform.copyOfRange(originalArray, fromIndex, toIndex);
  }

  /**
   * An Integer[] argument selects the Object[] overload below rather than this one, so its fill
   * value is then taken as an Object.
   */
  public static void fill(@NotNull int[] originalArray, int value, int fromIndex, int toIndex) {
    ArrayPlatform.fill(originalArray, value, fromIndex, toIndex);
  }

  public static void fill(@NotNull Object[] originalArray, Object value, int fromIndex, int toIndex) {
    ArrayPlatform.fill(originalArray, value, fromIndex, toIndex);
  }

  /**
   * mask and marker are forwarded last, in that order, to ArrayPlatform.fillDefault.
   */
  public static void fillDefault(Object[] originalArray, Object value, int fromIndex, int toIndex, int mask,
      Object marker) {
    ArrayPlatform.fillDefault(originalArray, value, fromIndex, toIndex, mask, marker);
  }

  @NotNull
  public static List toMutableList(@NotNull int[] originalArray) {
    return ArrayExtensions.toMutableList(originalArray);
  }

  public static int getLastIndex(@NotNull Object[] originalArray) {
    return ArrayExtensions.getLastIndex(originalArray);
  }

  @NotNull
  public static List toList(@NotNull boolean[] originalArray) {
    return ArrayExtensions.toList(originalArray);
  }

  @NotNull
  public static List toMutableList(@NotNull Object[] originalArray) {
    return ArrayExtensions.toMutableList(originalArray);
  }

  @NotNull
  public static List toList(@NotNull byte[] originalArray) {
    return ArrayExtensions.toList(originalArray);
  }

  @NotNull
  public static List toList(@NotNull char[] originalArray) {
    return ArrayExtensions.toList(originalArray);
  }

  @NotNull
  public static List toList(@NotNull double[] originalArray) {
    return ArrayExtensions.toList(originalArray);
  }

  @NotNull
  public static List toList(@NotNull float[] originalArray) {
    return ArrayExtensions.toList(originalArray);
  }

  @NotNull
  public static List toList(@NotNull int[] originalArray) {
    return ArrayExtensions.toList(originalArray);
  }

  @NotNull
  public static List toList(@NotNull long[] originalArray) {
    return ArrayExtensions.toList(originalArray);
  }

  @NotNull
  public static List toList(@NotNull Object[] originalArray) {
    return ArrayExtensions.toList(originalArray);
  }

  @NotNull
  public static List toList(@NotNull short[] originalArray) {
    return ArrayExtensions.toList(originalArray);
  }

  /**
   * Nine parameters are passed by position, with the trailing int i and Object obj landing in the
   * delegate's last two slots. separator, prefix, postfix and truncated are all CharSequence, so
   * swapping any of them here would still compile but change the joined text.
   */
  public static String joinToStringDefault(Object[] originalArray, CharSequence separator, CharSequence prefix,
      CharSequence postfix, int limit, CharSequence truncated, Function1 function, int i,
      Object obj) {
    return ArrayExtensions.joinToStringDefault(originalArray, separator, prefix, postfix, limit, truncated, function, i, obj);
  }

  public static boolean contains(@NotNull Object[] originalArray, Object element) {
    return ArrayExtensions.contains(originalArray, element);
  }

  public static int indexOf(@NotNull Object[] originalArray, Object element) {
    return ArrayExtensions.indexOf(originalArray, element);
  }

  @NotNull
  public static sequences.Sequence asSequence(@NotNull Object[] originalArray) {
    return ArrayExtensions.asSequence(originalArray);
  }

  @NotNull
  public static ranges.IntRange getIndices(@NotNull Object[] originalArray) {
    return ArrayExtensions.getIndices(originalArray);
  }

  @NotNull
  public static Object[] sliceArray(@NotNull Object[] originalArray, @NotNull ranges.IntRange indices) {
    return ArrayExtensions.sliceArray(originalArray, indices);
  }

  /**
   * function is a raw Function1, so its input and output types are not checked at compile time.
   */
  @NotNull
  public static List map(@NotNull Object[] originalArray, @NotNull Function1 function) {
    return ArrayExtensions.map(originalArray, function);
  }

  @NotNull
  public static List sortedWith(@NotNull Object[] originalArray, @NotNull Comparator comparator) {
    return ArrayExtensions.sortedWith(originalArray, comparator);
  }

  @Nullable
  public static Object singleOrNull(@NotNull Object[] originalArray) {
    return ArrayExtensions.singleOrNull(originalArray);
  }

  public static Object single(@NotNull Object[] originalArray) {
    return ArrayExtensions.single(originalArray);
  }

  @NotNull
  public static Iterable withIndex(@NotNull Object[] originalArray) {
    return ArrayExtensions.withIndex(originalArray);
  }

  public static Object last(@NotNull Object[] originalArray) {
    return ArrayExtensions.last(originalArray);
  }

  @NotNull
  public static List filterNotNull(@NotNull Object[] originalArray) {
    return ArrayExtensions.filterNotNull(originalArray);
  }

  @NotNull
  public static Set toSet(@NotNull Object[] elements) {
    return ArrayExtensions.toSet(elements);
  }

  public static Object first(@NotNull Object[] originalArray) {
    return ArrayExtensions.first(originalArray);
  }

  @Nullable
  public static Object firstOrNull(@NotNull Object[] originalArray) {
    return ArrayExtensions.firstOrNull(originalArray);
  }

  /**
   * A char[] argument selects this overload, which returns a primitive char and so can never yield
   * null.
   */
  public static char single(@NotNull char[] originalArray) {
    return ArrayExtensions.single(originalArray);
  }

  @Nullable
  public static Integer getOrNull(@NotNull int[] originalArray, int index) {
    return ArrayExtensions.getOrNull(originalArray, index);
  }

  @Nullable
  public static Object getOrNull(@NotNull Object[] originalArray, int index) {
    return ArrayExtensions.getOrNull(originalArray, index);
  }

  @NotNull
  public static List zip(@NotNull Object[] originalArray, @NotNull Object[] other) {
    return ArrayExtensions.zip(originalArray, other);
  }
}
