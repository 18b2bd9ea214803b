// Stand-in for Groupie's ExpandableGroup (com.xwray.groupie): a parent row whose children show only while
// the group is expanded.
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup extends NestedGroup {
    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean isExpanded;

    public ExpandableGroup(@NonNull Group expandableItem, boolean isExpanded) {
        this.parent = expandableItem;
        this.isExpanded = isExpanded;
        attach(expandableItem);
        if (expandableItem instanceof ExpandableItem) ((ExpandableItem) expandableItem).setExpandableGroup(this);
    }

    public void add(@NonNull Group group) {
        attach(group);
        children.add(group);
        if (isExpanded) notifyChanged();
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * The library reports the children's rows as inserted or removed; this stub calls
     * notifyChanged instead.
     */
    public void setExpanded(boolean expanded) {
        if (isExpanded == expanded) return;
        isExpanded = expanded;
        notifyChanged();
    }

    public void onToggleExpanded() {
        setExpanded(!isExpanded);
    }

    @Override
    public int getGroupCount() {
        return 1 + (isExpanded ? children.size() : 0);
    }

    @Override
    public Group getGroup(int position) {
        return position == 0 ? parent : children.get(position - 1);
    }
}
