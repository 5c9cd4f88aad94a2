// Stand-in for the result type bundled into the app under the short package n7: a holds a failure.
package n7

class d_2 {
    class a(@JvmField val q: Throwable)
}
