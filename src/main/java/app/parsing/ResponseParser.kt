package app.parsing

import api.GsonArrayWrapper
import api.GsonObjectWrapper

/** Reads the "data" part of the server's response envelope ({ "data": …, "code": …, "message": … }). */
object ResponseParser {
    fun toArrayDomain(response: GsonObjectWrapper): GsonArrayWrapper = response.getArray("data")

    fun toObjectDomain(response: GsonObjectWrapper): GsonObjectWrapper = response.getSafeObject("data")
}
