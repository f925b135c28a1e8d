package collections;

/**
 * A set that knows its [size].
 *
 */
public abstract class SizedSet<E>  extends java.util.AbstractSet<E> implements markers.MutableSetMarker {

  protected SizedSet() {}

  /**
   * Returns the size of this set.
   */
  public abstract int computeSize();

  /**
   * Final, so the size comes only from computeSize().
   */
  @Override
  public final int size() {
    return this.computeSize();
  }
}
