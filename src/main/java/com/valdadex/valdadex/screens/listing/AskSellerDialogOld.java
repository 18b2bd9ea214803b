/*
 * Lets the user type a question about an item listing and submit it through
 * ItemListingManager.sendQuestion, together with the state of a send-a-copy checkbox. The listing
 * is passed in the fragment arguments, and the TextWatcher methods keep the send button in step
 * with the text field. The shared ActionBlocker keeps a second submission out until the callback
 * returns. On re-creation, the typed text and the checkbox are restored from the saved-state
 * bundle.
 */
package com.valdadex.valdadex.screens.listing;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.evdelix.toolkit.string.StringHelper;
import com.evdelix.toolkit.util.ActionBlocker;
import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.evdelix.toolkit.view.util.Padding;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.dialog.ValdadexDialog;
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown;
import com.valdadex.valdadex.databinding.DialogSellerQuestionBinding;
import com.valdadex.valdadex.managers.ItemListingManager;
import com.valdadex.valdadex.models.item.ItemListing;

public class AskSellerDialogOld extends ValdadexDialog implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Variables
     */
    private DialogSellerQuestionBinding binding;
    private ItemListing itemListing;

    /**
     * Initialization
     */
    public static AskSellerDialogOld newInstance(ItemListing itemListing) {
        AskSellerDialogOld dialog = new AskSellerDialogOld();
        Bundle arguments = itemListing.asBundle(new Bundle());
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected void bindView(ViewGroup dialogContainer, Bundle savedInstanceState) {
        super.bindView(dialogContainer, savedInstanceState);

        // Contact Seller Dialog
        binding = DialogSellerQuestionBinding.inflate(getLayoutInflater());
        dialogContainer.addView(binding.getRoot(), ParamBuilder.abs().fillWrapped().build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Variables
        itemListing = ItemListing.fromBundle(getArguments());

        // Actions
        getCloseIcon().setVisibility(View.GONE);
        showWarningMessage(true);

        setTitle(R.string.ask_seller_dialog_title);
        setLeftButton(R.string.selling_contact_cancel);
        setRightButton(R.string.selling_contact_send);

        // Verify listing
        if (itemListing == null) {
            dismissDialog();
            return;
        }

        // Field validation
        afterTextChanged(null);
        binding.questionPrompt.setTextColor(getResources().getColor(R.color.appText, getContext().getTheme()));

        // Text Field
        binding.questionMessage.setOnFocusChangeListener(this);
        binding.questionMessage.setGravity(Gravity.START);
        // Multi-line text input with sentences capitalised, aligned to the start and padded 15 and
        // 10 dp through setDPPaddingXY.
        binding.questionMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        Padding.setDPPaddingXY(15, 10, binding.questionMessage);

        // Restores the text and checkbox under the keys "question" and "sendCopy"; a fresh dialog
        // keeps the layout defaults.
        if (savedInstanceState != null) {
            // Restore values
            binding.questionMessage.setText(savedInstanceState.getString("question"));
            binding.questionCopy.setChecked(savedInstanceState.getBoolean("sendCopy"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Value cleanup
        binding = null;
    }

    /**
     * Dialog Actions
     */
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

        // Validate field value
        Editable editable = binding.questionMessage.getText();
        // A null Editable becomes an empty string, which StringHelper.isNull rejects, so the
        // no-text error dropdown is shown instead of sending.
        String questionMessage = editable != null ? editable.toString() : "";
        if (StringHelper.isNull(questionMessage)) {
            NotificationDropdown.error().show(R.string.selling_contact_error, R.string.misc_no_text, getActivity());
            return;
        }

        // Action blocker
        ActionBlocker.block();
        setRightButtonLoading(true);

        // Send question
        ItemListingManager.getInstance().sendQuestion(itemListing.getId(), questionMessage, binding.questionCopy.isChecked(), (success, payload) -> {
            ActionBlocker.release();
            // The reply can arrive after the dialog has been detached; then only the blocker is
            // released and no view is touched.
            if (!isAdded()) {
                return;
            }
            setRightButtonLoading(false);

            if (success) {
                NotificationDropdown.success().show(R.string.ask_seller_success, getActivity());
                dismissDialog();
            } else {
                NotificationDropdown.error().show(R.string.selling_contact_error, payload, getActivity());
            }
        });
    }

    /**
     * Text Watcher
     */
    @Override
    public void onResume() {
        super.onResume();

        // Add text changed listener
        binding.questionMessage.addTextChangedListener(this);
        afterTextChanged(binding.questionMessage.getText());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Remove text changed listener
        binding.questionMessage.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable) {
        setRightButtonEnabled(editable != null && StringHelper.notNull(editable.toString()));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) { }
}
