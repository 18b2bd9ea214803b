/*
 * Declares one method that takes an OrderInformationActivity and returns nothing.
 */
package app.orders.injection;

import com.valdadex.valdadex.screens.orderinformation.OrderInformationActivity;

public interface OrderInformationActivityInjector {
    void injectActivity(OrderInformationActivity activity);
}
