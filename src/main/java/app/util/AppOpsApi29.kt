/*
 * Static forwarders for an app-ops check by uid and package, the AppOpsManager lookup and the
 * context's op package name. A missing service throws at the non-null assertion.
 */
package app.util

import android.app.AppOpsManager
import android.content.Context

object AppOpsApi29 {

    @JvmStatic
    fun getSystemService(context: Context): AppOpsManager = context.getSystemService(AppOpsManager::class.java)!!

    @JvmStatic
    fun checkOpNoThrow(appOps: AppOpsManager, op: String, uid: Int, packageName: String): Int = appOps.checkOpNoThrow(op, uid, packageName)

    @JvmStatic
    fun getOpPackageName(context: Context): String = context.opPackageName
}
