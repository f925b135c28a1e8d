/*
 * Masks a loaded image with a bitmap from the app's assets when enabled, as a Coil transformation.
 * The work runs off the main thread and draws the input at the origin of a pooled bitmap. The mask
 * is then drawn over it, and the key keeps cached results for each mask and flag apart.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlendTransformation(
    private val context: Context,
    private val mask: String,
    private val enabled: Boolean,
) : Transformation {

    override suspend fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        size: Size
    ): Bitmap = withContext(Dispatchers.Default) {
        return@withContext if (enabled) {
            // The mask is decoded again on every call, and the mask's size, not the input's, sets
            // the output size.
            val maskBitmap = context.assets.open(mask).use { BitmapFactory.decodeStream(it) }
            val result = pool.get(
                maskBitmap.width, maskBitmap.height, toTransform.config
            )
            val canvas = Canvas(result)
            val paint = Paint()
            canvas.drawBitmap(toTransform, 0f, 0f, paint)

            // Apply mask
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // DST_IN keeps the drawn image only where the mask is opaque, scaled by the mask's
            // alpha.
            canvas.drawBitmap(maskBitmap, 0f, 0f, paint)
            result
        } else {
            toTransform
        }
    }

    /**
     * The key includes the mask path and enabled, so cached results of other masks and unmasked
     * results stay apart.
     */
    override fun key(): String = BlendTransformation::class.java.name + "-$mask-$enabled"
}
