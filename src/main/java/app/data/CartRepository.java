package app.data;

import kotlin.coroutines.Continuation;

public interface CartRepository {
    Object clearCart(Continuation continuation);

    Object loadCart(Continuation continuation);

    /**
     * Removes one item by int item id.
     */
    Object removeCartItem(int itemId, Continuation continuation);
}
