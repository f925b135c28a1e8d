/*
 * Request handle holding a request's id and its image target.
 */
package image.request

import java.util.UUID
import image.target.Target

internal class TargetRequest(
    private val requestId: UUID,
    private val target: Target<*>
) : RequestHandle {

}
