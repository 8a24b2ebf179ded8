// Stand-in for Compose Android's Bitmap.asImageBitmap: the pixels copied into a Skia image.
package androidx.compose.ui.graphics

import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo

fun Bitmap.asImageBitmap(): ImageBitmap {
    // This makes a copy now, unlike Compose Android, which wraps the Bitmap.
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)
    val bytes = ByteBuffer.allocate(pixels.size * 4).order(ByteOrder.LITTLE_ENDIAN)
    bytes.asIntBuffer().put(pixels)
    return Image.makeRaster(ImageInfo.makeN32Premul(width, height), bytes.array(), width * 4).toComposeImageBitmap()
}
