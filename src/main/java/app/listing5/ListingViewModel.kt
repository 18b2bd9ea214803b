package app.listing5

import com.valdadex.valdadex.data.entities.valdadex.sell.draft.ClassificationResponse
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.draftImage
import com.valdadex.valdadex.models.photos.Photo
import app.core.ResultState
import database.RealmWriteScope
import dbutils.managedCopy
import app.core2.LoadingStateEvent
import app.core2.PhotoDraftEvent
import app.core2.SelectedPhotosEvent
import events.ViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.ListingFlag

class ListingViewModel {

    object ResetStateFlagTrue {
        fun reduceSetStateTrue(state: ZalviLinState): ZalviLinState {
            return state.copy(showSuccess = true)
        }
    }

    object ResetStateFlagFalse {
        fun reduceSetStateFalse(state: ZalviLinState): ZalviLinState {
            return state.copy(showSuccess = false)
        }
    }

    class DraftsFlowMapper(
        private val flow: Flow<ZalviLinState>
    ) : Flow<SybeRiaViewState> {
        override suspend fun collect(collector: FlowCollector<SybeRiaViewState>) {
            // Every upstream state is mapped one-to-one to a view state, with no filtering or
            // deduplication.
            flow.collect(DraftsFlowMapperCollector(collector))
        }
    }

    class DraftsFlowMapperCollector(
        private val collector: FlowCollector<SybeRiaViewState>
    ) : FlowCollector<ZalviLinState> {
        override suspend fun emit(value: ZalviLinState) {
            collector.emit(value.toViewState())
        }
    }

    class UpdateTooltipState(
        private val tooltipShown: Boolean,
        private val viewModel: ListingViewModel,
        private val cameraStopped: Boolean,
        private val cameraStarted: Boolean,
    ) {
        fun reduceTooltipState(state: ZalviLinState): ZalviLinState {
            // dismissTooltip is always the opposite of startCameraPreview, since both come from
            // tooltipShown. usePremiumFeatures follows cameraStarted, not the tooltip.
            return state.copy(
                dismissTooltip = !tooltipShown,
                showTiviTooltip = viewModel.balloonDataSource.shouldShowUp("instant_photo_tooltip_shown"),
                stopCameraPreview = cameraStopped,
                startCameraPreview = tooltipShown,
                usePremiumFeatures = cameraStarted,
            )
        }
    }

    class SetDraftPhotosState(
        private val event: ViewEvent,
    ) {
        fun reduceDraftPhotos(state: ZalviLinState): ZalviLinState {
            return state.copy(isLoading = (event as LoadingStateEvent).isLoading)
        }
    }

    class LoadDraftImagesTask(
        private val viewModel: ListingViewModel,
        private val event: ViewEvent,
    ) {
        suspend fun run(scope: CoroutineScope) {
            // Existing images come first and newly persisted ones are appended in selection order.
            // With 2 existing and 3 selected, one of which persists to null, 4 images are saved.
            val draftImages = viewModel.state.draftImages.toMutableList()
            val photos = (event as SelectedPhotosEvent).photos
            // Each selected photo is persisted against the draft held in the current state
            for (draftImage in photos.mapNotNull { photo -> viewModel.persistPhotoBridge(photo = photo, draft = viewModel.state.draft) }) {
                draftImages += draftImage
            }

            // The replay cache is cleared before saving so that a new collector of syiEvents does
            // not receive this selection again.
            viewModel.syiEvents.resetReplayCache()
            val updated: List<DraftImage> = draftImages
            viewModel.saveImagesBridge(listOfDraftImages = updated, scope = scope)
        }
    }

    class EmitPhotosTask(
        private val viewModel: ListingViewModel,
        private val event: ViewEvent
    ) {
        suspend fun run() {
            viewModel.syiEvents.emit(SelectedPhotosEvent((event as PhotoDraftEvent).draft))
        }
    }

    object IncrementCounterState {
        /**
         * Each call raises the counter by exactly one, so 4 becomes 5, and leaves every other
         * field unchanged.
         */
        fun reduceIncrementCounter(state: ZalviLinState): ZalviLinState =
            state.copy(draftIncrement = state.draftIncrement + 1)
    }

    class SafeWriteDraftImages(
        private val viewModel: ListingViewModel
    ) {
        // Reverts pending modifications on the images that are still found in the write scope
        fun writeAndCancelModified(writeScope: RealmWriteScope) {
            // Images that copyToRealmOrNull cannot resolve in this scope are skipped rather than
            // failing the write.
            for (draft in viewModel.state.draftImages.mapNotNull { writeScope.copyToRealmOrNull(it) })
                if (draft.isModified()) draft.cancelModifications()
        }
    }

    class SetClassificationState(
        private val result: ResultState<ClassificationResponse>
    ) {
        fun reduceClassification(state: ZalviLinState): ZalviLinState {
            return state.copy(imageClassification = (result as ResultState.SuccessState).successData)
        }
    }

    class CreateDraftImageAction(
        private val photo: Photo,
        private val draft: ListingDraft
    ) {
        /**
         * The draft is passed as a managed copy so the new image links to the draft inside this
         * same write scope.
         */
        fun createDraftImage(writeScope: RealmWriteScope): DraftImage? =
            writeScope.draftImage(photo, writeScope.managedCopy(draft), false)
    }

    class BooleanFlowCollector(
        private val viewModel: ListingViewModel,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Classification is synced only when the flag turns false. The isAutoFillSetting state
            // is updated for both values, after any sync.
            if (!value) {
                viewModel.syncImageClassificationBridge()
            }
            viewModel.runStateUpdate(
                SetFlagState(value)::reduceFlag
            )
        }

        class SetFlagState(
            private val flag: Boolean
        ) {
            fun reduceFlag(state: ZalviLinState): ZalviLinState {
                return state.copy(isAutoFillSetting = flag)
            }
        }
    }

    class MapBooleanFlow(
        private val flow: Flow<ListingFlag>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Every flag value is forwarded, repeats included, so downstream collectors may
            // receive the same Boolean twice in a row.
            flow.collect(MapBooleanFlowCollector(collector))
        }
    }

    class MapBooleanFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<ListingFlag> {
        override suspend fun emit(value: ListingFlag) {
            collector.emit(value.isAutoFillDraftSettingEnabled)
        }
    }

    class SetDraftAndPhotosState(
        private val draft: ListingDraft,
        private val photos: ArrayList<DraftImage>
    ) {
        fun reduceDraftAndPhotos(state: ZalviLinState): ZalviLinState {
            return state.copy(
                draft = draft,
                draftImages = photos
            )
        }
    }

    class SetPhotosState(
        private val photos: List<DraftImage>
    ) {
        fun reducePhotos(state: ZalviLinState): ZalviLinState {
            return state.copy(draftImages = photos)
        }
    }

    class RefreshDataTask(
        private val viewModel: ListingViewModel
    ) {
        suspend fun run() {
            // Restoring saved state is delegated entirely to the view model, on the caller's
            // coroutine.
            viewModel.restoreSavedStateBridge()
        }
    }
}
