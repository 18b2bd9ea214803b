package com.valdadex.valdadex.models.item

import Aj.m_2
import Cj.c_2
import Dj.F0_2
import Dj.O0_2
import Dj.O_2
import Dj.P_2
import Dj.l_2
import Dj.w0_2
import Dj.z0_2
import Rj.a_2
import Rj.e_2
import Rj.f_2
import Rj.h_2
import com.valdadex.valdadex.models.user.User
import app.realm.util.RealmInstantDelegates
import io.realm.kotlin.internal.interop.A_2
import io.realm.kotlin.internal.interop.n_2
import java.util.Date
import java.util.LinkedHashMap
import kotlin.reflect.KClass

// While the object is managed by Realm, the setters write through to the managed
// object (primary key properties can't be changed there); otherwise they set the field.
open class ItemListing() : h_2, z0_2 {

    private var isSecondLastSearch: Boolean = false

    private var isSoldViaPurchaseOffer: Boolean = false

    private var reservePrice: Int = 0

    private var restartedChildId: Int = 0

    private var restartedId: Int = 0

    private var seller: User? = null

    private var shippingOptions: f_2<ShippingMethod> =
        Cj.d_2.a()

    private var shippingTerms: String? = null

    private var shippingText: String? = null

    private var showsMoreFromSameCampaign: Boolean = false

    private var stateString: String? = null

    private var tag: String? = null

    private var transaction: Purchase? = null

    private var titles: e_2<String> =
        c_2.a()


