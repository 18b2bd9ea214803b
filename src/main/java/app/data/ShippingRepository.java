package app.data;

import app.core.ResultState;

import kotlin.coroutines.Continuation;

public interface ShippingRepository {
    /**
     * Takes a ResultState rather than separate shipping fields.
     */
    Object saveShippingOption(ResultState resultState, Continuation continuation);
}
