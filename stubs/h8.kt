// Stand-in for the coroutine dispatch helpers bundled into the app under the short package h8;
// thread context elements are kotlinx-coroutines' own.
package h8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** A continuation that resumes in place through u; w is its ThreadContextElement or null. */
class f_2<T>(@JvmField val u: p7.d_2<T>, @JvmField val w: Any?) : p7.d_2<T> {
    override val context: CoroutineContext
        get() = u.context

    override fun j(result: Any?) = u.j(result)
}

object u_2 {
    /** The state when there is no thread context element to update. */
    @JvmField
    val a_4 = Any()

    @JvmStatic
    fun b(context: CoroutineContext, element: Any?): Any? =
        if (element is ThreadContextElement<*>) element.updateThreadContext(context) else a_4

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(context: CoroutineContext, oldState: Any?) {
        if (oldState === a_4) return
        context.fold(Unit) { _, element ->
            if (element is ThreadContextElement<*>) (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
        }
    }
}
