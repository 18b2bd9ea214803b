/*
 * Returns the text of a message id and text pair; JoinedTextCollector uses it as the transform
 * when joining texts.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import com.valdadex.valdadex.data.entities.valdadex.messaging.TranslateMessageId

@Suppress("FunctionName")
object MessageTextSelector {

    operator fun invoke(it: TranslateMessageId): CharSequence = it.text
}
