// Stand-in: the shortened names of Float.dp and Int.sp that ComposableSingletons.kt calls.
package androidx.compose.ui.unit

object a {
    fun b(value: Float): Dp = value.dp
}

object b {
    fun c(value: Int): TextUnit = value.sp
}
