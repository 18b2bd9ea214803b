/*
 * Models the template actions as a sealed set of parcelable singletons, each handing one string
 * resource and one drawable resource to ActionBase.
 */
package actionsheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.R.DrawableRefs
import app.resources2.R.ResourceIds2
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so these three objects are the only subtypes and a when over them can be exhaustive.
 */
sealed class TemplateDestination(
    @StringRes private val primaryId: Int,
    @DrawableRes private val secondaryId: Int
) : ActionBase(primaryId, secondaryId) {
    @Parcelize
    data object FetchTemplate : TemplateDestination(
        ResourceIds2.fetchTemplateTitle,
        DrawableRefs.fetchTemplateIcon
    )

    @Parcelize
    data object SaveAsTemplate : TemplateDestination(
        ResourceIds2.saveAsTemplateTitle,
        DrawableRefs.saveAsTemplateIcon
    )

    @Parcelize
    data object SellerSettings : TemplateDestination(
        ResourceIds2.sellerSettingsTitle,
        DrawableRefs.sellerSettingsIcon
    )
}
