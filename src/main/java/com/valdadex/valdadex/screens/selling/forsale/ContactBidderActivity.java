/*
 * Lets a logged-in user write a message to the leading bidder on a listing and send it through
 * SellingManager. show launches the screen with the listing packed into a bundle. onCreate
 * rebuilds the listing and fills the listing cell, the To and From lines and the message box,
 * finishing at once if the listing or the login is missing. While resumed, the activity follows
 * the message text to update a remaining-character counter and follows the keyboard to reposition
 * the bottom button. A send is gated by ActionBlocker, which stays held until the server callback
 * arrives.
 */
package com.valdadex.valdadex.screens.selling.forsale;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evdelix.toolkit.activity.RoamActivity;
import com.evdelix.toolkit.string.RoamString;
import com.evdelix.toolkit.string.StringHelper;
import com.evdelix.toolkit.util.ActionBlocker;
import com.evdelix.toolkit.view.util.Padding;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexEditText;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.components.cell.ItemListingListCell;
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.managers.SellingManager;
import com.valdadex.valdadex.models.ItemListingSource;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.util.BottomButtonScrollController;
import com.valdadex.valdadex.util.KeyboardToggleListener;
import com.valdadex.valdadex.util.KeyboardWatcher;
import com.valdadex.valdadex.util.ValdadexFont;

import javax.inject.Inject;

