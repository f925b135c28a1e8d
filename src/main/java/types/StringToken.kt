/*
 * Token subtype carrying a string value, constructible only within this module.
 */
package types

public class StringToken internal constructor(
    public val value: String
) : Token()
