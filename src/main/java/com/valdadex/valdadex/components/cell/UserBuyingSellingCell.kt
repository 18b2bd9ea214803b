/*
 * A row that shows a role label (seller, buyer or leading), the user's alias and, optionally, the
 * user's first and last name. The row hides itself when there is no user. A tap passes the bound
 * user to the caller's callback. The constructor reads the hideSpaceUser XML attribute once.
 * setUser converts its Type to a UserRole and then calls bind, which does all the work.
 */
package com.valdadex.valdadex.components.cell

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ItemTextBinding
import com.valdadex.valdadex.models.user.User
import app.extensions.dpToPx
import app.extensions.setDebouncedClickAction
import app.extensions.setSelectableBackground
import app.resources2.ResourceIds2
import app.resources2.StyleableAttrs

class UserBuyingSellingCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class UserRole {
        Seller,
        Buyer,
        Leading,
    }

    /** The role names of the setUser callers; the same roles as [UserRole]. */
    enum class Type {
        Seller,
        Buyer,
        Leading,
    }

    private val binding = ItemTextBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The conversion matches constants by name, so Type and UserRole must keep the same constant
     * names, or valueOf throws IllegalArgumentException. This path always leaves
     * showFirstAndLastName false.
     */
    fun setUser(user: User?, type: Type, onClick: (User) -> Unit) =
        bind(user, UserRole.valueOf(type.name), onClick = onClick)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(paddingLeft, 8.dpToPx(), paddingRight, 8.dpToPx())
        setSelectableBackground()

        // The TypedArray is recycled right after the single read, so no attributes can be read
        // from it later.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.userCell)
        val hideSpaceUser = typedArray.getBoolean(StyleableAttrs.hideSpaceUser, false)
        typedArray.recycle()

        binding.spaceUser.visibility = if (hideSpaceUser) GONE else VISIBLE
    }

    fun bind(
        user: User?,
        type: UserRole,
        showFirstAndLastName: Boolean = false,
        onClick: (User) -> Unit
    ) {

        // A null user returns before a click action is set, so any earlier click action stays
        // attached to the hidden row.
        if (user == null) {
            visibility = GONE
            return
        }

        visibility = VISIBLE

        setDebouncedClickAction {
            onClick(user)
        }

        val labelRes = when (type) {
            UserRole.Seller -> ResourceIds2.sellerLabel
            UserRole.Buyer -> ResourceIds2.buyerLabel
            UserRole.Leading -> ResourceIds2.leadingLabel
        }

        binding.label.setText(labelRes)
        binding.subtitle.text = user.alias

        // Missing names become empty strings but the space is kept. For example, null and "Lee"
        // gives " Lee", and two nulls give " ", which still shows the name view.
        val firstLast = if (showFirstAndLastName) {
            val first = user.firstName ?: ""
            val last = user.lastName ?: ""
            "$first $last"
        } else {
            null
        }
        binding.textUserFirstLastName.text = firstLast
        binding.textUserFirstLastName.visibility = if (firstLast != null) VISIBLE else GONE
    }
}
