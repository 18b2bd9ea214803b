/*
 * Builds a single row of toggle buttons, one for each shipping provider, inside a container. Each
 * call to addProviders replaces the earlier buttons and marks the button at selectedProviderIndex
 * as selected. Taps report the provider's position through onClickListener, which must be set
 * before any tap happens.
 */
package com.valdadex.valdadex.syi.shipping.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdadex.valdadex.components.ValdadexButtonGroup
import com.valdadex.valdadex.databinding.ViewShippingCollectionBinding
import com.valdadex.valdadex.models.drafts.ShippingProvider
import com.valdadex.valdadex.syi.shipping.ShippingUtil
import io.realm.RealmList

class ShippingCollectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: ViewShippingCollectionBinding = ViewShippingCollectionBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * lateinit: a tap before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: ((shippingMethodPosition: Int) -> Unit)

    fun addProviders(
        selectedProviderIndex: Int,
        providers: RealmList<ShippingProvider>
    ) {
        // Removing the old views first means repeated calls replace the buttons rather than adding
        // more.
        binding.collectionSwitchContainer.removeAllViews()
        val buttons = providers.mapIndexed { index, item ->
            object : ValdadexButtonGroup.Button(index == selectedProviderIndex, context) {
                override fun getText(): Int = 0
                override fun getStringText(): CharSequence? = item.name
                override val iconResId: Int
                    get() = ShippingUtil.getIconResId(item.provider)

                override fun onClicked(): Boolean {
                    // The index reported is the provider's position in the list that was passed to
                    // addProviders.
                    onClickListener.invoke(index)
                    return true
                }
            }
        }
       // All the buttons go into one new group, which becomes the container's only child.
       binding.collectionSwitchContainer.addView(
           ValdadexButtonGroup(context).apply {
               addButton(*buttons.toTypedArray())
           }
        )
    }
}
