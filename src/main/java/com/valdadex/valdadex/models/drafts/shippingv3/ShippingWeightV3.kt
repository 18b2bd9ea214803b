/*
 * Turns JSON-wrapped shipping weight data into ShippingWeightV3 objects and writes them into
 * Realm. The array overload runs each element through the object overload. The object overload
 * parses the products, fills in the weight and recommendation fields, and then copies the object
 * into Realm with WriteMode.ALL.
 */
package com.valdadex.valdadex.models.drafts.shippingv3

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import realm.RealmWriteScope
import realm.WriteMode
import io.realm.kotlin.ext.toRealmList
import api.GsonArrayWrapper
import api.GsonObjectWrapper

class ShippingWeightV3: RealmObject {
    @PrimaryKey
    var id: String = ""
    var weight: Double = 0.0
    var products: RealmList<ShippingProductV3> = realmListOf()
    var recommendedProductIds: RealmList<String> = realmListOf()
    var isRecommended: Boolean = false
}

/**
 * A null array gives an empty list, and elements that parse to null are dropped.
 */
fun RealmWriteScope.shippingWeightV3( data : GsonArrayWrapper? ) =
    data?.objects()?.mapNotNull { shippingWeightV3( it ) } ?: emptyList()

/** As RealmWriteScope.shippingWeightV3, with the write scope passed in. */
@JvmName( "shippingWeightV3In" )
fun shippingWeightV3( realm : RealmWriteScope, data : GsonArrayWrapper? ) = realm.shippingWeightV3( data )

/**
 * Returns null when there is no data or no JSON element; otherwise returns the result of
 * copyToRealm.
 */
fun RealmWriteScope.shippingWeightV3( data : GsonObjectWrapper? ) = if( data == null || data.element == null ) null
else {

    val productsArray = data.getArray( "products" )
    val shippingProductV3List = shippingProductV3( productsArray )

    val shippingWeightV3Realm = ShippingWeightV3()

    // The weight doubles as the id
    shippingWeightV3Realm.id = data.getDouble( "weight" ).toString()
    shippingWeightV3Realm.weight = data.getDouble( "weight" )
    shippingWeightV3Realm.products.addAll( shippingProductV3List )
    shippingWeightV3Realm.isRecommended = data.getBoolean( "isRecommended", false )
    // The ids come from the raw product JSON whose own isRecommended is true, so
    // [{id:"a",isRecommended:true},{id:"b"}] gives ["a"].
    shippingWeightV3Realm.recommendedProductIds = productsArray.objects()
        .filter { it.getBoolean( "isRecommended", false ) }
        .map { it.getString( "id" ) }
        .toRealmList()

    copyToRealm( shippingWeightV3Realm, WriteMode.ALL )
}
