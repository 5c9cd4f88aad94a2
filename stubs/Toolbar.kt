// Stand-in for appcompat's Toolbar, a plain ViewGroup holding child views: the served appcompat AAR
// needs R classes and resources that only the Android Gradle build makes.
package androidx.appcompat.widget

import android.content.Context
import android.view.ViewGroup

class Toolbar(context: Context) : ViewGroup(context) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}
