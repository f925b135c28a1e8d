package collections;

/**
 * An iterator over a sequence of values of type `Int`.
 *
 */
public abstract class IntIterator  implements java.util.Iterator, markers.MappedMarker {

  /**
   * Returns the next value in the sequence without boxing.
   */
  public abstract int nextInt();

  /**
   * Boxes the result of nextInt(). Calling nextInt() directly avoids the boxing.
   */
  @Override
  public Object next() {
    return this.nextInt();
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
