/*
 * Binds the list screen layout to typed fields for its two buttons, filter and content layouts,
 * recycler list, no-results view, pull-to-refresh view, search field, undo notification, icon and
 * divider, under a ConstraintLayout root. Both inflate overloads inflate the layout detached, add
 * it to the parent only on request, and pass the new root to bind. bind performs eleven lookups in
 * a fixed order and builds the binding only if every one succeeds. Otherwise it throws, naming the
 * first ID that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.valdadex.valdadex.components.NoResultsView;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.dropdowns.UndoNotification;

/** View binding for the list screen layout. */
public final class ListScreenBinding implements ViewBinding
{
    /**
     * The ConstraintLayout handed to bind; getRoot returns it with that type, so callers need no
     * cast.
     */
    private final ConstraintLayout root;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayout filterLayout;
    public final LinearLayout contentLayout;
    public final RecyclerView list;
    public final NoResultsView noResults;
    public final ValdadexPullToRefresh refreshLayout;
    public final AppCompatEditText searchField;
    public final UndoNotification undoNotification;
    public final ImageView icon;
    /**
     * The only child typed as a plain View, so any view type with this ID is accepted.
     */
    public final View divider;

    private ListScreenBinding(ConstraintLayout root,Button primaryButton,Button secondaryButton,LinearLayout filterLayout,LinearLayout contentLayout,RecyclerView list,NoResultsView noResults,ValdadexPullToRefresh refreshLayout,AppCompatEditText searchField,UndoNotification undoNotification,ImageView icon,View divider)
    {
        this.root=root;
        this.primaryButton=primaryButton;
        this.secondaryButton=secondaryButton;
        this.filterLayout=filterLayout;
        this.contentLayout=contentLayout;
        this.list=list;
        this.noResults=noResults;
        this.refreshLayout=refreshLayout;
        this.searchField=searchField;
        this.undoNotification=undoNotification;
        this.icon=icon;
        this.divider=divider;
    }

    public static ListScreenBinding bind(View view)
    {
        // Each lookup below runs only if all earlier ones succeeded, and sel is set before it
        // runs. For example, if the search field is absent, the buttons, filter and content
        // layouts, list, no-results view and refresh layout are found, sel holds the search field
        // ID, and the undo notification, icon and divider are never looked up.
        int sel=ResourceIds.listPrimaryButton;
        Button up0=(Button)ViewBindings.findChildViewById(view,sel);
        if(up0!=null)
        {
            sel=ResourceIds.listSecondaryButton;
            Button up1=(Button)ViewBindings.findChildViewById(view,sel);
            if(up1!=null)
            {
                sel=ResourceIds.listFilterLayout;
                LinearLayout up2=(LinearLayout)ViewBindings.findChildViewById(view,sel);
                if(up2!=null)
                {
                    sel=ResourceIds.listContentLayout;
                    LinearLayout up3=(LinearLayout)ViewBindings.findChildViewById(view,sel);
                    if(up3!=null)
                    {
                        sel=ResourceIds.listRecycler;
                        RecyclerView up4=(RecyclerView)ViewBindings.findChildViewById(view,sel);
                        if(up4!=null)
                        {
                            sel=ResourceIds.listNoResults;
                            NoResultsView up5=(NoResultsView)ViewBindings.findChildViewById(view,sel);
                            if(up5!=null)
                            {
                                sel=ResourceIds.listRefreshLayout;
                                // Each cast assumes the found view has the expected class; a view
                                // with the right ID but another type throws ClassCastException
                                // instead of the missing-view error.
                                ValdadexPullToRefresh up6=(ValdadexPullToRefresh)ViewBindings.findChildViewById(view,sel);
                                if(up6!=null)
                                {
                                    sel=ResourceIds.listSearchField;
                                    AppCompatEditText up7=(AppCompatEditText)ViewBindings.findChildViewById(view,sel);
                                    if(up7!=null)
                                    {
                                        sel=ResourceIds.listUndoNotification;
                                        UndoNotification up8=(UndoNotification)ViewBindings.findChildViewById(view,sel);
                                        if(up8!=null)
                                        {
                                            sel=ResourceIds.listIcon;
                                            ImageView up9=(ImageView)ViewBindings.findChildViewById(view,sel);
                                            if(up9!=null)
                                            {
                                                sel=ResourceIds.listDivider;
                                                View up10=ViewBindings.findChildViewById(view,sel);
                                                // The root is cast last, so a wrong root type is
                                                // only reported once all eleven children exist.
                                                if(up10!=null) return new ListScreenBinding((ConstraintLayout)view,up0,up1,up2,up3,up4,up5,up6,up7,up8,up9,up10);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for any failed lookup; getResourceName turns the numeric ID into its resource
        // name for the message.
        String missing=view.getResources().getResourceName(sel);
        throw new NullPointerException("Missing required view with ID: "+missing);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater)
    {
        // Without a parent, the inflated view gets no layout parameters from one and is not
        // attached; the caller places getRoot() itself.
        return inflate(inflater,null,false);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater,ViewGroup parent,boolean attachToParent)
    {
        View view=inflater.inflate(CommonResourceIds.listScreen,parent,false);
        if(attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() { return root; }
}
