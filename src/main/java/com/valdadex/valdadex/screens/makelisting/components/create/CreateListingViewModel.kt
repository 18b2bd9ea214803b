package com.valdadex.valdadex.screens.makelisting.components.create

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.syi.SyiMediator
import com.valdadex.valdadex.syi.TemplateDataSource
import com.valdadex.valdadex.syi.drafts.DraftDataSource
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Bottom sheet state for stored drafts and templates, which are fetched from the repositories in
 * pages of 50.
 */
class CreateListingViewModel @Inject constructor(
    private val draftRepository: DraftDataSource,
    private val templateRepository: TemplateDataSource
): BaseBottomSheetViewModel<CreateListingState>(CreateListingState(isLoading = true)) {

    init {
        // Stores are cleared before the observer starts, so the lists hold only what this screen
        // fetches.
        draftRepository.removeAllDrafts()
        templateRepository.removeAllTemplates()

        //Observe the stored drafts and templates
        viewModelScope.launch {
            combine(
                draftRepository.getAllDrafts(),
                templateRepository.getAllTemplates()
            ){ drafts, templates ->
                CreateListingState(
                    drafts = drafts,
                    templates = templates,
                    isLoading = false
                )
            }.collectAndSetState{
                // Increments change on every emission, so the new state never equals the old one
                // even when the lists compare equal.
                copy(
                    drafts = it.drafts,
                    draftsIncrement = draftsIncrement + 1,
                    templates = it.templates,
                    templatesIncrement = templatesIncrement + 1,
                    isLoading = it.isLoading
                )
            }
        }

        fetch() //Fetch all data
    }


    //Fetch drafts and templates
    fun fetch() = viewModelScope.launch {
        // Combine emits only after both fetches have emitted at least once.
        combine(
            draftRepository.fetchDrafts(skip = 0, take = 50, useAttributes = SyiMediator.isAttributesEnabled()),
            templateRepository.fetchTemplates(skip = 0, take = 50),
        ){ draftResponse, templateResponse ->
            CreateListingState(
                draftPage = currentState().draftPage + 1,
                draftCount = draftResponse.get() ?: 0,
                templatePage = currentState().templatePage + 1,
                templateCount = templateResponse.get() ?: 0,
                isLoading = false
            )
        }.distinctUntilChanged().collectAndSetState{
            copy(
                draftPage = it.draftPage,
                draftCount = it.draftCount,
                templatePage = it.templatePage,
                templateCount = it.templateCount,
                isLoading = it.isLoading
            )
        }
    }



    //Fetch the next paginated set of drafts
    fun fetchDrafts() = viewModelScope.launch {

        //Skip if a request is already running
        if(currentState().isLoading){ return@launch }
        setLoading(true) //Start loading

        //Calculate the start index to fetch from
        val curCount = currentState().drafts?.size ?: 0
        // Page is read before the request so success sets it relative to this starting value.
        val page = currentState().draftPage
        // After one page with fewer than 50 stored drafts, continue from the stored count. Page 1
        // with 30 drafts starts at 30; page 1 with 50 drafts starts at 50; page 3 starts at 150.
        val startIndex = if(page == 1 && curCount < 50){
            curCount //Use count if only the first page has been fetched
        }else{
            page * 50 //Use indexing based on 50 items per page
        }

        //Start the paginated fetch call
        draftRepository.fetchDrafts(startIndex, 50, useAttributes = SyiMediator.isAttributesEnabled()).collectAndSetState{
            if(it is Resource.Success){
                copy(draftPage = page + 1, draftCount = it.get() ?: 0, isLoading = false)
            }else if(it is Resource.Loading){
                copy(isLoading = true)
            }else{ //Error
                copy(isLoading = false)
            }
        }
    }


    //Fetch the next paginated set of templates
    fun fetchTemplates() = viewModelScope.launch {

        //Skip if a request is already running
        if(currentState().isLoading){ return@launch }
        setLoading(true) //Start loading

        //Calculate the start index to fetch from
        val page = currentState().templatePage
        // Page 2 starts at index 100.
        val startIndex = page * 50 //Use indexing based on 50 items per page

        //Start the paginated fetch call
        templateRepository.fetchTemplates(startIndex, 50).collectAndSetState{
            if(it is Resource.Success){
                copy(templatePage = templatePage + 1, templateCount = it.get() ?: 0, isLoading = false)
            }else if(it is Resource.Loading){
                // Flag stays set while the request is still running.
                copy(isLoading = true)
            }else{ //Error
                copy(isLoading = false)
            }
        }
    }


    //Set the loading state
    private fun setLoading(isLoading: Boolean){
        launchSetState(viewModelScope){
            copy(isLoading = isLoading)
        }
    }


    override fun onConfirm() {
        //Do nothing
    }


}
