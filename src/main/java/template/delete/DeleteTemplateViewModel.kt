/*
 * Runs the delete flow behind the sheet. It reads the current listing draft and its linked
 * template id, then calls fetchTemplate on the DraftRepository and uses that result as the
 * outcome. On success it saves the draft, calls the template repository and posts Deleted. On
 * failure it posts an error text. isDeleting is set for the length of the call, and outcomes reach
 * the fragment through a one-shot event channel.
 */
package template.delete

import androidx.lifecycle.viewModelScope
import app.data.DraftRepository
import app.events.EventChannel
import app.listing2.ListingDraftRepository
import app.resources2.R.ResourceIds2
import app.templates.TemplateRepository
import app.text.TextResources
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

class DeleteTemplateViewModel(
    private val userSalesManager: DraftRepository,
    private val templateRepository: TemplateRepository,
    private val resourceProvider: TextResources,
    private val draftRepository: ListingDraftRepository
) : ScreenPresenter<DeleteTemplateState>(DeleteTemplateState()) {
    private val eventChannel = EventChannel<DeleteTemplateStateEvent>()

    val events: EventChannel<DeleteTemplateStateEvent> get() = eventChannel

    fun onEvent(event: DeleteTemplateEvent) {
        when (event) {
            DeleteTemplateEvent.Close -> onStop()
            DeleteTemplateEvent.Delete -> deleteTemplate()
        }
    }

    /**
     * With no draft, or a draft that has no linked template id, there is nothing to delete, so the
     * sheet stops through onStop and the state is never changed.
     */
    private fun deleteTemplate() {
        val listingDraft = draftRepository.currentDraft
        if (listingDraft == null) {
            onStop()
            return
        }

        val templateId = listingDraft.linkedTemplateId
        if (templateId == null) {
            onStop()
            return
        }

        viewModelScope.launch {
            updateState { copy(isDeleting = true) }

            val deleteResult = userSalesManager.fetchTemplate(templateId)

            if (deleteResult.isSuccess) {
                draftRepository.saveDraft(listingDraft)
                templateRepository.fetchTemplate(templateId)
                eventChannel.post(DeleteTemplateStateEvent.Deleted)
            } else {
                eventChannel.post(
                    DeleteTemplateStateEvent.ShowError(
                        resourceProvider.getString(ResourceIds2.delete_template_error)
                    )
                )
            }

            // This reset runs after both branches, so the button is enabled again after a failure.
            updateState { copy(isDeleting = false) }
        }
    }
}
