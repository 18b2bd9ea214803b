/*
 * Wraps a view whose root is a LinearLayout, with no child lookups; the only checks are for null
 * and for the root's type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** View binding for a layout whose root is a linear layout. */
public final class LinearRootBinding implements ViewBinding
{
    private final LinearLayout root;

    private LinearRootBinding(LinearLayout root) { this.root=root; }

    public static LinearRootBinding bind(View view)
    {
        if(view==null) throw new NullPointerException("rootView");
        // Throws ClassCastException if the view is not a LinearLayout.
        return new LinearRootBinding((LinearLayout)view);
    }

    @Override
    public LinearLayout getRoot() { return root; }
}
