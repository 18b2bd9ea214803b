/*
 * Tracks offset-based paging from server responses and builds the parameters for the next request.
 * total stays -1 until the first update, so shouldLoadMore is true and getNextPageParams is empty
 * for the first page.
 */
package com.valdadex.valdadex.util;

import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.GsonObject;

public class Pagination {

    private int offset, limit;
    private int total = -1;

    public void update(GsonObject data) {
        offset = data.optInt("offset");
        limit = data.optInt("limit");
        total = data.optInt("total");

        // The offset moves past the page just loaded, to where the next page starts.
        offset += limit;
    }

    public boolean shouldLoadMore() {
        if (total == -1) return true;
        // With offset 0, limit 20 and total 45, the next offset is 20; after offset 40, it becomes
        // 60, which stops loading.
        return offset < total;
    }

    public APIParams getNextPageParams() {
        APIParams params = new APIParams();
        if (total != -1) {
            params.with("offset", offset).with("limit", limit);
        }
        return params;
    }
}
