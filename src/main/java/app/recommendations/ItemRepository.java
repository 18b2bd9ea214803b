/*
 * Item store: observe one item by id as a Flow, or suspend to update it from JSON.
 */
package app.recommendations;

import api.GsonObjectWrapper;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ItemRepository {
    Flow observeItem(int itemId);
    Object updateItem(int itemId, GsonObjectWrapper json, Continuation continuation);
}
