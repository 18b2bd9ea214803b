/*
 * Each getClient2 call forwards to Va.a_2.a() and returns its result unchanged.
 */
package app.core2

object ClientProvider {
    fun getClient2(): Va.c_2 {
        return Va.a_2.a()
    }
}
