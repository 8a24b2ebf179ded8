// Stand-in: the shortened names under which ComposableSingletons.kt calls Compose's runtime,
// handed on to the real API.
package androidx.compose.runtime

typealias g = Composer

object i {
    fun d(composer: Composer, sourceInformation: String) = sourceInformation(composer, sourceInformation)
    fun c(): Boolean = isTraceInProgress()
    fun h(key: Int, dirty1: Int, dirty2: Int, info: String) = traceEventStart(key, dirty1, dirty2, info)
    fun g() = traceEventEnd()
}

@OptIn(InternalComposeApi::class)
fun Composer.i(parametersChanged: Boolean, flags: Int): Boolean = shouldExecute(parametersChanged, flags)

fun Composer.f() = skipToGroupEnd()
