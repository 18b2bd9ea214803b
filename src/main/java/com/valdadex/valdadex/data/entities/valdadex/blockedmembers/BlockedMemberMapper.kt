/*
 * Converts blocked members both ways between entity and domain forms by copying id and alias
 * unchanged; its empty injectable constructor lets the DI graph supply it freely.
 */
package com.valdadex.valdadex.data.entities.valdadex.blockedmembers

import com.valdadex.valdadex.data.Mapper
import javax.inject.Inject

class BlockedMemberMapper @Inject constructor() : Mapper<BlockedMemberEntity, BlockedMember> {
    override fun mapFromEntity(type: BlockedMemberEntity): BlockedMember {
        return BlockedMember(
            type.id,
            type.alias
        )
    }

    override fun mapToEntity(type: BlockedMember): BlockedMemberEntity {
        return BlockedMemberEntity(
            type.id,
            type.alias
        )
    }

}
