package collections;

/**
 * A collection that knows its [size].
 *
 */
public abstract class SizedCollection<E>   extends java.util.AbstractCollection<E> implements markers.MutableCollectionMarker {

  protected SizedCollection() {}

  /**
   * Returns the size of this collection.
   */
  public abstract int computeSize();

  /**
   * Final, so subclasses supply the count only through computeSize().
   */
  @Override
  public final int size() {
    return this.computeSize();
  }
}
