// Stand-in for Groupie's ExpandableItem (com.xwray.groupie): the parent row of an ExpandableGroup is told its group.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface ExpandableItem {
    void setExpandableGroup(@NonNull ExpandableGroup onToggleListener);
}
