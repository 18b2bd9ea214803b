/*
 * Static setter that writes a Realm instance into the viewModel field of an
 * OrderInformationFragment; a null value is stored as is.
 */
package app.orders.injection;

import io.realm.kotlin.Realm;

import com.valdadex.valdadex.screens.orderinformation.OrderInformationFragment;

public abstract class OrderInformationMembersInjector {

    public static void injectOrderInformation(OrderInformationFragment fragment, Realm viewModel) {
        fragment.viewModel = viewModel;
    }
}
