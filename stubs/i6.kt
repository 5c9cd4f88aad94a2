// Stand-in for the component-registry interfaces bundled into the app under the short package i6.
package i6

interface d_2

interface f_2 {
    fun a(container: d_2): Any
}
