// Stand-in for Groupie's NestedGroup (com.xwray.groupie): a group made of child groups, whose items are the
// children's items in order.
package com.xwray.groupie;

import androidx.annotation.Nullable;

public abstract class NestedGroup implements Group, GroupDataObserver {
    @Nullable
    private GroupDataObserver parentDataObserver;

    public abstract int getGroupCount();

    public abstract Group getGroup(int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) count += getGroup(i).getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        int previous = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int size = group.getItemCount();
            if (position < previous + size) return group.getItem(position - previous);
            previous += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + getItemCount() + " items");
    }

    @Override
    public int getPosition(Item item) {
        int previous = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int position = group.getPosition(item);
            if (position >= 0) return previous + position;
            previous += group.getItemCount();
        }
        return -1;
    }

    /** Number of items before the given child group, or -1 when it is not a child. */
    protected int getItemCountBeforeGroup(Group child) {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            if (group == child) return count;
            count += group.getItemCount();
        }
        return -1;
    }

    protected void attach(Group child) {
        child.registerGroupDataObserver(this);
    }

    protected void detach(Group child) {
        child.unregisterGroupDataObserver(this);
    }

    /**
     * Groupie's NestedGroup can also send range events for inserts, removals and moves; this stub
     * has only this whole-group change and the single-item change.
     */
    public void notifyChanged() {
        if (parentDataObserver != null) parentDataObserver.onChanged(this);
    }

    @Override
    public void onChanged(Group group) {
        notifyChanged();
    }

    @Override
    public void onItemChanged(Group group, int position, Object payload) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0 && parentDataObserver != null) parentDataObserver.onItemChanged(this, before + position, payload);
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        // Groupie's NestedGroup keeps a list of observers; this stub holds one, so a second
        // registration replaces the first.
        parentDataObserver = observer;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        if (parentDataObserver == observer) parentDataObserver = null;
    }
}
