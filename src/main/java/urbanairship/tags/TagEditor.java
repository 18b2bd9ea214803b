/*
 * Accumulates tag additions and removals and passes them, with the replaceAll flag, to the
 * subclass's onApply. Every add or remove call first takes the tag out of the opposite set. A tag
 * therefore sits in at most one set, and the last call for that tag wins.
 */
package urbanairship.tags;

import java.util.HashSet;
import java.util.Set;

public abstract class TagEditor {
    private boolean replaceAll;
    private final Set tagsToAdd;
    private final Set tagsToRemove;

    protected abstract void onApply(boolean replaceAll, Set tagsToAdd, Set tagsToRemove);

    protected TagEditor() {
        this.replaceAll = false;
        this.tagsToAdd = new HashSet();
        this.tagsToRemove = new HashSet();
    }

    public TagEditor addTag(String str) {
        // Taking the tag out of tagsToRemove first keeps the sets disjoint; removeTag("a")
        // followed by addTag("a") leaves "a" only in tagsToAdd.
        this.tagsToRemove.remove(str);
        this.tagsToAdd.add(str);
        return this;
    }

    public TagEditor addTags(Set set) {
        // Bulk form of the same rule: every tag in set leaves tagsToRemove before joining
        // tagsToAdd.
        this.tagsToRemove.removeAll(set);
        this.tagsToAdd.addAll(set);
        return this;
    }

    public void apply() {
        // The live sets are passed to onApply as they are, with no copy made here.
        onApply(this.replaceAll, this.tagsToAdd, this.tagsToRemove);
    }

    public TagEditor removeTag(String str) {
        // Mirrors addTag: the tag leaves tagsToAdd before joining tagsToRemove, so the latest call
        // decides.
        this.tagsToAdd.remove(str);
        this.tagsToRemove.add(str);
        return this;
    }

    public TagEditor removeTags(Set set) {
        this.tagsToAdd.removeAll(set);
        this.tagsToRemove.addAll(set);
        return this;
    }
}
