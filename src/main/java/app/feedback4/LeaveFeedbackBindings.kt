package app.feedback4

import app.ui.binding.SettingsBinding
import com.valdadex.valdadex.screens.profile.user.components.CriteriaRowView
import com.valdadex.valdadex.screens.profile.user.components.FaceSwitch

// The leave-feedback views of SettingsBinding under their roles (the layout's views in id order).
internal val SettingsBinding.communication get() = criteriaFirst
internal val SettingsBinding.feedbackComment get() = editText
internal val SettingsBinding.feedbackDetailsContainer get() = linearLayout
internal val SettingsBinding.feedbackPromptPayment get() = criteriaSecond
internal val SettingsBinding.itemDescription get() = criteriaThird
internal val SettingsBinding.reportSwitch get() = switchMaterial
internal val SettingsBinding.shippingCost get() = criteriaFourth
internal val SettingsBinding.shippingTime get() = criteriaFifth

/** Calls [onRating] with each rating picked in the row. */
internal fun CriteriaRowView.setListener(onRating: (Int) -> Unit) =
    setListener(object : CriteriaRowView.OnRatingClickListener {
        override fun onRatingClicked(scale: Int) = onRating(scale)
    })

/** Turns this face on and the other faces beside it off: the faces are one choice. */
internal fun FaceSwitch.select() {
    setClicked(true)
    showSelected()
    val parent = parent as? android.view.ViewGroup ?: return
    for (i in 0 until parent.childCount) {
        val other = parent.getChildAt(i)
        if (other is FaceSwitch && other !== this) other.reset()
    }
}
