/*
 * Shows a dialog where the user writes a question about an item listing and sends it as the first
 * chat message to the seller. The listing travels in the fragment arguments and is read back in
 * onViewCreated. The TextWatcher methods keep the send button enabled only while the message field
 * holds text. Pressing send resolves a MessageThread for the listing, starts a ChatController on
 * it and sends the text, while the shared ActionBlocker ignores repeat taps until the send
 * callback runs. The controller follows onResume and onPause, and the keyboard listener added on
 * view creation is removed on dismiss.
 */
package com.valdadex.valdadex.screens.listing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.evdelix.toolkit.dropdown.DropdownCenter;
import com.evdelix.toolkit.object.SC;
import com.evdelix.toolkit.string.StringHelper;
import com.evdelix.toolkit.string.spans.FontSpan;
import com.evdelix.toolkit.util.ActionBlocker;
import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.databinding.DialogAskSellerBinding;
import com.valdadex.valdadex.firestore.ChatController;
import com.valdadex.valdadex.firestore.MessagingAnalytics;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.models.ModelSupportKt;
import com.valdadex.valdadex.models.StoredMe;
import com.valdadex.valdadex.models.messaging.MessageThread;
import com.valdadex.valdadex.models.messaging.MessageThreadKtKt;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity;
import com.valdadex.valdadex.util.KeyboardToggleListener;
import com.valdadex.valdadex.util.KeyboardWatcher;
import com.valdadex.valdadex.util.ValdadexFont;
import com.valdadex.valdadex.util.extensions.IntExtKt;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint
public class AskSellerDialog extends Hilt_AskSellerDialog implements TextWatcher, KeyboardToggleListener,
                                                                     View.OnFocusChangeListener, View.OnClickListener,
                                                                     ChatController.OnEventListener {

    /**
     * Injectors.
     */
    @Inject
    FirebaseFirestore firestore;

    @Inject
    KeyboardWatcher keyboardWatcher;


    /**
     * Variables.
     */
    private DialogAskSellerBinding binding;
    /**
     * Rebuilt from the arguments in onViewCreated; if it is null there, the dialog dismisses
     * itself.
     */
    private ItemListing itemListing;
    /**
     * Created on each send and kept, so onPause and onResume can stop and restart it, and so a
     * later send can stop the previous one.
     */
    private ChatController chatController;
    /**
     * Holds the thread written by the transaction lambda during the latest send attempt.
     */
    private MessageThread thread;


    /* ------------------------------------ Initialization ------------------------------------ */

    public static AskSellerDialog newInstance(ItemListing itemListing) {
        // Putting the listing in the arguments lets it outlive fragment re-creation and be read
        // back with ItemListing.fromBundle.
        Bundle arguments = itemListing.asBundle(new Bundle());
        AskSellerDialog dialog = new AskSellerDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected void bindView(ViewGroup dialogContainer, Bundle savedInstanceState) {
        super.bindView(dialogContainer, savedInstanceState);

        // Contact Seller Dialog
        binding = DialogAskSellerBinding.inflate(getLayoutInflater());
        dialogContainer.addView(binding.getRoot(), ParamBuilder.abs().fillWrapped().build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Dialog
        keyboardWatcher.addKeyboardToggleListener(getActivity(), this);

        // Variables
        itemListing = ItemListing.fromBundle(getArguments());

        // Actions
        getCloseIcon().setVisibility(View.GONE);

        setTitle(R.string.ask_seller_dialog_title);
        setLeftButton(R.string.selling_contact_cancel);
        setRightButton(R.string.selling_contact_send);

        // Verify listing
        if (itemListing == null) {
            // The title and buttons are already set, but no view content is filled when the
            // listing is missing.
            dismissDialog();
            return;
        }

        // Field validation
        afterTextChanged(null);

        // Labels
        String about = getResources().getString(R.string.ask_seller_about_colon);
        // The listing id, formatted with toObjectNumber, fills the placeholder of the item-number
        // string.
        String itemNr = String.format(getResources().getString(R.string.ask_seller_about_item_nr),
                                      IntExtKt.toObjectNumber(itemListing.getId()));
        SpannableString spannable = new SpannableString(about + " " + itemNr);
        // Only the leading label, characters 0 up to about.length(), is semi-bold; for a
        // six-character label that is indices 0 to 5, and the space and item number keep the
        // normal font.
        spannable.setSpan(new FontSpan(ValdadexFont.SEMI_BOLD), 0, about.length(), 0);
        binding.itemListingNumber.setText(spannable);

        // Listing seller
        User seller = itemListing.getSeller();
        // Without a seller the alias stays unset, yet the click listener below is still attached.
        if (seller != null) {
            binding.username.setText(seller.getAlias());
        }

        binding.username.setOnClickListener(this);

        // Load item listing image
        Glide.with(this)
             .load(itemListing.getPhotoThumbnailUrl())
             .placeholder(ResourcesCompat.getColor(getResources(), // Background placeholder
                                                   R.color.appBackgroundImagePlaceholder,
                                                   getContext() != null ? getContext().getTheme() : null))
             .apply(new RequestOptions().circleCrop())
             .into(binding.itemListingImage);

        binding.itemListingTitle.setText(itemListing.getTitle());

        binding.questionMessage.setOnFocusChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Value cleanup
        binding = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dialog
        keyboardWatcher.removeKeyboardToggleListener(this);
        super.onDismiss(dialog);
    }


    /* ------------------------- Dialog Actions ------------------------- */

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.username) {
            UserOverviewActivity.show(SC.astActivity(getContext()), itemListing.getSeller());
        }
    }

    @Override
    public void onLeftClick() {
        dismissDialog();
    }

    @Override
    public void onRightClick() {
        // Action blocker
        if (ActionBlocker.blocked()) {
            return;
        }

        // Verify item listing seller
        User seller = itemListing.getSeller();
        if (seller == null) {
            // A listing without a seller cannot be messaged, so the case goes to Crashlytics and
            // the tap is ignored before anything is blocked.
            FirebaseCrashlytics.getInstance().recordException(new Exception("itemListing.getSeller() is null"));
            return;
        }

        // Resolve the MessageThread for this listing
        RealmExtKt.safeExecuteTransaction(realm -> {
            thread = ModelSupportKt.modelWrite(r -> MessageThreadKtKt.messageThreadFromItemListing(r, itemListing, seller, StoredMe.INSTANCE));
            return null;
        });

        // A thread and an activity are required to send
        if (thread == null || getActivity() == null) {
            return;
        }

        // Action blocker
        ActionBlocker.block();
        setRightButtonLoading(true);

        // Send initial message
        if (chatController != null) {
            chatController.onStop();
        }
        chatController = new ChatController(thread, getActivity(), firestore, this);
        chatController.onStart(MessagingAnalytics.Source.AskSeller);
        // The blocker is released first in both outcomes. Failure restores the button and shows an
        // error dropdown in this dialog's root view; success shows a notice and dismisses.
        chatController.sendText(binding.questionMessage.getText().toString(), (success, errorCode, errorMessage) -> {
            ActionBlocker.release();
            if (!success) {
                setRightButtonLoading(false);
                NotificationDropdown dropdown = NotificationDropdown.error()
                                                                    .apply(R.string.selling_contact_error,
                                                                           R.string.selling_contact_blocked_message,
                                                                           getActivity());
                DropdownCenter.getInstance()
                              .showDropdownIn(0L,
                                              false,
                                              getActivity(),
                                              dropdown,
                                              (ViewGroup) getRootView());
                return;
            }

            NotificationDropdown.success().show(R.string.ask_seller_success, getActivity());
            dismissDialog();
        });
    }


    /* ---------- Text Watcher ---------- */

    @Override
    public void onResume() {
        super.onResume();

        // Add text changed listener
        binding.questionMessage.addTextChangedListener(this);
        afterTextChanged(binding.questionMessage.getText());
        if (chatController != null) {
            // Restarts the controller stopped in onPause, if a send has already created one.
            chatController.onStart(MessagingAnalytics.Source.AskSeller);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Remove text changed listener
        binding.questionMessage.removeTextChangedListener(this);
        if (chatController != null) {
            chatController.onStop();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable) {
        // Enables send only for non-null text that StringHelper.notNull accepts; typing "Hi"
        // enables it and deleting it disables it again.
        setRightButtonEnabled(editable != null && StringHelper.notNull(editable.toString()));
    }

    @Override
    public void onKeyboardToggled(final boolean opened, final int keyboardHeight) {
        setNoticeVisibility(!opened);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) { }

    private void setNoticeVisibility(boolean visible) {
        // Visibility changes only while the message is empty; once text exists, the notice keeps
        // its last state across keyboard toggles.
        if (StringHelper.isNull(binding.questionMessage.getText().toString())) {
            binding.noticeText.setVisibility(visible ? View.VISIBLE : View.GONE);
            binding.noticeIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    /* ---------- Event Listener ---------- */

    @Override
    public void onThreadLoaded() { }

    @Override
    public void onThreadUpdated() { }

    @Override
    public void onMessageReceived() { }
}
