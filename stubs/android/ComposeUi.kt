// Stand-in: the shortened name of the Modifier companion that ComposableSingletons.kt uses.
package androidx.compose.ui

object g {
    val a_3: Modifier = Modifier
}
