/*
 * Keeps a lazily created intercepted form of this continuation: intercepted() asks the context's
 * ContinuationInterceptor once and caches the result, and releaseIntercepted() hands that result
 * back to the interceptor.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl : BaseContinuationImpl {

    constructor(completion: Continuation<Any?>?) : super(completion) {
        _context = completion?.context
    }

    constructor(completion: Continuation<Any?>?, coroutineContext: CoroutineContext?) : super(completion) {
        _context = coroutineContext
    }

    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    public fun intercepted(): Continuation<Any?> {
        var cont = this.intercepted
        if (cont == null) {
            val context = context
            val interceptor = context[ContinuationInterceptor]
            cont = interceptor?.interceptContinuation(this) ?: this
            this.intercepted = cont
        }
        return cont
    }

    override fun releaseIntercepted() {
        val intercepted = this.intercepted
        // There is nothing to release when no interceptor wrapped this continuation, because the
        // cache then holds this object itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // The cache is non-null from here on, so a later intercepted() call no longer intercepts
        // again.
        this.intercepted = CompletedContinuation
    }
}
