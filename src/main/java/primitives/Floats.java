package primitives;

/**
 * Utilities for "primitive" operations on {@code float}.
 *
 * In addition:
 *
 * {@link #hashCode(float)}
 * hashcode for float type value
 */
public final class Floats {

    /**
     * Returns a hash code for {@code value}; equal to the result of invoking {@code
     * ((Float) value).hashCode()}.
     *
     * @param value a primitive {@code float} value
     * @return a hash code for the value
     */
    public static int hashCode(float value) {
        // This matches Float.hashCode, so 0.0f and -0.0f hash differently and all NaNs hash alike.
        return Float.valueOf(value).hashCode();
    }
}
