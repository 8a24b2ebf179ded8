// Stand-in: the shortened names of RowScope, Modifier.height and Spacer that
// ComposableSingletons.kt calls, handed on to the real API.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

typealias d0 = RowScope

object g0 {
    fun h(modifier: Modifier, height: Dp): Modifier = modifier.height(height)
}

object h0 {
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Spacer(modifier) }
        (content as Function2<Composer, Int, Unit>)(composer, changed)
    }
}
