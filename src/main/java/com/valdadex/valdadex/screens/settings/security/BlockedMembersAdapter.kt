/*
 * Lists blocked members in a RecyclerView, showing each alias with an unblock button. The adapter
 * keeps its own copy of the list, which updateData replaces wholesale. Unblock clicks go to the
 * callback given to the constructor, along with the member of that row.
 */
package com.valdadex.valdadex.screens.settings.security

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.data.entities.valdadex.blockedmembers.BlockedMember
import com.valdadex.valdadex.databinding.ItemBlockedMemberBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class BlockedMembersAdapter(
    private val onUnblockClickListener: (BlockedMember) -> Unit
) : RecyclerView.Adapter<BlockedMembersAdapter.ViewHolder>() {

    /**
     * Private copy, so changes to the caller's list do not show until updateData is called again.
     */
    private val members: MutableList<BlockedMember> = ArrayList()

    fun updateData(members: List<BlockedMember>) {
        this.members.clear()
        this.members.addAll(members)
        // With no diffing, every row is rebound after each update, even if only one member
        // changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemBlockedMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onUnblockClickListener
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(members[position])

    override fun getItemCount(): Int = members.size

    class ViewHolder(
        private val binding: ItemBlockedMemberBinding,
        private val onUnblockClickListener: (BlockedMember) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(member: BlockedMember) {
            binding.aliasText.setText(member.alias)
            // The listener is set again on every bind so that a recycled holder reports the member
            // it shows now, not the one it showed before.
            binding.unblockButton.setPreventDoubleClickListener {
                onUnblockClickListener.invoke(member)
            }
        }
    }
}
