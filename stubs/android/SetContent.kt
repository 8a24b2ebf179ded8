// Stand-in for androidx.activity.compose.setContent: keeps the content, with this activity as
// its LocalLifecycleOwner, for the host to show.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.compose.LocalLifecycleOwner

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    // The content is only stored, while the real one shows a ComposeView.
    this.content = { CompositionLocalProvider(LocalLifecycleOwner provides this) { content() } }
}
