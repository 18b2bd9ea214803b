/*
 * Defines the bottom navigation tabs with their icon and title resources, and builds the five-tab
 * list shown to a signed-in or signed-out user.
 */
package com.valdadex.valdadex.navigation;

import com.valdadex.valdadex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum TabPage {
    /** Must be defined to match the order in which the pages are shown */
    HOME(R.drawable.ic_tab_home, R.string.tab_home),
    DISCOVER(R.drawable.ic_tab_discover, R.string.tab_categories),
    BUY(R.drawable.ic_tab_buying, R.string.tab_buying),
    SELLING(R.drawable.ic_tab_selling, R.string.tab_selling),
    PROFILE(R.drawable.ic_tab_profile, R.string.tab_account),
    /**
     * Shares PROFILE's icon and title, so the last tab looks the same in either login state.
     */
    LOGIN(R.drawable.ic_tab_profile, R.string.tab_account);

    public final int icon;

    public final int title;

    TabPage(final int icon, final int title) {
        this.icon = icon;
        this.title = title;
    }

    /**
     * Linear scan by declaration order: 2 gives BUY, 5 gives LOGIN, and 6 or any negative value
     * throws.
     */
    public static TabPage fromPosition(final int pos){
        for(final TabPage tabPage : TabPage.values()) {
            if(tabPage.ordinal() == pos) {
                return tabPage;
            }
        }

        throw new IllegalArgumentException("No Tab page with id " + pos);
    }

    /**
     * Builds a new list on each call. The fifth entry is PROFILE when logged in and LOGIN
     * otherwise.
     */
    public static List<TabPage> getTabs(final boolean isLoggedIn){
        List<TabPage> list = new ArrayList<>(Arrays.asList(
                TabPage.HOME,
                TabPage.DISCOVER,
                TabPage.BUY,
                TabPage.SELLING));

        if(isLoggedIn){
            list.add(TabPage.PROFILE);
        } else {
            list.add(TabPage.LOGIN);
        }

        return list;
    }
}
