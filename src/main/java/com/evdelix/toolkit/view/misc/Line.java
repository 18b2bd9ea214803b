/*
 * Plain view whose only behaviour is a solid background colour set at construction.
 */
package com.evdelix.toolkit.view.misc;

import android.content.Context;
import android.view.View;

public class Line extends View {

    public Line(int color, Context context) {
        super(context);
        setBackgroundColor(color);
    }

}
