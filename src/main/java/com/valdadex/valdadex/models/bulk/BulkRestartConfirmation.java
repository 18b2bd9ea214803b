/*
 * Plain holder for a bulk restart confirmation: the add-ons offered, the commission range and a
 * message about unsold items, all read-only through getters.
 */
package com.valdadex.valdadex.models.bulk;

import com.valdadex.valdadex.data.entities.valdadex.sell.restart.Addon;

import java.util.List;

public class BulkRestartConfirmation {

    /**
     * Nothing here sets these fields, so they stay null unless filled in by reflection, such as a
     * JSON deserializer.
     */
    private List<Addon> features;
    private Commission commission;
    private String unsoldMessage;

    public List<Addon> getFeatures() {
        return features;
    }

    public Commission getCommission() {
        return commission;
    }

    public String getUnsoldMessage() {
        return unsoldMessage;
    }
}
