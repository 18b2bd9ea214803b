/*
 * Answers whether a category id is one of four apparel-related category icons, through a single
 * shared instance whose private constructor blocks other instances.
 */
package app.data;

import app.ui.listitem.ProductCategoryIcon;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ApparelCategoryFilter {
    public static final ApparelCategoryFilter instance = new ApparelCategoryFilter();

    private ApparelCategoryFilter() {
    }

    public final boolean isApparelCategory(int categoryId) {
        // The list is rebuilt on every call from the ProductCategoryIcon ids.
        List<Integer> mainCategoryIds = CollectionsKt.listOf(
                ProductCategoryIcon.ACCESSORIES.getId(),
                ProductCategoryIcon.CHILDREN_CLOTHING_SHOES.getId(),
                ProductCategoryIcon.CLOTHES.getId(),
                ProductCategoryIcon.SHOES.getId()
        );
        // Boxing lets contains compare by Integer equality, so any id outside the four returns
        // false.
        return mainCategoryIds.contains(Integer.valueOf(categoryId));
    }
}
