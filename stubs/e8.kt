// Stand-in for the coroutine task classes bundled into the app under the short package e8.
package e8

import kotlin.coroutines.CoroutineContext

abstract class i0_2 {
    /** The task's state. */
    abstract fun g(): Any?

    fun d(state: Any?): Throwable? = (state as? n7.d_2.a)?.q

    fun e(state: Any?): Any? = state
}

interface n1_2 {
    fun c0(): Boolean
}

object t_2 {
    @JvmStatic
    fun b(continuation: p7.d_2<*>, context: CoroutineContext, oldState: Any?): n1_2? = continuation as? n1_2
}
