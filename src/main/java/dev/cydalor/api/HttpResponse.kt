/*
 * Status code plus body text, as returned by NativeAppApi's functions.
 */
package dev.cydalor.api

import annotations.KeepForNative

@KeepForNative
data class HttpResponse(
    val status: Int,
    val body: String
)
