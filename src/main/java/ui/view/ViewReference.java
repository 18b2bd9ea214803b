/*
 * WeakReference to a View, so holding one does not keep the view reachable.
 */
package ui.view;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewReference extends WeakReference<View> {
	
	public ViewReference(View view) {
		super(view);
	}
}
