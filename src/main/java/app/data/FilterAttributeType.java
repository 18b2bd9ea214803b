/*
 * Pairs two filter kinds with attribute-key lists: Sizes takes its list from
 * AttributeValues.AttributeKeys, Brands holds only attr_brand, and getAttributes returns the
 * stored list.
 */
package app.data;

import app.core.AttributeValues;

import java.util.List;

import kotlin.collections.CollectionsKt;

public enum FilterAttributeType {
    Sizes(AttributeValues.AttributeKeys.INSTANCE.getAttributeKeys()),
    Brands(CollectionsKt.listOf("attr_brand"));

    private final List<String> attributes;

    private FilterAttributeType(List attributes) {
        this.attributes = attributes;
    }

    public final List getAttributes() {
        return this.attributes;
    }
}
