// Stand-in: Text and BottomSheetDefaults.DragHandle (as DragHandle) in the lowered form (composer,
// change flags, default mask) that ComposableSingletons.kt calls, handed on to the real API. In
// the mask a set bit means that argument is not given.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Suppress("UNCHECKED_CAST")
fun Text(
    text: String, modifier: Modifier?, color: Long, autoSize: Any?, fontSize: Long, fontStyle: Any?,
    fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?,
    style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int
) {
    // Only text, color and style reach Text, while the real one applies every argument.
    val content: @Composable () -> Unit = {
        Text(
            text,
            color = if (default and 4 == 0) Color(color.toULong()) else Color.Unspecified,
            style = if (default and (1 shl 17) == 0) style!! else LocalTextStyle.current
        )
    }
    (content as Function2<Composer, Int, Unit>)(composer, changed)
}

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
fun DragHandle(modifier: Modifier?, width: Float, height: Float, shape: Any?, color: Long, composer: Composer, changed: Int, default: Int) {
    // Size, shape and modifier are ignored, unlike in the real DragHandle.
    val content: @Composable () -> Unit = { BottomSheetDefaults.DragHandle(color = Color(color.toULong())) }
    (content as Function2<Composer, Int, Unit>)(composer, 0)
}
