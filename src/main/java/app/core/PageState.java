/*
 * Tracks offset-based paging: applyPage stores the offset, limit and total read from a page and
 * moves the offset one page on, hasMore says whether to fetch again, and toQueryParams builds the
 * next request's offset and limit.
 */
package app.core;

import api.GsonObjectWrapper;
import api.ValueMap;

public final class PageState {
    private int offset;
    private int limit;
    /**
     * -1 marks that no page has been applied yet, so hasMore stays true.
     */
    private int total = -1;

    public final ValueMap toQueryParams() {
        ValueMap params = new ValueMap();
        // Before the first page the map stays empty, so the first request carries no offset or
        // limit.
        if (this.total != -1) {
            params.with("offset", this.offset).with("limit", this.limit);
        }
        return params;
    }

    public final boolean hasMore() {
        // The offset already points past the applied page. Example: offset 0, limit 20 and
        // total 50 advance to 20 < 50, so more remain.
        return this.total == -1 || this.offset < this.total;
    }

    public final void applyPage(GsonObjectWrapper pageData) {
        if (pageData == null) {
            return;
        }
        this.offset = pageData.getInt("offset", 0);
        this.limit = pageData.getInt("limit", 0);
        // A missing total reads as 0, which makes hasMore false after this page.
        int loadedTotal = pageData.getInt("total", 0);
        this.total = loadedTotal;
        // Offset 40, limit 20 and total 50 become offset 60, so hasMore turns false.
        this.offset += this.limit;
    }
}
