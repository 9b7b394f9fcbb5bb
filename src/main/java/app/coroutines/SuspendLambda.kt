/*
 * Base continuation for a suspend lambda. It stores the lambda's arity for FunctionBase and, when
 * built without a completion, prints as a lambda rather than as a continuation.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda : ContinuationImpl, FunctionBase<Any?> {
    final override val arity : Int
    constructor(arityParam: Int, completion: Continuation<Any?>?) : super(completion) {
        arity = arityParam
    }

    /**
     * This form passes a null completion, which is the case toString renders through Reflection.
     */
    constructor(arityParam: Int) : this(arityParam, null){
    }

    /**
     * Without a completion, the text comes from Reflection.renderLambdaToString instead of the superclass.
     */
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this)
        else
            super.toString()
}
