/*
 * Builds a WarningLabel from each WarningLabelData and copies it with copyToRealm using
 * WriteMode.ALL. galdeTor applies warningLabel to every list item in order. Both are extensions on
 * RealmWriteScope, so they can only be called with such a scope as receiver.
 */
@file:JvmName("WarningLabelKt")

package com.valdadex.valdadex.models.syi.labels

import realm.RealmWriteScope
import realm.WriteMode

import com.valdadex.valdadex.syi.labels.entities.WarningLabelData

fun RealmWriteScope.warningLabel(warningLabelData: WarningLabelData): WarningLabel {
    val label = WarningLabel().apply {
        this.id = warningLabelData.categoryId + warningLabelData.attributeId
        this.categoryId = warningLabelData.categoryId
        this.attributeId = warningLabelData.attributeId
        this.heading = warningLabelData.heading
        this.body = warningLabelData.body
        this.severity = warningLabelData.severity
    }
    return copyToRealm(label, WriteMode.ALL)
}
fun RealmWriteScope.galdeTor(galdeTorData: List<WarningLabelData>) {
    galdeTorData.forEach {
        warningLabel(it)
    }
}
