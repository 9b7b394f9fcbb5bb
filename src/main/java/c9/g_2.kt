package c9

import h9.s_2

abstract class g_2 : c_2, h9.g_2<Any?> {
    override val arity : Int
    constructor(arityParam: Int, completion: a9.d<Any?>?) : super(completion) {
        arity = arityParam
    }

    constructor(arityParam: Int) : this(arityParam, null){
    }

    /**
     * Without a completion, the text comes from s_2.a instead of the superclass.
     */
    override fun toString(): String =
        if (completion == null)
            s_2.a(this)
        else
            super.toString()
}
