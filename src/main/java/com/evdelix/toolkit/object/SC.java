package com.evdelix.toolkit.object;

import android.content.Context;
import android.content.ContextWrapper;

import com.evdelix.toolkit.activity.RoamActivity;

/**
 * Safe casts: each returns null (or 0 for numbers) where the value is not of the asked type.
 */
public final class SC {
    private SC() {
    }

    /** Unchecked cast to whatever type the caller assigns the result to. */
    @SuppressWarnings("unchecked")
    public static <T> T ast(Object object) {
        return (T) object;
    }

    public static <T> T ast(Object object, Class<T> type) {
        return type.isInstance(object) ? type.cast(object) : null;
    }

    /** The RoamActivity behind an activity or a (wrapped) context, or null. */
    public static RoamActivity astActivity(Object object) {
        while (object instanceof Context) {
            if (object instanceof RoamActivity) return (RoamActivity) object;
            if (!(object instanceof ContextWrapper)) break;
            Context base = ((ContextWrapper) object).getBaseContext();
            if (base == object) break;
            object = base;
        }
        return null;
    }

    public static int astInt(String value) {
        if (value == null) return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double astDouble(String value) {
        if (value == null) return 0;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
