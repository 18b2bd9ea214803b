// Stand-in for the Criteo events SDK's TransactionConfirmationEvent (com.criteo.events).
package com.criteo.events;

import com.criteo.events.product.BasketProduct;

import java.util.Arrays;
import java.util.List;

public class TransactionConfirmationEvent extends Event {
    private final String transactionId;
    private final List<BasketProduct> products;

    public TransactionConfirmationEvent(String transactionId, BasketProduct... products) {
        this.transactionId = transactionId;
        this.products = Arrays.asList(products);
    }
}
