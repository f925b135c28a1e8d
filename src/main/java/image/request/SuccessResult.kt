package image.request

import android.graphics.drawable.Drawable

/** The result of a successful image request.  */
class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    /** Additional information about how the [drawable] was loaded.  */
    val metadata: Metadata,
) : ImageResult() {

    override fun equals(other: Any?) = this === other ||
        other is SuccessResult &&
        drawable == other.drawable &&
        request == other.request &&
        metadata == other.metadata

    /**
     * Combines the same three fields that equals compares, so equal results always hash equally.
     */
    override fun hashCode() = 31 * (31 * drawable.hashCode() + request.hashCode()) + metadata.hashCode()

    override fun toString() = "SuccessResult(drawable=$drawable, request=$request, metadata=$metadata)"
}
