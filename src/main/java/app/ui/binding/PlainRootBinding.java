/*
 * Wraps a layout that inflate adds straight into a required parent. Since no child lookups are
 * made, bind only rejects null, and after inflate the parent itself becomes the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.resources2.CommonResourceIds;

/** View binding for a layout merged into its parent. */
public final class PlainRootBinding implements ViewBinding
{
    private final View root;

    private PlainRootBinding(View root) { this.root=root; }

    public static PlainRootBinding bind(View view)
    {
        if(view==null) throw new NullPointerException("rootView");
        return new PlainRootBinding(view);
    }

    public static PlainRootBinding inflate(LayoutInflater inflater,ViewGroup parent)
    {
        if(parent==null) throw new NullPointerException("parent");
        // Returns only after the layout's views are in the parent, which is then bound.
        inflater.inflate(CommonResourceIds.plainRoot,parent);
        return bind(parent);
    }

    @Override
    public View getRoot() { return root; }
}
