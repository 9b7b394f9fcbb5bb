package u9

import t9.d
import t9.m
import t9.`m$a`

class a_2(result: `m$a`) : m.b_2 {
    @JvmField
    val a: m = result

    /**
     * The argument is ignored; the value given at construction is always returned.
     */
    override fun a(it: d): m {
        return a
    }
}