public class ContactBidderActivity extends Hilt_ContactBidderActivity implements KeyboardToggleListener,
                                                                      TextWatcher
{
    private ItemListing                 itemListing;
    private BottomButtonScrollController bottomButtonScrollController;

    private ValdadexEditText             editText;

    private ValdadexTextView             charCountText;
    private ValdadexTextView             sendButton;

    private ProgressBar                 progressBar;

    private SwitchMaterial              copySwitch;

    @Inject
    KeyboardWatcher keyboardWatcher;

    /**
     * Does nothing for a null listing. The listing travels as a bundle and is read back by
     * ItemListing.fromBundle in onCreate.
     */
    public static void show(ItemListing itemListing, RoamActivity activity)
    {
        if (itemListing == null)
            return;
        
        activity.presentActivity(ContactBidderActivity.class,
                itemListing.asBundle(null),
                R.anim.activity_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Set the dismiss animation
        setDismissAnimation(R.anim.activity_right);

        // Get the item listing from the intent extras
        itemListing = ItemListing.fromBundle(getIntentExtras());

        // We don't have what we need to continue, so finish the activity
        if (itemListing == null || !AccountManager.getInstance().isLoggedIn())
        {
            // The return that follows is required because later steps dereference itemListing and
            // the current user's email.
            finish();

            return;
        }

        // Set our screen layout
        setContentView(R.layout.activity_contact_bidder);

        // Setup the scroll and button behavior for the screen
        bottomButtonScrollController = new BottomButtonScrollController(findViewById(R.id.contact_scrollview),
                findViewById(R.id.contact_button_content),
                findViewById(R.id.contact_button_buffer)).setContentHeight(60);

        // Fill the item listing cell
        ItemListingListCell listingCell = getViewById(R.id.contact_bidder_cell);
        listingCell.setItemListing(itemListing, ItemListingSource.LIST, null);

        // Get the alias of the highest bidder
        String alias = getString(R.string.selling_contact_unknown);

        // Falls back to the unknown-bidder text when there is no leading bid or the bid has no
        // user.
        if (itemListing.getLeadingBid() != null && itemListing.getLeadingBid().getUser() != null)
        {
            alias = itemListing.getLeadingBid().getUser().getAlias();
        }

        // Set the contact "to" field
        ValdadexTextView contactTo = getViewById(R.id.contact_to);
        RoamString string = new RoamString(CoreManager.formatString(R.string.selling_contact_to, alias));

        // The alias is passed a second time with the bold face, so that part of the formatted line
        // is styled; the email line below is built the same way.
        contactTo.setText(string.setTypeFace(ValdadexFont.BOLD, alias));

        // Set the contact "from" field
        String email = AccountManager.getInstance().getCurrentUser().getEmail();

        ValdadexTextView contactFrom = getViewById(R.id.contact_from);
        string = new RoamString(CoreManager.formatString(R.string.selling_contact_from, email));

        contactFrom.setText(string.setTypeFace(ValdadexFont.BOLD, email));

        // Set up the edit text view
        editText = getViewById(R.id.contact_message);
        editText.setGravity(Gravity.START);
        // The multi-line flags let the box accept line breaks from the keyboard, and cap-sentences
        // capitalizes the start of each sentence.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);

        Padding.setDPPaddingXY(15, 10, editText);

        // Set the "message" prompt font
        TextView textView = getViewById(R.id.contact_prompt);
        textView.setTypeface(ValdadexFont.BOLD);

        // Initialize the character count text
        charCountText = getViewById(R.id.contact_count);
        // Called with null to show the starting count before any text exists, which is 1000
        // remaining. The watcher itself is added only in onResume.
        afterTextChanged(null);

        // Set up the send button
        sendButton = getViewById(R.id.contact_send);
        sendButton.setOnClickListener(sendListener);

        // Progress bar
        progressBar = getViewById(R.id.progress);

        // Copy switch
        copySwitch = getViewById(R.id.contact_copy);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The text and keyboard listeners are added here and removed in onPause, so the counter
        // and the button react only while the screen is in front.
        editText.addTextChangedListener(this);

        keyboardWatcher.addKeyboardToggleListener(this, this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        editText.removeTextChangedListener(this);

        keyboardWatcher.removeKeyboardToggleListener(this);
    }

    @Override
    public void finish()
    {
        // Hides the keyboard before every finish, including the early one in onCreate and the one
        // after a successful send.
        hideKeyboard();

        super.finish();
    }

    @Override
    public void onKeyboardToggled(boolean isShown, int keyboardHeight)
    {
        // Correctly place the button after the keyboard is toggled
        bottomButtonScrollController.updateButtonPosition();
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Text watcher stuff
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Fill in the character count
        int length = 1000;

        if (s != null)
            length = 1000 - s.length();

        charCountText.setText(CoreManager.formatString(R.string.text_add_count, length));
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Event listeners
    ////////////////////////////////////////////////////////////////////////////////

    private final View.OnClickListener sendListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Ignores taps while a blocked action is pending, including this screen's own send
            // until its callback releases the block.
            if (ActionBlocker.blocked())
                return;

            if (v == sendButton)
            {
                // Check that the entered text isn't empty
                if (StringHelper.isNull(editText.getText().toString()))
                {
                    NotificationDropdown.error().show(R.string.selling_contact_error,
                            R.string.misc_no_text,
                            ContactBidderActivity.this);

                    return;
                }

                // The block is held from here until onResult, so repeated taps cannot start a
                // second send.
                ActionBlocker.block();

                // Show the progress bar
                progressBar.setVisibility(View.VISIBLE);

                // Send the contact message
                SellingManager.getInstance().contactHighestBidder(itemListing, editText.getText().toString(), copySwitch.isChecked(), new SellingManager.ContactCallback()
                {
                    @Override
                    public void onResult(boolean success, String errorMessage)
                    {
                        // Released before the isFinishing check, so the block is lifted even when
                        // the screen is already closing.
                        ActionBlocker.release();

                        // Skips all view updates once the activity is finishing.
                        if (isFinishing())
                            return;

                        // Hide the progress bar
                        progressBar.setVisibility(View.GONE);

                        if (success)
                        {
                            // showOnNext is used here, rather than show as on the error path,
                            // because finish() follows at once.
                            NotificationDropdown.success().showOnNext(R.string.selling_contact_success,
                                            ContactBidderActivity.this);

                            finish();
                        }
                        else
                        {
                            // The dropdown shows the message returned by the call. The screen
                            // stays open, so the text can be edited and sent again.
                            NotificationDropdown.error().show(R.string.selling_contact_error,
                                            errorMessage,
                                            ContactBidderActivity.this);
                        }
                    }
                });
            }
        }
    };
}
