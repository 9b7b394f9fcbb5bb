package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Stand-in for the Kotlin runtime's BaseContinuationImpl (internal to kotlin-stdlib): a
 * continuation that keeps the one it completes, and lets its intercepted form be released.
 */
abstract class BaseContinuationImpl(val completion: Continuation<Any?>?) : Continuation<Any?> {
    protected open fun releaseIntercepted() {}

    override fun toString() = "Continuation at ${javaClass.name}"
}

/**
 * Stand-in for the Kotlin runtime's CompletedContinuation (internal): what an intercepted
 * continuation points at once released; it can be neither resumed nor asked for a context.
 */
object CompletedContinuation : Continuation<Any?> {
    override val context: CoroutineContext get() = error("This continuation is already complete")
    override fun resumeWith(result: Result<Any?>) = error("This continuation is already complete")
}
