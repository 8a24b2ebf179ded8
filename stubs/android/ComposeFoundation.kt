// Stand-in: Spacer in the lowered form (composer, change flags) that ComposableSingletons.kt
// calls, handed on to the real API.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
fun Spacer(modifier: Modifier, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { Spacer(modifier) }
    (content as Function2<Composer, Int, Unit>)(composer, changed)
}
