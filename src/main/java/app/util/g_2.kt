package app.util

import android.app.AppOpsManager
import android.content.Context

object g_2 {

    @JvmStatic
    fun d(permission: String): String? = AppOpsManager.permissionToOp(permission)

    @JvmStatic
    fun <T> a(context: Context, serviceClass: Class<T>): T = context.getSystemService(serviceClass)!!

    @JvmStatic
    fun c(appOps: AppOpsManager, op: String, packageName: String): Int = appOps.noteProxyOpNoThrow(op, packageName)
}
