package collections;

/**
 * A list that knows its [size].
 *
 */
public abstract class SizedList<E>   extends java.util.AbstractList<E> implements markers.MutableListMarker {

  protected SizedList() {}

  /**
   * Returns the size of this collection.
   */
  public abstract int computeSize();

  /**
   * Removes an element at the specified position from the list.
   */
  public abstract E removeAt(int index);

  /**
   * Final, so index-based removal always ends in removeAt().
   */
  @Override
  public final E remove(int index) {
    return this.removeAt(index);
  }

  @Override
  public final int size() {
    return this.computeSize();
  }
}
