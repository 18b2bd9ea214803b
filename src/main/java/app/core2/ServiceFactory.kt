package app.core2

import android.content.Context

object ServiceFactory {
    /**
     * Builds the result through N8.c_2.a with the given context, and nothing is cached here.
     */
    fun create2(context: Context): N8.b_2 = N8.c_2.a(context)
}
