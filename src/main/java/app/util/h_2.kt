package app.util

import android.app.AppOpsManager
import android.content.Context

object h_2 {

    @JvmStatic
    fun c(context: Context): AppOpsManager = context.getSystemService(AppOpsManager::class.java)!!

    @JvmStatic
    fun a(appOps: AppOpsManager, op: String, uid: Int, packageName: String): Int = appOps.checkOpNoThrow(op, uid, packageName)

    @JvmStatic
    fun b(context: Context): String = context.opPackageName
}
