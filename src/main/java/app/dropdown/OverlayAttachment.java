/*
 * Keeps one pending view and adds it to a DropdownMessage when attachTo runs, then calls the
 * subclass hook and drops the view. setView must come first, or attachTo adds nothing.
 */
package app.dropdown;

import android.view.View;
import android.widget.RelativeLayout;

import util.DensityUtils;
import util.DensityUtils.DensityConverter;

public abstract class OverlayAttachment {

    private View view;

    public final void setView(View view) {
        this.view = view;
    }

    public abstract long getDelay();

    public abstract int getHeight();

    public abstract int getOffset();

    public abstract boolean isAttached();

    public abstract void onViewAttached();

    public final void attachTo(DropdownMessage message) {
        if (message == null) {
            return;
        }
        View v = this.view;
        if (v != null) {
            DensityConverter converter = DensityUtils.converter;
            // Width -1 is MATCH_PARENT; the height from getHeight() and the 16 top margin both go
            // through DensityUtils.converter.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    -1,
                    converter.convert(getHeight())
            );
            lp.topMargin = converter.convert(16.0f);
            message.addView(v, lp);
            onViewAttached();
            // Cleared after adding, so a second attachTo does nothing until setView is called
            // again.
            this.view = null;
        }
    }
}
