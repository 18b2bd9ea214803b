/*
 * Stores transcoders by source and target class and finds one for a requested conversion. All
 * three public methods synchronize on the registry.
 */
package app.image.transcode;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    private final List transcoders = new ArrayList();

    /**
     * If the target is assignable from the source, the identity transcoder wins before any entry
     * is checked. Otherwise the first matching entry in registration order is returned, and no
     * match throws.
     */
    public synchronized ResourceTranscoder get(Class cls, Class cls2) {
        if (cls2.isAssignableFrom(cls)) {
            return IdentityTranscoder.getInstance();
        }
        for (Entry entry : (List<Entry>) this.transcoders) {
            if (entry.matches(cls, cls2)) {
                return entry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    public synchronized List findTranscodeClasses(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        // With the same identity shortcut, the list holds only the requested target. Otherwise
        // each matching entry's target class appears once, in registration order.
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
            return arrayList;
        }
        for (Entry entry : (List<Entry>) this.transcoders) {
            if (entry.matches(cls, cls2) && !arrayList.contains(entry.toClass)) {
                arrayList.add(entry.toClass);
            }
        }
        return arrayList;
    }

    public synchronized void register(Class cls, Class cls2, ResourceTranscoder resourceTranscoder) {
        this.transcoders.add(new Entry(cls, cls2, resourceTranscoder));
    }

    private static final class Entry {
        final Class fromClass;
        final Class toClass;
        final ResourceTranscoder transcoder;

        Entry(Class cls, Class cls2, ResourceTranscoder resourceTranscoder) {
            this.fromClass = cls;
            this.toClass = cls2;
            this.transcoder = resourceTranscoder;
        }

        /**
         * An entry matches when its source covers the requested source and the requested target
         * covers its target. For example, an entry from Drawable to Bitmap matches a request from
         * BitmapDrawable to Object.
         */
        public boolean matches(Class cls, Class cls2) {
            return this.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(this.toClass);
        }
    }
}
