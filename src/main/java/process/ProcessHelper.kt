/*
 * Lists this app's running processes from ActivityManager, keeping only entries whose uid equals
 * the app's own, and marks the entry whose name equals the application's process name as the main
 * one. Each entry is built by passing name, pid, importance and main flag through the same builder
 * chain. getCurrentProcess looks up the entry with the caller's pid and otherwise builds one from
 * the current process name.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import z9.F_2

object ProcessHelper {
  // -- Public API --

  fun forProcess(processName: String, pid: Int, importance: Int): F_2.e_2.d_2.a_2.c_2 =
    buildProcessInfo(processName, pid, importance)

  // Builder steps in order: process name, pid, importance, main-process flag.
  fun buildProcessInfo(
    processName: String,
    pid: Int = 0,
    importance: Int = 0,
    isMainProcess: Boolean = false,
  ): F_2.e_2.d_2.a_2.c_2 =
    F_2.e_2.d_2.a_2.c_2
      .a()
      .e(processName)
      .d(pid)
      .c(importance)
      .b(isMainProcess)
      .a()

  /**
   * Returns an empty list when the ActivityManager service is unavailable or reports no processes;
   * null entries are dropped before the uid filter.
   */
  fun getRunningProcesses(context: Context): List<F_2.e_2.d_2.a_2.c_2> {
    val myUid = context.applicationInfo.uid
    val mainProcessName = context.applicationInfo.processName

    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    return (activityManager?.runningAppProcesses ?: emptyList())
      .filterNotNull()
      .filter { it.uid == myUid }
      .map { info ->
        F_2.e_2.d_2.a_2.c_2
          .a()
          .e(info.processName)
          .d(info.pid)
          .c(info.importance)
          .b(info.processName == mainProcessName)
          .a()
      }
  }

  fun getCurrentProcess(context: Context): F_2.e_2.d_2.a_2.c_2 {
    // The fallback entry keeps importance 0 and the main-process flag false from
    // buildProcessInfo's defaults.
    val pid = android.os.Process.myPid()
    // c() is the entry's pid
    return getRunningProcesses(context).find { it.c() == pid } ?: buildProcessInfo(
      processName = getCurrentProcessName(),
      pid = pid,
    )
  }

  /**
   * API 33 and above uses Process.myProcessName, API 28 to 32 uses Application.getProcessName, and
   * anything older gets an empty string.
   */
  private fun getCurrentProcessName(): String =
    when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
        android.os.Process.myProcessName()
      }

      Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
        Application.getProcessName() ?: ""
      }

      else -> {
        ""
      }
    }
}
