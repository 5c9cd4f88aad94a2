// Stand-in for the coroutine continuation interface bundled into the app under the short package p7.
package p7

import kotlin.coroutines.CoroutineContext

interface d_2<in T> {
    val context: CoroutineContext

    fun j(result: Any?)
}
