/*
 * Base view model whose state starts with an empty label list. Subclasses push labels through
 * setData, which updates state on viewModelScope. When created, it registers itself as a change
 * listener on the active listing draft. onCleared removes that listener and cancels any job a
 * subclass stored.
 */
package com.valdadex.valdadex.syi.labels

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.drafts.ListingDraft
import base.ReduxViewModel
import com.valdadex.valdadex.syi.labels.entities.WarningLabel
import com.valdadex.valdadex.util.RealmUtils
import io.realm.Realm
import io.realm.RealmChangeListener
import kotlinx.coroutines.Job

abstract class GaldeTorViewModel(
	realm: Realm,
) : ReduxViewModel<GaldeTorState>(GaldeTorState(emptyList())), RealmChangeListener<ListingDraft> {
	protected var job: Job? = null

	private var draft: ListingDraft? = null

	init {
		// Listen for changes to the active draft, if it is still valid
		draft = ListingDraft.getActive(realm)?.takeIf { RealmUtils.isValid(it) }
			?.also { it.addChangeListener(this) }
	}

	override fun onCleared() {
		super.onCleared()
		draft?.removeChangeListener(this)
		job?.cancel()
	}

	fun setData(galdeTor: List<WarningLabel>) {
		launchSetState(viewModelScope) {
			copy(galdeTor = galdeTor)
		}
	}
}
