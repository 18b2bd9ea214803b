/*
 * Declares one method that receives an OrderInformationFragment and returns nothing.
 */
package app.orders.injection;

import com.valdadex.valdadex.screens.orderinformation.OrderInformationFragment;

public interface OrderInformationFragmentInjector {
    void injectOrderInformationFragment(OrderInformationFragment fragment);
}
