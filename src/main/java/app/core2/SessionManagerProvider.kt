package app.core2

import android.content.Context

object SessionManagerProvider {
    /**
     * Each call delegates to s2.j_2.a with the caller's context.
     */
    fun getSessionManager(context: Context): s2.j_2 {
        return s2.j_2.a(context)
    }
}
