/*
 * Drives the listing-draft screen from one active draft loaded from the UI realm at creation; if
 * there is none, noDraftListener fires and draft stays unset. Preview and publish both run
 * validateAll first, which stops at the first failing check. Template saving and publishing hand
 * the draft to UserSalesManager and report back only through one-shot events and the isDoingWork
 * flag. showPreview, saveAsTemplate and validateAndPublish read the lateinit draft, so they need
 * an active draft to have been found in init.
 */
package com.valdadex.valdadex.syi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PhotoResource
import base.ReduxViewModel
import com.valdadex.valdadex.syi.errormessages.DraftError
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import com.valdadex.valdadex.util.Utils
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class SyiFragmentViewModel @Inject constructor(
    private val accountDataSource: AccountDataSource
) : ReduxViewModel<SyiFragmentState>(SyiFragmentState()) {

	/**
	 * Fired from init when no active draft exists. The draft field is then never assigned.
	 */
	val noDraftListener = SingleVoidLiveEvent()
	val onSaveDraftListener = SingleLiveEvent<ListingDraft>()
	val showPreviewListener = SingleVoidLiveEvent()
	val errorMessage = SingleLiveEvent<DraftError>()
	val templateErrorListener = SingleLiveEvent<String>()
	val templateSuccessListener = SingleVoidLiveEvent()
	val publishSuccessListener = SingleLiveEvent<Int>()
	val publishErrorListener = SingleLiveEvent<String>()
	val triggerBankIdListener = SingleVoidLiveEvent()
	val noInternetErrorListener = SingleLiveEvent<String>()
	val onCloseListener = SingleVoidLiveEvent()
	val playPublishSound = SingleVoidLiveEvent()

	/**
	 * Set true when a template save or publish starts. The template callback clears it on either
	 * outcome, but publishing clears it only on failure.
	 */
	val isDoingWork = MutableLiveData<Boolean>().apply { value = false }
	val hasIntegratedShipping = MutableLiveData<Boolean>().apply { value = false }

	private val realm = RealmManager.uiRealm()
	/**
	 * Holds a copy of the photos of the last non-null listing given to setItemListing.
	 */
	private val photoResources = ArrayList<PhotoResource>()
	private lateinit var draft: ListingDraft

	init {
		val activeDraft = ListingDraft.getActive(realm)
		if (activeDraft == null) {
			noDraftListener.call()
		} else {
			draft = activeDraft
			// Falls back to false when there is no current user.
			hasIntegratedShipping.value = AccountManager.getInstance().currentUser?.hasIntegratedPayment ?: false
		}
		viewModelScope.launch {
			// distinctUntilChanged skips repeated values of the sound setting. Each new value
			// builds a fresh SyiFragmentState holding only that flag, with every other field at
			// its default.
			collectAndSetState(
					accountDataSource.isInAppSoundsEnabled.distinctUntilChanged())
			{ enabled ->
				SyiFragmentState(isInAppSoundsEnabled = enabled)
			}
		}
	}

	fun close() {
		onCloseListener.call()
	}

	fun showPreview() {
		// With no end hour set, the current local time is stamped inside a transaction before
		// validation. For example, 9:05 becomes "09:05".
		if (!draft.draftContent!!.hasEndHour) {
			safeExecuteTransaction {
				val c = Calendar.getInstance(Locale.getDefault())
				val hour = c.get(Calendar.HOUR_OF_DAY)
				val min = c.get(Calendar.MINUTE)
				draft.draftContent!!.endHour = String.format("%1$02d:%2$02d", hour, min)
			}
		}
		val error = validateAll(draft)

		if (error == DraftError.AllOk) {
			showPreviewListener.call()
		} else {
			errorMessage.value = error
		}
	}

	/**
	 * A null listing leaves the earlier photos as they were.
	 */
	fun setItemListing(itemListing: ItemListing?) {
		itemListing?.let {
			photoResources.clear()
			photoResources.addAll(itemListing.photos)
		}
	}

	/**
	 * Checks run in a fixed order: details, price, shipping, payment methods, then extras. Only
	 * the first error is returned, so the user sees one problem at a time. The payment check
	 * receives only the number of payment methods.
	 */
	fun validateAll(draft: ListingDraft): DraftError {
		val detailsErr = DraftValidator.validateDetails(draft)
		if (detailsErr != DraftError.AllOk) {
			return detailsErr
		}
		val priceErr = DraftValidator.validatePrice(draft)
		if (priceErr != DraftError.AllOk) {
			return priceErr
		}

		val shippingErr = DraftValidator.validateShipping(draft)
		if (shippingErr != DraftError.AllOk) {
			return shippingErr
		}

		val pmErr = DraftValidator.validatePayments(draft.draftContent!!.paymentMethods.size)
		if (pmErr != DraftError.AllOk) {
			return pmErr
		}

		val extrasErr = DraftValidator.validateExtras(draft)
		if (extrasErr != DraftError.AllOk) {
			return extrasErr
		}

		return DraftError.AllOk
	}

	fun saveAsTemplate() {
		isDoingWork.value = true
		// The result code is ignored. On failure, only the message reaches templateErrorListener.
		UserSalesManager.getInstance().createTemplateFromDraft(draft) { success, code, message ->
			isDoingWork.value = false
			if (success) {
				templateSuccessListener.call()
			} else {
				templateErrorListener.value = message
			}
		}
	}

	fun validateAndPublish() {
		// The block and release bracket validation and the dispatch of the publish request.
		ActionBlocker.block()

		val error = validateAll(draft)

		if (error == DraftError.AllOk) {
			isDoingWork.value = true
			// On success, the listing id is emitted and isDoingWork stays true. On failure, a
			// BankID requirement takes precedence. Otherwise the HTML-stripped message is shown
			// only for a nonzero code, so a failure with code 0 shows nothing but still clears
			// isDoingWork.
			UserSalesManager.getInstance().publishDraft(draft) { success, code, message, bankIdRequired, listingId, publishedDraft ->
				if (success) {
					publishSuccessListener.value = listingId
				} else {

					if (bankIdRequired) {
						triggerBankIdListener.call()
					} else if (code != 0) {
						publishErrorListener.value = Utils.stripHtml(message)
					}

					isDoingWork.value = false
				}
			}
		} else {
			errorMessage.value = error
		}

		ActionBlocker.release()
	}
}
