/*
 * Chainable builder that queues subscribe and unsubscribe operations for subscription list IDs.
 * Each operation is built with the trimmed ID and the value of runtimeConfig.a(). apply passes the
 * queue through SubscriptionListOperation.collapse and hands the result to the subclass's
 * applyOperations. Blank IDs are logged and skipped.
 */
package urbanairship.tags;

import com.urbanairship.UALog;

import java.util.ArrayList;
import java.util.List;

import app.time.J_2;

public abstract class SubscriptionListEditor {
    private final ri.h_2 runtimeConfig;
    /**
     * Operations are kept in call order, so collapse sees subscribes and unsubscribes in the
     * sequence they were made.
     */
    private final List operations = new ArrayList();

    protected abstract void applyOperations(List operations);

    protected SubscriptionListEditor(ri.h_2 runtimeConfig) {
        this.runtimeConfig = runtimeConfig;
    }

    public void apply() {
        applyOperations(SubscriptionListOperation.collapse(this.operations));
    }

    public SubscriptionListEditor subscribe(String listId) {
        // listId must be non-null, since it is trimmed before the emptiness check.
        String string = listId.trim();
        // An ID that is empty after trimming, such as "  ", is logged and ignored; the builder is
        // returned unchanged.
        if (J_2.c(string)) {
            UALog.e("The subscription list ID must not be null or empty.");
            return this;
        }
        this.operations.add(SubscriptionListOperation.subscribe(string, this.runtimeConfig.a()));
        return this;
    }

    public SubscriptionListEditor unsubscribe(String listId) {
        String string = listId.trim();
        // Same rule as subscribe: trim first, then reject an empty ID without queueing anything.
        if (J_2.c(string)) {
            UALog.e("The subscription list ID must not be null or empty.");
            return this;
        }
        this.operations.add(SubscriptionListOperation.unsubscribe(string, this.runtimeConfig.a()));
        return this;
    }
}
