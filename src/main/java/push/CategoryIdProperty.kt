/*
 * Holds a reflective reference to ProductCategory's categoryId property.
 */
package push

import com.valdadex.valdadex.models.ProductCategory
import kotlin.reflect.KMutableProperty1

internal val CategoryIdProperty: KMutableProperty1<ProductCategory, Int> = ProductCategory::categoryId
