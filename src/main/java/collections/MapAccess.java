package collections;

/**
 * Interface which adds API for data access (lookup) to [Map].
 *
 */
interface MapAccess<K,V>  extends java.util.Map<K, V>, markers.MappedMarker
 {

  /**
   * Declared alongside Map.get. What it returns for a missing key is left to implementations.
   */
  public abstract V lookup(K key);
}
