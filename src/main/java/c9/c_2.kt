package c9

abstract class c_2 : a_2 {

    /**
     * The context comes from the completion. With a null completion it stays null, and reading
     * context throws.
     */
    constructor(completion: a9.d<Any?>?) : super(completion) {
        _context = completion?.context
    }

    constructor(completion: a9.d<Any?>?, coroutineContext: a9.f_2?) : super(completion) {
        _context = coroutineContext
    }

    private val _context: a9.f_2?

    override val context: a9.f_2
        get() = _context!!

    @Transient
    private var intercepted: a9.d<Any?>? = null

    /**
     * The result is cached after the first call. With no interceptor, this continuation serves as
     * its own intercepted form.
     */
    public fun intercepted(): a9.d<Any?> {
        var cont = this.intercepted
        if (cont == null) {
            val context = context
            val interceptor = context.e(a9.e_2.a_2.p)
            cont = interceptor?.W(this) ?: this
            this.intercepted = cont
        }
        return cont
    }

    override fun releaseIntercepted() {
        val intercepted = this.intercepted
        // Only a wrapper made by the interceptor is handed back to it.
        if (intercepted != null && intercepted !== this) {
            context.e(a9.e_2.a_2.p)!!.L(intercepted)
        }
        this.intercepted = b_2.p
    }
}
