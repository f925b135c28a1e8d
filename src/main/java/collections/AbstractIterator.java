package collections;

import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class to simplify implementing iterators so that they conform to the [Iterator]
 * contract. Subclasses must implement [computeNext] method.
 *
 */
public abstract class AbstractIterator<T>  implements java.util.Iterator<T>, markers.MappedMarker {

  /**
   * Starts NotReady so the first hasNext() calls computeNext().
   */
  @NotNull
  private  IteratorState state = IteratorState.NotReady;

  @Nullable
  private  T nextValue;

  /**
   * Computes and returns the next element in the iteration.
   *
   * This method is must be implemented by derived classes. It should call the [done] method
   * when there are no more elements in the iteration and call the [setNext] method to set up
   * the next element and to return `true`.
   *
    */
  protected abstract void computeNext();

  /**
   * Marks the end of iteration. Call this method from the [computeNext] method when there
   * are no more elements in the iteration.
   *
    */
  protected final void done() {
    this.state = IteratorState.Done;
  }

  /**
   * Sets up a [next] element in the iteration.
   *
    */
  protected final void setNext(T value) {
    this.nextValue = value;
    this.state = IteratorState.Ready;
  }

  private  boolean tryToComputeNext() {
    // Failed is set first. If computeNext() throws, or returns without calling setNext() or
    // done(), the state stays Failed. This call then answers false, and every later hasNext()
    // throws IllegalArgumentException.
    this.state = IteratorState.Failed;
    this.computeNext();
    return this.state == IteratorState.Ready;
  }

  @Override
  public boolean hasNext() {
    if (!(this.state != IteratorState.Failed)) {
      String message;
      message = "Failed requirement.";
      throw new IllegalArgumentException(message.toString());
    }

    // Done and Ready answer without calling computeNext(), so hasNext() can be repeated freely.
    switch(this.state) {
      case Done:
        return false;
      case Ready:
        return true;
    }
    return tryToComputeNext();
  }

  @Override
  public T next() {
    if (!this.hasNext()) {
      throw new NoSuchElementException();
    }
    // Reset so the next hasNext() computes a fresh element rather than handing back this one
    // again.
    this.state = IteratorState.NotReady;
    T answer = this.nextValue;
    return answer;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
