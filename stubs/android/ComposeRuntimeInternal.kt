// Stand-in: the shortened name of composableLambdaInstance that ComposableSingletons.kt calls.
package androidx.compose.runtime.internal

object b {
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> b(key: Int, tracked: Boolean, block: T): T = composableLambdaInstance(key, tracked, block) as T
}
