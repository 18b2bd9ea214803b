/*
 * Builds AbsListView.LayoutParams for list and grid items; it extends ParamBuilder directly, so
 * only the inherited size and padding calls apply, with no margins.
 */
package com.evdelix.toolkit.view.layout.param;

import android.widget.AbsListView;

import com.evdelix.toolkit.view.layout.ParamBuilder;

public class AbsParamBuilder extends ParamBuilder<AbsParamBuilder> {
    private final AbsListView.LayoutParams layoutParams;

    public AbsParamBuilder(AbsListView.LayoutParams layoutParams) {
        super(layoutParams);
        this.layoutParams = layoutParams;
    }
}
