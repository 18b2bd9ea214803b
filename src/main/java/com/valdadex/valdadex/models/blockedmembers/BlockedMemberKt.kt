/*
 * Copies the id and alias of a BlockedMemberData into a new BlockedMember, stores it with
 * copyToRealm in WriteMode.ALL, and returns the object that call yields.
 */
@file:JvmName("BlockedMemberKt")

package com.valdadex.valdadex.models.blockedmembers

import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMemberData
import realm.RealmWriteScope
import realm.WriteMode

fun RealmWriteScope.`blockedMember`(blockedMemberData: BlockedMemberData) : BlockedMember{
    return copyToRealm(BlockedMember().apply {
        id = blockedMemberData.id
        alias = blockedMemberData.alias
    }, WriteMode.ALL)
}
