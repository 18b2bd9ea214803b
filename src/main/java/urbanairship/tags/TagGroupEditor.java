/*
 * Chainable builder that queues per-group tag mutations. Each call trims the group name and checks
 * the isGroupAllowed hook. It then normalizes the tags through TagUtils and queues a
 * TagGroupsMutation only if tags remain. apply merges the queue with collapseMutations and passes
 * the result to onApply, which does nothing unless overridden.
 */
package urbanairship.tags;

import com.urbanairship.UALog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.time.J_2;

public abstract class TagGroupEditor {
    private final List operations = new ArrayList();

    /**
     * Hook for subclasses; the default accepts every group, and a false result makes the add or
     * remove call a silent no-op.
     */
    protected boolean isGroupAllowed(String group) {
        return true;
    }

    protected void onApply(List list) {
    }

    public TagGroupEditor addTags(String group, Set set) {
        String string = group.trim();
        // A group that is empty after trimming is logged and skipped; group must be non-null
        // because trim runs first.
        if (J_2.c(string)) {
            UALog.e("The tag group ID string cannot be null.");
            return this;
        }
        if (!isGroupAllowed(string)) {
            return this;
        }
        Set setNormalizeTags = TagUtils.normalizeTags(set);
        // If normalization drops every tag, for example {" ", null}, nothing is queued.
        if (setNormalizeTags.isEmpty()) {
            return this;
        }
        this.operations.add(TagGroupsMutation.ofAddTags(string, setNormalizeTags));
        return this;
    }

    public void apply() {
        // Queued mutations are merged in order, so later calls for a group override earlier ones
        // before onApply sees them.
        onApply(TagGroupsMutation.collapseMutations(this.operations));
    }

    public TagGroupEditor removeTags(String group, Set set) {
        String string = group.trim();
        if (J_2.c(string)) {
            UALog.e("The tag group ID string cannot be null.");
            return this;
        }
        if (!isGroupAllowed(string)) {
            return this;
        }
        Set setNormalizeTags = TagUtils.normalizeTags(set);
        // As in addTags, nothing is queued when no valid tag survives normalization.
        if (setNormalizeTags.isEmpty()) {
            return this;
        }
        this.operations.add(TagGroupsMutation.ofRemoveTags(string, setNormalizeTags));
        return this;
    }
}
