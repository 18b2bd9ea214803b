package app.syi.edit;

public enum ContentAction {
    ListingPublish,
    ListingEdit,
    TemplatePublish,
    TemplateEdit;

    /**
     * Built from values() at class initialization, in declaration order.
     */
    private static final ok.a_2 entries = ok.b_2.a(ContentAction.values());
}
