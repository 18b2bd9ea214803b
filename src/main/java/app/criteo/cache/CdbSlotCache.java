/*
 * Keeps response slots in an in-memory map keyed by a c_2 built from the slot's size, id and
 * resolved ad type. The type comes from the slot's own flags first and otherwise from comparing
 * its size, in either orientation, with the adSizeProvider's current size. cacheSlot and createKey
 * build keys the same way, so getSlot and removeSlot find a slot only when given an equal key.
 */
package app.criteo.cache;

import Y6.c_2;

import com.criteo.publisher.model.AdSize;
import com.criteo.publisher.model.CdbResponseSlot;

import d7.a_2;
import d7.m_2;

import java.util.HashMap;
import java.util.Map;

public class CdbSlotCache {

    private final Map<c_2, CdbResponseSlot> cache = new HashMap();
    private final m_2 adSizeProvider;

    public CdbSlotCache(m_2 adSizeProvider) {
        this.adSizeProvider = adSizeProvider;
    }

    private a_2 resolveAdType(CdbResponseSlot slot) {
        // Native is tested before rewarded, so a slot with both flags set resolves to native and
        // never reaches the size check.
        if(slot.o()) {
            return a_2.CRITEO_CUSTOM_NATIVE;
        }
        if(slot.p()) {
            return a_2.CRITEO_REWARDED;
        }

        AdSize current = adSizeProvider.e();
        AdSize swapped = swapSize(current);
        AdSize slotSize = new AdSize(slot.l(), slot.f());

        // Example: with a current size of 320x480, a 480x320 slot equals the swapped size and is
        // typed interstitial, while a 300x250 slot falls through to banner.
        if(slotSize.equals(current) || slotSize.equals(swapped)) {
            return a_2.CRITEO_INTERSTITIAL;
        }

        return a_2.CRITEO_BANNER;
    }

    private AdSize swapSize(AdSize size) {
        return new AdSize(size.getHeight(), size.getWidth());
    }

    public void cacheSlot(CdbResponseSlot slot) {
        c_2 key = createKey(slot);
        // A slot without an id gets no key and is dropped without any error.
        if(key != null) {
            cache.put(key, slot);
        }
    }

    public c_2 createKey(CdbResponseSlot slot) {
        String slotId = slot.i();
        if(slotId == null) {
            return null;
        }
        a_2 adType = resolveAdType(slot);
        return new c_2(new AdSize(slot.l(), slot.f()), slotId, adType);
    }

    public CdbResponseSlot getSlot(c_2 key) {
        return cache.get(key);
    }

    public void removeSlot(c_2 key) {
        cache.remove(key);
    }
}
