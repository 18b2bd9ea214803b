/*
 * Stores one warning label as a Realm object with optional heading, body and severity text.
 */
package com.valdadex.valdadex.models.syi.labels

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class WarningLabel : RealmObject {

    /**
     * Realm keeps at most one stored label per id value.
     */
    @PrimaryKey
    var id: String = ""
    var categoryId: String = ""
    var attributeId: String = ""
    var heading: String? = ""
    var body: String? = ""
    var severity: String? = ""
}
