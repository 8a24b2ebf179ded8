// Stand-in: the shortened name of LazyItemScope that ComposableSingletons.kt uses.
package androidx.compose.foundation.lazy

typealias b = LazyItemScope