    public fun setReservePrice(newReservePrice: Int) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            reservePrice = newReservePrice
        } else {
            // The stored integer is a Long, so the Int is widened first. Every Int fits exactly;
            // for example, -1 is stored as -1.
            val value = newReservePrice.toLong()
            objectReference.c()
            val propertyKey = objectReference.a0("reservePrice").f()
            val metadata = objectReference.p()
            val primaryKey = metadata.f()?.f()
            // A primary key can't change on a managed object. The check runs before anything is
            // written, so a rejected call leaves the stored value as it was.
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.d(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.k() + "." + primaryKeyName + "'"
                )
            }
            val allocator = n_2()
            w0_2.C(objectReference, propertyKey, allocator.m(value))
            allocator.c()
        }
    }

    public fun setRestartedChildId(newRestartedChildId: Int) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            restartedChildId = newRestartedChildId
        } else {
            // Widened to Long for the same reason as reservePrice, with no loss for any Int value.
            val value = newRestartedChildId.toLong()
            objectReference.c()
            val propertyKey = objectReference.a0("restartedChildId").f()
            val metadata = objectReference.p()
            val primaryKey = metadata.f()?.f()
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.d(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.k() + "." + primaryKeyName + "'"
                )
            }
            val allocator = n_2()
            w0_2.C(objectReference, propertyKey, allocator.m(value))
            allocator.c()
        }
    }

    public fun setRestartedId(newRestartedId: Int) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            restartedId = newRestartedId
        } else {
            // Widened to Long for the same reason as reservePrice, with no loss for any Int value.
            val value = newRestartedId.toLong()
            objectReference.c()
            val propertyKey = objectReference.a0("restartedId").f()
            val metadata = objectReference.p()
            val primaryKey = metadata.f()?.f()
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.d(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.k() + "." + primaryKeyName + "'"
                )
            }
            val allocator = n_2()
            w0_2.C(objectReference, propertyKey, allocator.m(value))
            allocator.c()
        }
    }

    public fun setSearchResultOrigin(searchResultOrigin: SearchResultOrigin?) {
        // Only the enum constant's name is stored, and null clears it. Renaming a
        // SearchResultOrigin constant changes the string that gets written.
        setSearchResultOriginString(searchResultOrigin?.name)
    }

    public fun setSecondLastSearch(newIsSecondLastSearch: Boolean) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            isSecondLastSearch = newIsSecondLastSearch
        } else {
            // The flag is passed as a Boolean? to the allocator, but it is never null here, so
            // false is written as false.
            val value: Boolean? = newIsSecondLastSearch
            objectReference.c()
            val propertyKey = objectReference.a0("isSecondLastSearch").f()
            val metadata = objectReference.p()
            val primaryKey = metadata.f()?.f()
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.d(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.k() + "." + primaryKeyName + "'"
                )
            }
            val allocator = n_2()
            w0_2.C(objectReference, propertyKey, allocator.h(value))
            allocator.c()
        }
    }

    public fun setSeller(newSeller: User?) {
        var value: a_2? = newSeller
        val objectReference = io_realm_kotlin_objectReference
        // An unmanaged listing just keeps the reference. Nothing is imported until the listing
        // itself is copied into Realm.
        if (objectReference == null) {
            seller = newSeller
        } else {
            val updatePolicy = m_2.ALL
            val cache = LinkedHashMap<a_2, a_2>()
            objectReference.c()
            val propertyKey = objectReference.a0("seller").f()
            objectReference.c()
            val mediator = objectReference.n()
            val owner = objectReference.r()
            if (newSeller != null) {
                val existingReference = F0_2.d(newSeller)
                if (existingReference != null) {
                    // A seller that is already managed must come from the same owner as this
                    // listing. One from another version or context is rejected rather than linked.
                    if (existingReference.r() != owner) {
                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    }
                } else {
                    // A seller that isn't managed is first copied into this listing's owner with
                    // update policy ALL. The copy is what gets linked, not newSeller itself, so
                    // later changes to newSeller don't reach the stored seller.
                    value = O0_2.a(mediator, owner.F(), newSeller, updatePolicy, cache)
                }
            } else {
                value = null
            }
            // This is null only when newSeller was null, in which case the seller link is cleared.
            val valueReference = if (value != null) F0_2.d(value) else null
            val allocator = n_2()
            w0_2.C(objectReference, propertyKey, allocator.l(valueReference))
            allocator.c()
        }
    }

    public fun setShippingOptions(newShippingOptions: f_2<ShippingMethod>) {
        val objectReference = io_realm_kotlin_objectReference
        // An unmanaged listing keeps the given list object itself, not a copy, so later changes to
        // that list show up here.
        if (objectReference == null) {
            shippingOptions = newShippingOptions
        } else {
            val updatePolicy = m_2.ALL
            val cache = LinkedHashMap<a_2, a_2>()
            val elementClass: KClass<*> = ShippingMethod::class
            val companion = Hj.d_2.a(elementClass)
            // The element type picks the list operator. A class with no companion is a value type:
            // RealmAny if it is Rj.d_2, otherwise a primitive. A class with a companion becomes an
            // embedded or an ordinary object by its class kind.
            val operatorType = if (companion == null) {
                if (elementClass == Rj.d_2::class) l_2.REALM_ANY else l_2.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == Qj.d_2.EMBEDDED) l_2.EMBEDDED_OBJECT else l_2.REALM_OBJECT
            }
            val managedList = w0_2.x(
                objectReference, objectReference.a0("shippingOptions"), elementClass, operatorType
            )
            // Skip the copy when the same managed list is assigned again
            if (newShippingOptions !is P_2<*> || !A_2.P(managedList.c0(), newShippingOptions.c0())) {
                // The identity check above must come first. Clearing the managed list before
                // copying means that assigning the list to itself would empty the source too,
                // leaving nothing to copy back.
                managedList.clear()
                // The insert position is managedList.size, which is 0 right after the clear, so
                // the new elements start at the front in their given order. Every element is
                // written with update policy ALL, and one cache is shared across the whole copy.
                managedList.d0().f(managedList.size, newShippingOptions, updatePolicy, cache)
            }
        }
    }

    public fun setShippingTerms(newShippingTerms: String?) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            shippingTerms = newShippingTerms
        } else {
            objectReference.c()
            val propertyKey = objectReference.a0("shippingTerms").f()
            val metadata = objectReference.p()
            val primaryKey = metadata.f()?.f()
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.d(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.k() + "." + primaryKeyName + "'"
                )
            }
            val allocator = n_2()
            // A null argument is written as an explicit null, which clears the column rather than
            // storing some placeholder string.
            if (newShippingTerms == null) {
                w0_2.C(objectReference, propertyKey, allocator.i())
            } else {
                w0_2.C(objectReference, propertyKey, allocator.d(newShippingTerms))
            }
            allocator.c()
        }
    }

    public fun setShippingText(newShippingText: String?) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            shippingText = newShippingText
        } else {
            objectReference.c()
            val propertyKey = objectReference.a0("shippingText").f()
            val metadata = objectReference.p()
            val primaryKey = metadata.f()?.f()
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.d(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.k() + "." + primaryKeyName + "'"
                )
            }
            val allocator = n_2()
            // A null argument clears the stored text with an explicit null value.
            if (newShippingText == null) {
                w0_2.C(objectReference, propertyKey, allocator.i())
            } else {
                w0_2.C(objectReference, propertyKey, allocator.d(newShippingText))
            }
            allocator.c()
        }
    }

    public fun setShowsMoreFromSameCampaign(newShowsMoreFromSameCampaign: Boolean) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            showsMoreFromSameCampaign = newShowsMoreFromSameCampaign
        } else {
            val value: Boolean? = newShowsMoreFromSameCampaign
            objectReference.c()
            val propertyKey = objectReference.a0("showsMoreFromSameCampaign").f()
            val metadata = objectReference.p()
            val primaryKey = metadata.f()?.f()
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.d(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.k() + "." + primaryKeyName + "'"
                )
            }
            val allocator = n_2()
            w0_2.C(objectReference, propertyKey, allocator.h(value))
            allocator.c()
        }
    }

    public fun setSoldViaPurchaseOffer(newIsSoldViaPurchaseOffer: Boolean) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            isSoldViaPurchaseOffer = newIsSoldViaPurchaseOffer
        } else {
            val value: Boolean? = newIsSoldViaPurchaseOffer
            objectReference.c()
            val propertyKey = objectReference.a0("isSoldViaPurchaseOffer").f()
            val metadata = objectReference.p()
            val primaryKey = metadata.f()?.f()
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.d(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.k() + "." + primaryKeyName + "'"
                )
            }
            val allocator = n_2()
            w0_2.C(objectReference, propertyKey, allocator.h(value))
            allocator.c()
        }
    }

    var startDate: Date? by RealmInstantDelegates.nullableInstant(
        accessor = { this },
    )

    public fun setStateString(newStateString: String?) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            stateString = newStateString
        } else {
            objectReference.c()
            val propertyKey = objectReference.a0("stateString").f()
            val metadata = objectReference.p()
            val primaryKey = metadata.f()?.f()
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.d(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.k() + "." + primaryKeyName + "'"
                )
            }
            val allocator = n_2()
            // A null argument clears the stored state string with an explicit null value.
            if (newStateString == null) {
                w0_2.C(objectReference, propertyKey, allocator.i())
            } else {
                w0_2.C(objectReference, propertyKey, allocator.d(newStateString))
            }
            allocator.c()
        }
    }

    public fun setTag(newTag: String?) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            tag = newTag
        } else {
            objectReference.c()
            val propertyKey = objectReference.a0("tag").f()
            val metadata = objectReference.p()
            val primaryKey = metadata.f()?.f()
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyName = metadata.d(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.k() + "." + primaryKeyName + "'"
                )
            }
            val allocator = n_2()
            // A null argument clears the stored tag with an explicit null value.
            if (newTag == null) {
                w0_2.C(objectReference, propertyKey, allocator.i())
            } else {
                w0_2.C(objectReference, propertyKey, allocator.d(newTag))
            }
            allocator.c()
        }
    }

    public fun setTitles(newTitles: e_2<String>) {
        val objectReference = io_realm_kotlin_objectReference
        // An unmanaged listing keeps the given collection object itself, not a copy.
        if (objectReference == null) {
            titles = newTitles
        } else {
            val updatePolicy = m_2.ALL
            val cache = LinkedHashMap<a_2, a_2>()
            val elementClass: KClass<*> = String::class
            val companion = Hj.d_2.a(elementClass)
            val propertyMetadata = objectReference.a0("titles")
            // Same operator choice as for shippingOptions. Here, though, the embedded or ordinary
            // object decision for a class with a companion comes from the class metadata looked up
            // through the owner, and a missing entry throws on the non-null assertion.
            val operatorType = if (companion == null) {
                if (elementClass == Rj.d_2::class) l_2.REALM_ANY else l_2.PRIMITIVE
            } else {
                val classMetadata = objectReference.r().u().a(propertyMetadata.g())!!
                if (!classMetadata.i()) l_2.REALM_OBJECT else l_2.EMBEDDED_OBJECT
            }
            val managedTitles = w0_2.v(objectReference, propertyMetadata, elementClass, operatorType)
            // Skip the copy when the same managed collection is assigned again
            if (newTitles !is O_2<*> || !A_2.P(managedTitles.f(), newTitles.f())) {
                // The identity check above must come first. Clearing before copying means that
                // assigning the managed collection to itself would also empty the source, so the
                // property would end up empty.
                managedTitles.clear()
                managedTitles.g().i(newTitles, updatePolicy, cache)
            }
        }
    }

    public fun setTransaction(newTransaction: Purchase?) {
        var value: a_2? = newTransaction
        val objectReference = io_realm_kotlin_objectReference
        // An unmanaged listing keeps the given Purchase directly; the owner and outdated-object
        // checks only apply once the listing is managed.
        if (objectReference == null) {
            transaction = newTransaction
        } else {
            val updatePolicy = m_2.ALL
            val cache = LinkedHashMap<a_2, a_2>()
            objectReference.c()
            val propertyKey = objectReference.a0("transaction").f()
            objectReference.c()
            val mediator = objectReference.n()
            val owner = objectReference.r()
            if (newTransaction != null) {
                val existingReference = F0_2.d(newTransaction)
                if (existingReference != null) {
                    // A managed transaction from a different owner is refused. Use findLatest to
                    // get the version that belongs to this context before assigning it.
                    if (existingReference.r() != owner) {
                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    }
                } else {
                    // An unmanaged transaction is imported into this owner first. The link points
                    // at the imported copy, not at newTransaction.
                    value = O0_2.a(mediator, owner.F(), newTransaction, updatePolicy, cache)
                }
            } else {
                value = null
            }
            val valueReference = if (value != null) F0_2.d(value) else null
            val allocator = n_2()
            w0_2.C(objectReference, propertyKey, allocator.l(valueReference))
            allocator.c()
        }
    }
}
