/*
 * Fills the expandable details panel of a chat header with the other user's name, phone number and
 * postal address, and puts placeholder strings in for anything missing. setData decides for each
 * field whether it can be tapped by attaching this view as its click listener or removing it, and
 * it keeps the assembled address in fullAddress. onClick turns a tapped number into a dial intent
 * and a tapped address into a map search, so it relies on setData having run first.
 */
package com.valdadex.valdadex.screens.messaging.header

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.net.toUri
import com.evdelix.toolkit.string.StringHelper
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.HeaderInformationViewBinding
import com.valdadex.valdadex.models.messaging.MessageThread

class HeaderInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attrs, defStyle), View.OnClickListener {

    private val binding: HeaderInformationViewBinding =
        HeaderInformationViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Address text built by the last setData; null whenever no address is shown, which makes
     * address taps return early.
     */
    private var fullAddress: String? = null

    fun setData(thread: MessageThread) {
        val user = thread.otherUser
        // With no other user, every field gets its placeholder and loses its listener, so nothing
        // from a previous thread stays tappable.
        if (user == null) {
            binding.nameText.setText(R.string.messaging_chat_no_name)
            binding.numberText.setText(R.string.messaging_chat_no_number)
            binding.numberText.setOnClickListener(null)
            binding.addressText.setText(R.string.messaging_chat_no_address)
            binding.addressText.setOnClickListener(null)
            fullAddress = null
            return
        }

        val nameBuilder = StringBuilder()
        if (StringHelper.notNull(user.firstName)) {
            nameBuilder.append(user.firstName).append(' ')
        }
        if (StringHelper.notNull(user.lastName)) {
            nameBuilder.append(user.lastName)
        }
        // Trimming removes the trailing space left when only a first name exists, so first name
        // "Kim" with no last name gives "Kim"; an empty result falls back to the no-name string.
        val name = nameBuilder.toString().trim { it <= ' ' }
        if (name.isEmpty()) {
            binding.nameText.setText(R.string.messaging_chat_no_name)
        } else {
            binding.nameText.text = name
        }

        val phone = StringHelper.optString(user.phoneNumber)
        // The number is tappable only when StringHelper.isNull rejects it; otherwise the listener
        // is removed along with showing the placeholder.
        if (StringHelper.isNull(phone)) {
            binding.numberText.setText(R.string.messaging_chat_no_number)
            binding.numberText.setOnClickListener(null)
        } else {
            binding.numberText.text = phone
            binding.numberText.setOnClickListener(this)
        }

        // The street goes on its own line, then the town, with a comma before the country only if
        // something precedes it: street "1 Road", town "Oslo" and country "Norway" give "1 Road",
        // a line break, then "Oslo, Norway".
        val addressBuilder = StringBuilder()
        if (StringHelper.notNull(user.addressStreet)) {
            addressBuilder.append(user.addressStreet!!.trim { it <= ' ' }).append('\n')
        }
        if (StringHelper.notNull(user.addressTown)) {
            addressBuilder.append(user.addressTown!!.trim { it <= ' ' })
        }
        if (StringHelper.notNull(user.addressCountry)) {
            if (addressBuilder.isNotEmpty()) {
                addressBuilder.append(", ")
            }
            addressBuilder.append(user.addressCountry!!.trim { it <= ' ' })
        }
        if (addressBuilder.isNotEmpty()) {
            // The final trim removes the line break left when only a street is present, so "1
            // Road" alone is shown without it.
            fullAddress = addressBuilder.toString().trim { it <= ' ' }
            binding.addressText.text = fullAddress
            binding.addressText.setOnClickListener(this)
        } else {
            fullAddress = null
            binding.addressText.setText(R.string.messaging_chat_no_address)
            binding.addressText.setOnClickListener(null)
        }
    }

    override fun onClick(view: View) {
        if (view === binding.numberText) {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing a call;
            // fromParts escapes the text as the tel scheme-specific part.
            val dial = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", binding.numberText.text.toString(), null))
            context.startActivity(dial)
        } else if (view === binding.addressText) {
            val address = fullAddress ?: return
            // The address is encoded into the query of a geo URI at 0,0, and setPackage limits the
            // intent to the package named in the companion constant.
            val mapIntent = Intent(Intent.ACTION_VIEW, "geo:0,0?q=${Uri.encode(address)}".toUri())
            mapIntent.setPackage(GOOGLE_MAPS_PACKAGE)
            context.startActivity(mapIntent)
        }
    }

    companion object {
        private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"
    }
}
