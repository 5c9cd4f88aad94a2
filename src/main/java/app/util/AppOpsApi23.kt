/*
 * Static forwarders for these AppOpsManager and Context calls. The typed system-service lookup
 * asserts non-null, so a missing service throws a NullPointerException.
 */
package app.util

import android.app.AppOpsManager
import android.content.Context

object AppOpsApi23 {

    @JvmStatic
    fun permissionToOp(permission: String): String? = AppOpsManager.permissionToOp(permission)

    @JvmStatic
    fun <T> getSystemService(context: Context, serviceClass: Class<T>): T = context.getSystemService(serviceClass)!!

    @JvmStatic
    fun noteProxyOpNoThrow(appOps: AppOpsManager, op: String, packageName: String): Int = appOps.noteProxyOpNoThrow(op, packageName)
}
