/*
 * Binds a layout's list, big icon cell, title and subtitle to typed fields, so callers need no ID
 * lookups of their own. inflate adds the layout's views straight into a required parent and then
 * binds against that parent, so the parent becomes the root. bind can also be called on an
 * existing view, and it builds a binding only when all four children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.components.cell.BigIconCell;

/** View binding for the big icon list layout. */
public final class BigIconListBinding implements ViewBinding
{
    /**
     * The view the lookups ran against; after inflate this is the parent that was passed in, not a
     * newly inflated view.
     */
    private final View root;
    public final RecyclerView list;
    public final BigIconCell iconCell;
    public final TextView titleView;
    public final TextView subtitleView;

    private BigIconListBinding(View root,RecyclerView list,BigIconCell iconCell,TextView titleView,TextView subtitleView)
    {
        this.root=root;
        this.list=list;
        this.iconCell=iconCell;
        this.titleView=titleView;
        this.subtitleView=subtitleView;
    }

    public static BigIconListBinding bind(View view)
    {
        // sel is updated before each lookup, so when one fails it still holds the ID that was not
        // found and the error names it; lookups after the first miss are skipped.
        int sel=ResourceIds.bigIconList;
        RecyclerView up0=(RecyclerView)ViewBindings.findChildViewById(view,sel);
        if(up0!=null)
        {
            sel=ResourceIds.bigIconCell;
            BigIconCell up1=(BigIconCell)ViewBindings.findChildViewById(view,sel);
            if(up1!=null)
            {
                sel=ResourceIds.bigIconTitle;
                TextView up2=(TextView)ViewBindings.findChildViewById(view,sel);
                if(up2!=null)
                {
                    sel=ResourceIds.bigIconSubtitle;
                    TextView up3=(TextView)ViewBindings.findChildViewById(view,sel);
                    if(up3!=null) return new BigIconListBinding(view,up0,up1,up2,up3);
                }
            }
        }
        String missing=view.getResources().getResourceName(sel);
        throw new NullPointerException("Missing required view with ID: "+missing);
    }

    public static BigIconListBinding inflate(LayoutInflater inflater,ViewGroup parent)
    {
        if(parent==null) throw new NullPointerException("parent");
        inflater.inflate(CommonResourceIds.bigIconList,parent);
        return bind(parent);
    }

    @Override
    public View getRoot() { return root; }
}
