/*
 * Error carrying only a message, thrown for unsupported reflection requests.
 */
package reflection

internal class UnsupportedReflectionError(
    message: String
) : Error(message)
