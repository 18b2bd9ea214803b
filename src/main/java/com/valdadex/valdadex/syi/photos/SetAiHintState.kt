/*
 * Returns a reducer that takes the hint text from a classification result and stores it as the AI
 * hint in the photos state.
 */
package com.valdadex.valdadex.syi.photos

import com.valdadex.valdadex.data.entities.valdadex.sell.draft.ClassificationResponse
import app.core.ResultState
import app.photos.injection.SyiPhotosState

internal class SetAiHintState(
    private val result: ResultState<*>
) : (SyiPhotosState) -> SyiPhotosState {
    /**
     * The cast is unchecked, so any result that is not a SuccessState throws ClassCastException;
     * missing data, hint or text, or blank text, stores null.
     */
    override fun invoke(prevState: SyiPhotosState) =
        prevState.copy(
            magicalSyiHint = (result as ResultState.SuccessState<ClassificationResponse>)
                .successData
                ?.hint
                ?.text
                ?.takeUnless(String::isBlank)
        )
}
