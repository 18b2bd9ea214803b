/*
 * Shows blocked members as rows, each with an alias and an underlined unblock button. Taps are
 * reported back through the constructor's callback. The adapter keeps its own list, and setMembers
 * replaces that list wholesale and redraws every row. Every view holder receives the same callback
 * along with the member it is currently bound to.
 */
package app.account2

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setDebouncedClickAction
import app.ui.binding.HeaderItemBinding
import com.valdadex.valdadex.models.blockedmembers.BlockedMember

class BlockedMembersAdapter(
    private val onUnblockClickListener: (blockedMember: BlockedMember) -> Unit
) : RecyclerView.Adapter<BlockedMembersAdapter.BlockedMemberViewHolder>() {

    /**
     * Filled by copying elements in setMembers, so later changes to the caller's list do not reach
     * the adapter.
     */
    private val blockedMembers = mutableListOf<BlockedMember>()

    override fun getItemCount(): Int = blockedMembers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedMemberViewHolder {
        val binding = HeaderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BlockedMemberViewHolder(binding, onUnblockClickListener)
    }

    override fun onBindViewHolder(holder: BlockedMemberViewHolder, position: Int) {
        holder.bindMember(blockedMembers[position])
    }

    fun setMembers(members: List<BlockedMember>) {
        blockedMembers.clear()
        blockedMembers.addAll(members)
        // Rebinds every row, because no per-item diff is computed.
        notifyDataSetChanged()
    }

    class BlockedMemberViewHolder(
        private val binding: HeaderItemBinding,
        private val onUnblockClickListener: (blockedMember: BlockedMember) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindMember(member: BlockedMember) {
            binding.titleText.text = member.alias
            // The OR keeps the existing paint flags and adds the underline, so repeating it on a
            // recycled row changes nothing further.
            binding.unblockButton.paintFlags = binding.unblockButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Set on each bind, so a recycled holder reports the member it now shows.
            binding.unblockButton.setDebouncedClickAction { onUnblockClickListener(member) }
        }
    }
}
