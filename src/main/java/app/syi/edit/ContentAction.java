/*
 * Lists the publish and edit actions for both listings and templates.
 */
package app.syi.edit;

public enum ContentAction {
    ListingPublish,
    ListingEdit,
    TemplatePublish,
    TemplateEdit;

    /**
     * Holds a Kotlin EnumEntries list built from values(), in declaration order.
     */
    private static final kotlin.enums.EnumEntries<ContentAction> entries = kotlin.enums.EnumEntriesKt.enumEntries(ContentAction.values());
}
