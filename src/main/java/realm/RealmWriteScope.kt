package realm

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

/** The realm that a write block runs in. */
typealias RealmWriteScope = MutableRealm

/** How copyToRealm treats an object whose primary key is already stored. */
typealias WriteMode = UpdatePolicy
