/*
 * Static facade over map helpers that forwards each call unchanged to MapPlatform, MapExtensions
 * or MapFunctions and returns its raw-typed result. Calls are class-qualified, so none of them can
 * bind back to the MapUtils method making it.
 */
package collections;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

import org.jetbrains.annotations.NotNull;

/**
 * Static helpers for maps.
 */
public final class MapUtils extends MapExtensions {

  @NotNull
  public static SortedMap toSortedMap(@NotNull Map map, @NotNull Comparator comparator) {
    return MapPlatform.toSortedMap(map, comparator);
  }

  /**
   * A single Pair argument binds to this fixed-arity overload rather than mapOf(Pair...), because
   * Java tries non-varargs candidates first; two or more pairs, or a Pair array, go to the varargs
   * version.
   */
  @NotNull
  public static Map mapOf(@NotNull lang.Pair pair) {
    return MapPlatform.mapOf(pair);
  }

  public static int mapCapacity(int expectedSize) {
    return MapPlatform.mapCapacity(expectedSize);
  }

  @NotNull
  public static sequences.Sequence asSequence(@NotNull Map map) {
    return MapExtensions.asSequence(map);
  }

  @NotNull
  public static Map mutableMapOf(@NotNull lang.Pair... pairs) {
    return MapFunctions.mutableMapOf(pairs);
  }

  @NotNull
  public static Map emptyMap() {
    return MapFunctions.emptyMap();
  }

  @NotNull
  public static Map toMap(@NotNull Iterable pairs) {
    return MapFunctions.toMap(pairs);
  }

  public static Object getValue(@NotNull Map map, Object key) {
    return MapFunctions.getValue(map, key);
  }

  @NotNull
  public static Map toMap(@NotNull Map map) {
    return MapFunctions.toMap(map);
  }

  @NotNull
  public static Map toMutableMap(@NotNull Map map) {
    return MapFunctions.toMutableMap(map);
  }

  @NotNull
  public static Map plus(@NotNull Map map, @NotNull Map other) {
    return MapFunctions.plus(map, other);
  }

  @NotNull
  public static Map mapOf(@NotNull lang.Pair... pairs) {
    return MapFunctions.mapOf(pairs);
  }

  @NotNull
  public static HashMap hashMapOf(@NotNull lang.Pair... pairs) {
    return MapFunctions.hashMapOf(pairs);
  }
}
