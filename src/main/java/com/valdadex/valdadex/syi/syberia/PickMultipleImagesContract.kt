package com.valdadex.valdadex.syi.syberia

import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The system photo picker for several images, whose limit can change between launches
 * ([setMaxItems]); the limit must stay above one, as PickMultipleVisualMedia requires.
 */
class PickMultipleImagesContract(private var maxItems: Int) : ActivityResultContracts.PickMultipleVisualMedia(maxItems) {

    fun setMaxItems(maxItems: Int) {
        this.maxItems = maxItems
    }

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        ActivityResultContracts.PickMultipleVisualMedia(maxItems).createIntent(context, input)
}
