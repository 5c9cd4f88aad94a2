// Stand-in for the object helpers bundled into the app under the short package m0.
package m0

object b_2 {
    /** Null-safe equals. */
    @JvmStatic
    fun a(x: Any?, y: Any?): Boolean = x == y
}
