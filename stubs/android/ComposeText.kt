// Stand-in: the shortened name of TextStyle.copy with its default mask (bit 0 colour, bit 1
// font size; a set bit keeps the style's own value) that ComposableSingletons.kt calls.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

object c {
    fun a(style: TextStyle, color: Long, fontSize: TextUnit, vararg rest: Any?): TextStyle {
        val mask = rest[rest.size - 2] as Int
        return style.copy(
            color = if (mask and 1 == 0) Color(color.toULong()) else style.color,
            fontSize = if (mask and 2 == 0) fontSize else style.fontSize
        )
    }
}
