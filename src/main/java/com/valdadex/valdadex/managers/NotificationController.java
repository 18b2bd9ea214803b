/*
 * Maps notification event types to Airship channel tags and keeps those tags consistent. Every
 * event except Campaigns counts as enabled when its opt-in tag is present, and some events also
 * carry an opt-out tag that is kept as its inverse; Campaigns is stored as a local boolean
 * instead. Editor batches enable and disable calls on a single tag editor and writes the Campaigns
 * value when the tags are applied. refreshNotificationState repairs the tags: if the channel has
 * no tags, every event is reset to its default, and otherwise only events whose opt-in and opt-out
 * tags are both missing are restored.
 */
package com.valdadex.valdadex.managers;

import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.storeage.StorageHelper;
import com.valdadex.valdadex.models.user.User;
import com.urbanairship.UAirship;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.TagEditor;

import java.util.Set;

public final class NotificationController {

    /**
     * Storage key for the Campaigns switch, which is read with a default of true.
     */
    public static final String CAMPAIGNS_ENABLED = "campaigns_enabled";

    public enum Event {
        WishlistReminder3min("wishlist_reminder_3_min", true),
        WishlistReminder15min("wishlist_reminder_15_min", true),
        BuyingOutbid("member_outbid", true),
        BuyingWon("member_won"),
        LiveReminder1st("live_shopping_reminder_1st"),
        LiveReminder2nd("live_shopping_reminder_2nd"),
        SellingFirstBid("selling_first_bid", false, false),
        SellingAllBids("selling_new_bid"),
        SellingSold("selling_sold"),
        SellingPayment("selling_payment_received"),
        /**
         * Its null prefix would produce tags starting with "null", but every tag path checks for
         * Campaigns first and uses storage instead.
         */
        Campaigns(null, false),
        MessagingMessage("messaging_message"),
        DraftAddPhotoOptin("draft_add_photo");

        private final String activeFlag;
        private final String disabledFlag;
        private final boolean isDefault;

        /**
         * Events built without an explicit default are on by default.
         */
        Event(String flagPrefix, boolean hasDisabledFlag) {
            this(flagPrefix, hasDisabledFlag, true);
        }

        /**
         * Events built with a prefix alone get no opt-out tag.
         */
        Event(String flagPrefix) {
            this(flagPrefix, false);
        }

        /**
         * For example, "member_outbid" with an opt-out yields member_outbid_optin and
         * member_outbid_optout, while SellingFirstBid is the one event that defaults to off.
         */
        Event(String flagPrefix, boolean hasDisabledFlag, boolean isDefault) {
            activeFlag = flagPrefix + "_optin";
            this.isDefault = isDefault;
            if (hasDisabledFlag) {
                disabledFlag = flagPrefix + "_optout";
            } else {
                disabledFlag = null;
            }
        }

        /**
         * Checks only the opt-in tag, so the opt-out tag has no effect on the result.
         */
        public boolean isEnabled() {
            if (this == Campaigns) {
                return StorageHelper.getBool(NotificationController.CAMPAIGNS_ENABLED, true);
            } else {
                Set<String> tags = UAirship.shared().getChannel().getTags();
                return tags.contains(activeFlag);
            }
        }

        /**
         * The default-on state adds opt-in and removes opt-out; the default-off state does the
         * reverse.
         */
        private void applyDefaultToEditor(TagEditor pendingEditor) {
            if (isDefault) {
                pendingEditor.addTag(activeFlag);
                if (disabledFlag != null) {
                    pendingEditor.removeTag(disabledFlag);
                }
            } else {
                pendingEditor.removeTag(activeFlag);
                if (disabledFlag != null) {
                    pendingEditor.addTag(disabledFlag);
                }
            }
        }

        /**
         * This method will enforce the default value if it looks something is wrong
         *
         * @return true if apply changes are required
         */
        private boolean enforceIfRequired(TagEditor pendingEditor, final Set<String> currentTags, boolean resetEverything) {
            //Campaigns is stored locally
            if (this == Campaigns) {
                if (resetEverything) {
                    StorageHelper.setBool(CAMPAIGNS_ENABLED, true);
                }
                return false;
            }

            if (resetEverything) {
                //We are resetting everything
                applyDefaultToEditor(pendingEditor);
                return true;
            }

            // Only events that have an opt-out tag can be detected as inconsistent: with neither
            // tag present, BuyingOutbid, for example, gets its opt-in tag added back.
            if (disabledFlag != null && !currentTags.contains(activeFlag) && !currentTags.contains(disabledFlag)) {
                RLog.e("Somethings gone wrong! Enforcing default state for", name());
                applyDefaultToEditor(pendingEditor);
                return true;
            }

            return false;
        }
    }

    /**
     * Batches changes; campaignState stays null when Campaigns was not touched, so apply leaves
     * storage alone.
     */
    public static final class Editor {
        private final TagEditor editor;
        private Boolean campaignState = null;

        private Editor(TagEditor editor) {
            this.editor = editor;
        }

        public Editor set(Event event, boolean state) {
            if (state) {
                return enable(event);
            } else {
                return disable(event);
            }
        }

        public Editor enable(Event event) {
            if (event == Event.Campaigns) {
                campaignState = true;
            } else {
                editor.addTag(event.activeFlag);
                if (event.disabledFlag != null) {
                    editor.removeTag(event.disabledFlag);
                }
            }
            return this;
        }

        public Editor disable(Event event) {
            if (event == Event.Campaigns) {
                campaignState = false;
            } else {
                if (event.disabledFlag != null) {
                    editor.addTag(event.disabledFlag);
                }
                editor.removeTag(event.activeFlag);
            }
            return this;
        }

        /**
         * Writes the Campaigns value first and then commits all the queued tag changes at once.
         */
        public void apply() {
            if (campaignState != null) {
                StorageHelper.setBool(CAMPAIGNS_ENABLED, campaignState);
            }
            editor.apply();
        }
    }

    private NotificationController() {
    }

    /**
     * Enables user notifications on every call; a null user clears the named user, and an
     * unchanged id skips re-registration.
     */
    public static void setCurrentUser(User user) {
        UAirship airship = UAirship.shared();
        airship.getPushManager().setUserNotificationsEnabled(true);
        if (user == null) {
            airship.getNamedUser().setId(null);
        } else {
            String userId = String.valueOf(user.getId());
            if (!userId.equals(airship.getNamedUser().getId())) {
                airship.getNamedUser().setId(userId);
            } else {
                RLog.d("User is still the same, we wont update push registration");
            }
        }

    }

    /**
     * Ensures the tag state matches the expected state, resetting every event
     * to its default when the channel has no tags
     */
    public static void refreshNotificationState() {
        AirshipChannel channel = UAirship.shared().getChannel();
        Set<String> tags = channel.getTags();
        final boolean noTags = tags.isEmpty();
        TagEditor editor = channel.editTags();
        boolean applyRequired = false;
        for (Event event : Event.values()) {
            // The non-short-circuit |= makes sure every event is still visited after one of them
            // has queued a change.
            applyRequired |= event.enforceIfRequired(editor, tags, noTags);
        }
        // Commits only when at least one event queued a change.
        if (applyRequired) {
            editor.apply();
        }
    }

    public static boolean isUrbanAirshipUserPushNotificationsEnabledInternally() {
        return UAirship.shared().getPushManager().getUserNotificationsEnabled();
    }

    /**
     * Returns an editor on a fresh tag editor; nothing changes until the caller calls apply.
     */
    public static Editor editTags() {
        return new Editor(UAirship.shared().getChannel().editTags());
    }
}
