/*
 * Sealed base type for tokens, so its subclasses are fixed at compile time.
 */
package types

public sealed class Token
