package app.data;

import io.realm.kotlin.MutableRealm;

import com.valdadex.valdadex.data.entities.valdadex.sell.categories.CategoryBody;
import com.valdadex.valdadex.models.ProductCategory;

import kotlin.coroutines.Continuation;

public interface CategoryRepository {
    /**
     * Converts a category body into a model inside a write scope; saveCategory is a suspend call
     * completed through the continuation.
     */
    ProductCategory toProductCategory(MutableRealm scope,
                                      CategoryBody body);

    Object saveCategory(String id,
                        String name,
                        int parentId,
                        ProductCategory parent,
                        Continuation continuation);
}
