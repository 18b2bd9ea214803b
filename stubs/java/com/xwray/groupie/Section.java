// Stand-in for Groupie's Section (com.xwray.groupie): an optional header, child groups and an optional footer.
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section extends NestedGroup {
    @Nullable
    private Group header;
    @Nullable
    private Group footer;
    private final List<Group> children = new ArrayList<>();

    public Section() { }

    public Section(@Nullable Group header) {
        setHeader(header);
    }

    /**
     * No placeholder slot, unlike Groupie's Section, which can show a placeholder group while it
     * has no children.
     */
    private List<Group> all() {
        List<Group> all = new ArrayList<>(children.size() + 2);
        if (header != null) all.add(header);
        all.addAll(children);
        if (footer != null) all.add(footer);
        return all;
    }

    @Override
    public int getGroupCount() {
        return children.size() + (header == null ? 0 : 1) + (footer == null ? 0 : 1);
    }

    @Override
    public Group getGroup(int position) {
        return all().get(position);
    }

    public void setHeader(@Nullable Group header) {
        if (this.header != null) detach(this.header);
        this.header = header;
        if (header != null) attach(header);
        notifyChanged();
    }

    public void removeHeader() {
        setHeader(null);
    }

    public void setFooter(@Nullable Group footer) {
        if (this.footer != null) detach(this.footer);
        this.footer = footer;
        if (footer != null) attach(footer);
        notifyChanged();
    }

    public void removeFooter() {
        setFooter(null);
    }

    public void add(@NonNull Group group) {
        attach(group);
        children.add(group);
        notifyChanged();
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        for (Group group : groups) attach(group);
        children.addAll(groups);
        notifyChanged();
    }

    /** Replaces the children with the given groups. */
    public void update(@NonNull Collection<? extends Group> groups) {
        // Groupie's Section.update diffs old and new children with DiffUtil; this stub swaps them
        // and reports one whole-group change.
        for (Group group : children) detach(group);
        children.clear();
        addAll(groups);
    }
}
