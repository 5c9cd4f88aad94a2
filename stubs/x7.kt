// Stand-in for the class reference bundled into the app under the short package x7.
package x7

class b_2(private val jClass: Class<*>) : b8.b_2 {
    fun a(): Class<*> = jClass
}
