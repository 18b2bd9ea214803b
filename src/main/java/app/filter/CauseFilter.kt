package app.filter

import io.realm.kotlin.ext.isValid
import io.realm.kotlin.types.RealmObject

/** Whether a Realm-backed search object can still be read (not deleted, realm still open). */
object CauseFilter {
    fun isUsable(obj: RealmObject): Boolean = obj.isValid()
}
