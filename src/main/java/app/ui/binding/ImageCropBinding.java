/*
 * Binds the image crop layout's frame, crop view and click-interceptor view for callers. inflate
 * adds the layout directly to a required parent and binds against that parent, so getRoot returns
 * the parent rather than a new view. bind may instead be handed any view that already holds the
 * three children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

import com.yalantis.ucrop.view.UCropView;

/** View binding for the image crop layout. */
public final class ImageCropBinding implements ViewBinding
{
    private final View root;
    public final FrameLayout frame;
    public final UCropView cropView;
    /**
     * Typed as a plain View, so any view type carrying this ID satisfies the lookup.
     */
    public final View clickInterceptor;

    private ImageCropBinding(View root,FrameLayout frame,UCropView cropView,View clickInterceptor)
    {
        this.root=root;
        this.frame=frame;
        this.cropView=cropView;
        this.clickInterceptor=clickInterceptor;
    }

    /**
     * Looks up the frame, the crop view, then the click interceptor, beneath the given view. sel always holds the ID
     * being tried, so the exception names the first one missing.
     */
    public static ImageCropBinding bind(View view)
    {
        int sel=ResourceIds.imageCropFrame;
        FrameLayout up0=(FrameLayout)ViewBindings.findChildViewById(view,sel);
        if(up0!=null)
        {
            sel=ResourceIds.imageCropView;
            UCropView up1=(UCropView)ViewBindings.findChildViewById(view,sel);
            if(up1!=null)
            {
                sel=com.valdadex.valdadex.R.id.clickInterceptor;
                View up2=ViewBindings.findChildViewById(view,sel);
                if(up2!=null) return new ImageCropBinding(view,up0,up1,up2);
            }
        }
        String missing=view.getResources().getResourceName(sel);
        throw new NullPointerException("Missing required view with ID: "+missing);
    }

    public static ImageCropBinding inflate(LayoutInflater inflater,ViewGroup parent)
    {
        // Checked up front because the layout is added to the parent and the parent is then bound;
        // a null parent would leave nothing to bind.
        if(parent==null) throw new NullPointerException("parent");
        inflater.inflate(CommonResourceIds.imageCrop,parent);
        return bind(parent);
    }

    @Override
    public View getRoot() { return root; }
}
