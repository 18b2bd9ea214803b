// Stand-in for the Criteo events SDK's BasketProduct (com.criteo.events.product).
package com.criteo.events.product;

public class BasketProduct {
    private final String productId;
    private final int price;
    private final int quantity;

    public BasketProduct(String productId, int price, int quantity) {
        this.productId = productId;
        this.price = price;
        this.quantity = quantity;
    }
}
