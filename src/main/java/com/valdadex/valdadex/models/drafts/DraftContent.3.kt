package com.valdadex.valdadex.models.drafts

import collections.ListFactory
import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import io.realm.kotlin.internal.interop.A_2
import io.realm.kotlin.internal.interop.P_2
import io.realm.kotlin.internal.interop.n_2
import kotlin.reflect.KClass
import model.ObjectKind
import objects.ElementKind
import objects.ManagedList
import objects.ObjectHelper
import objects.RealmModel
import objects.RealmObjectReference
import policy.WriteMode
import schema.ClassInfoLookup
import types.BankIdEvent
import types.RealmAnyTransport
import types.RealmList

// Setters of the persisted draft fields: each one stores the value directly while the object
// is unmanaged, and otherwise writes it through the Realm object reference, refusing to
// change the primary key.
open class DraftContent : BankIdEvent, RealmModel {
    /**
     * List fields start as empty lists rather than null, and their setters accept only non-null
     * lists. Only the element types are nullable.
     */
    private var donations: RealmList<Donation?> = ListFactory.create()
    private var dontDelete: Boolean = false
    private var durationDays: Int = 0
    private var endHour: String? = null
    private var hasEndHour: Boolean = false
    private var isHasReserve: Boolean = false
    private var highlighted: Boolean = false
    private var imageClassification: String? = null
    private var images: RealmList<DraftImage?> = ListFactory.create()
    /**
     * The two metric fields are nullable and start as null, while the Int and Boolean fields start
     * at 0 and false.
     */
    private var metricTitleAndDescriptionProcessingDuration: Double? = null
    private var metricTitleAndDescriptionProcessingImagesCount: Int? = null
    private var myOwnReferenceEnabled: Boolean = false
    private var openingBid: Int = 0
    private var paymentMethods: RealmList<DraftPayment?> = ListFactory.create()

    /**
     * When unmanaged, the field takes the given list object itself. When managed, the stored list
     * keeps its identity and only its contents are replaced.
     */
    fun setDonations(donations: RealmList<Donation?>) {
        // The property is copied to a local once, so the null check and the managed branch use the
        // same reference. Kotlin cannot smart-cast the mutable overridden property itself.
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.donations = donations
        } else {
            // The same update policy is used for every element written into the list.
            val updatePolicy = WriteMode.ALL
            val elementClass: KClass<*> = Donation::class
            val companion = ClassInfoLookup.companionOf(elementClass)
            // With no companion, RealmAnyTransport maps to REALM_ANY and any other class to
            // PRIMITIVE. With a companion, the EMBEDDED class kind maps to EMBEDDED_OBJECT and
            // every other kind to REALM_OBJECT.
            val elementKind = if (companion == null) {
                if (elementClass == RealmAnyTransport::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ObjectKind.EMBEDDED) ElementKind.EMBEDDED_OBJECT else ElementKind.REALM_OBJECT
            }
            val managedList = ObjectHelper.getList(
                objectReference,
                objectReference.propertyInfoOrThrow("donations"),
                elementClass,
                elementKind
            )
            // Only rewrite the stored list when the new value is not that same managed list
            if (donations !is ManagedList<*> || !A_2.P(managedList.nativePointer, donations.nativePointer)) {
                // Clearing comes before the insert, so the new elements replace the old ones
                // instead of following them. This is also why the same-list case is skipped:
                // clearing that list would empty the source before insertAll reads it, and the
                // property would end up empty.
                managedList.clear()
                // After clear() the size is 0, so insertion starts at index 0 and keeps the order
                // of the given list. A new empty LinkedHashMap is passed on every call.
                managedList.operator.insertAll(managedList.size, donations, updatePolicy, LinkedHashMap())
            }
        }
    }

    fun setDontDelete(dontDelete: Boolean) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.dontDelete = dontDelete
        } else {
            // This is called before the key and metadata are read, so every lookup and write below
            // runs only after it returns.
            objectReference.checkValid()
            // The string must match the stored property name, because propertyInfoOrThrow gets no
            // fallback name.
            val key = objectReference.propertyInfoOrThrow("dontDelete").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            // A write to the primary key throws IllegalArgumentException before anything is
            // written. The message reads "Cannot update primary key property
            // '<className>.<name>'".
            if (primaryKey != null && key == primaryKey) {
                // The key comes from the metadata's own primary key property, so looking it up
                // again is expected to succeed. If it returned null, the !! would throw
                // NullPointerException instead.
                val name = metadata.propertyByKey(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.className + "." + name + "'"
                )
            }
            // A new n_2 is created for each write, and c() is called on it after the single
            // setValueTransport call.
            val allocator = n_2()
            if ((dontDelete as Any) is ByteArray) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.p(dontDelete as ByteArray))
            } else {
                ObjectHelper.setValueTransport(objectReference, key, allocator.h(dontDelete))
            }
            allocator.c()
        }
    }

    fun setDurationDays(durationDays: Int) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.durationDays = durationDays
        } else {
            // The Int is widened to Long for the write, and every Int fits. For example, -5 stays
            // -5 and 2147483647 stays 2147483647, so no value is clipped.
            val longValue: Long = durationDays.toLong()
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("durationDays").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.className + "." + name + "'"
                )
            }
            val allocator = n_2()
            if ((longValue as Any) is ByteArray) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.p(longValue as ByteArray))
            } else {
                ObjectHelper.setValueTransport(objectReference, key, allocator.m(longValue))
            }
            allocator.c()
        }
    }

    fun setEndHour(endHour: String?) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.endHour = endHour
        } else {
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("endHour").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.className + "." + name + "'"
                )
            }
            val allocator = n_2()
            // A null endHour takes its own allocator call instead of the string one, so it is
            // stored as null and not as text.
            if (endHour == null) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.i())
            } else {
                ObjectHelper.setValueTransport(objectReference, key, allocator.d(endHour))
            }
            allocator.c()
        }
    }

    fun setHasEndHour(hasEndHour: Boolean) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.hasEndHour = hasEndHour
        } else {
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("hasEndHour").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.className + "." + name + "'"
                )
            }
            val allocator = n_2()
            if ((hasEndHour as Any) is ByteArray) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.p(hasEndHour as ByteArray))
            } else {
                ObjectHelper.setValueTransport(objectReference, key, allocator.h(hasEndHour))
            }
            allocator.c()
        }
    }

    fun setHasReserve(isHasReserve: Boolean) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.isHasReserve = isHasReserve
        } else {
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("isHasReserve").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.className + "." + name + "'"
                )
            }
            val allocator = n_2()
            if ((isHasReserve as Any) is ByteArray) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.p(isHasReserve as ByteArray))
            } else {
                ObjectHelper.setValueTransport(objectReference, key, allocator.h(isHasReserve))
            }
            allocator.c()
        }
    }

    fun setHighlighted(highlighted: Boolean) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.highlighted = highlighted
        } else {
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("highlighted").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.className + "." + name + "'"
                )
            }
            val allocator = n_2()
            if ((highlighted as Any) is ByteArray) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.p(highlighted as ByteArray))
            } else {
                ObjectHelper.setValueTransport(objectReference, key, allocator.h(highlighted))
            }
            allocator.c()
        }
    }

    fun setImageClassification(imageClassification: String?) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.imageClassification = imageClassification
        } else {
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("imageClassification").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.className + "." + name + "'"
                )
            }
            val allocator = n_2()
            // As with endHour, a null classification is written through the separate null call.
            if (imageClassification == null) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.i())
            } else {
                ObjectHelper.setValueTransport(objectReference, key, allocator.d(imageClassification))
            }
            allocator.c()
        }
    }

    /**
     * This follows the same rules as setDonations: the field is replaced only when unmanaged, and
     * otherwise the stored images list has its contents rewritten in place.
     */
    fun setImages(images: RealmList<DraftImage?>) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.images = images
        } else {
            val updatePolicy = WriteMode.ALL
            val elementClass: KClass<*> = DraftImage::class
            val companion = ClassInfoLookup.companionOf(elementClass)
            val elementKind = if (companion == null) {
                if (elementClass == RealmAnyTransport::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ObjectKind.EMBEDDED) ElementKind.EMBEDDED_OBJECT else ElementKind.REALM_OBJECT
            }
            val managedList = ObjectHelper.getList(
                objectReference,
                objectReference.propertyInfoOrThrow("images"),
                elementClass,
                elementKind
            )
            // Only rewrite the stored list when the new value is not that same managed list
            if (images !is ManagedList<*> || !A_2.P(managedList.nativePointer, images.nativePointer)) {
                managedList.clear()
                managedList.operator.insertAll(managedList.size, images, updatePolicy, LinkedHashMap())
            }
        }
    }

    /**
     * Null means the object is unmanaged and every setter assigns the private field. Once this is
     * set, setters write through the reference and no longer assign the private fields.
     */
    override var io_realm_kotlin_objectReference: RealmObjectReference<*>? = null

    fun setMetricTitleAndDescriptionProcessingDuration(metricTitleAndDescriptionProcessingDuration: Double?) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.metricTitleAndDescriptionProcessingDuration = metricTitleAndDescriptionProcessingDuration
        } else {
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("metricTitleAndDescriptionProcessingDuration").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.className + "." + name + "'"
                )
            }
            val allocator = n_2()
            // Null is tested first because the "as Any" casts in the later branches would throw on
            // a null value.
            if (metricTitleAndDescriptionProcessingDuration == null) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.i())
            } else if ((metricTitleAndDescriptionProcessingDuration as Any) is ByteArray) {
                ObjectHelper.setValueTransport(
                    objectReference, key,
                    allocator.p(metricTitleAndDescriptionProcessingDuration as ByteArray)
                )
            } else if ((metricTitleAndDescriptionProcessingDuration as Any) is P_2) {
                ObjectHelper.setValueTransport(
                    objectReference, key,
                    allocator.f(metricTitleAndDescriptionProcessingDuration as P_2)
                )
            } else {
                ObjectHelper.setValueTransport(objectReference, key, allocator.e(metricTitleAndDescriptionProcessingDuration))
            }
            allocator.c()
        }
    }

    fun setMetricTitleAndDescriptionProcessingImagesCount(metricTitleAndDescriptionProcessingImagesCount: Int?) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.metricTitleAndDescriptionProcessingImagesCount = metricTitleAndDescriptionProcessingImagesCount
        } else {
            // The count is widened to Long before the write, and null stays null through the safe
            // call. For example, 12 becomes 12L.
            val longValue: Long? = metricTitleAndDescriptionProcessingImagesCount?.toLong()
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("metricTitleAndDescriptionProcessingImagesCount").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.className + "." + name + "'"
                )
            }
            val allocator = n_2()
            // A null count must be caught here, before the "as Any" cast below, which throws on
            // null.
            if (longValue == null) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.i())
            } else if ((longValue as Any) is ByteArray) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.p(longValue as ByteArray))
            } else {
                ObjectHelper.setValueTransport(objectReference, key, allocator.m(longValue))
            }
            allocator.c()
        }
    }

    fun setMyOwnReferenceEnabled(myOwnReferenceEnabled: Boolean) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.myOwnReferenceEnabled = myOwnReferenceEnabled
        } else {
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("myOwnReferenceEnabled").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.className + "." + name + "'"
                )
            }
            val allocator = n_2()
            if ((myOwnReferenceEnabled as Any) is ByteArray) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.p(myOwnReferenceEnabled as ByteArray))
            } else {
                ObjectHelper.setValueTransport(objectReference, key, allocator.h(myOwnReferenceEnabled))
            }
            allocator.c()
        }
    }

    fun setOpeningBid(openingBid: Int) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.openingBid = openingBid
        } else {
            // The bid is widened to Long the same way, so an opening bid of 150 is written as
            // 150L.
            val longValue: Long = openingBid.toLong()
            objectReference.checkValid()
            val key = objectReference.propertyInfoOrThrow("openingBid").key
            val metadata = objectReference.metadata
            val primaryKey = metadata.primaryKeyProperty?.key
            if (primaryKey != null && key == primaryKey) {
                val name = metadata.propertyByKey(primaryKey)!!.name
                throw IllegalArgumentException(
                    "Cannot update primary key property '" + objectReference.className + "." + name + "'"
                )
            }
            val allocator = n_2()
            if ((longValue as Any) is ByteArray) {
                ObjectHelper.setValueTransport(objectReference, key, allocator.p(longValue as ByteArray))
            } else {
                ObjectHelper.setValueTransport(objectReference, key, allocator.m(longValue))
            }
            allocator.c()
        }
    }

    /**
     * This follows the same rules as setDonations, applied to the stored paymentMethods list.
     */
    fun setPaymentMethods(paymentMethods: RealmList<DraftPayment?>) {
        val objectReference = io_realm_kotlin_objectReference
        if (objectReference == null) {
            this.paymentMethods = paymentMethods
        } else {
            val updatePolicy = WriteMode.ALL
            val elementClass: KClass<*> = DraftPayment::class
            val companion = ClassInfoLookup.companionOf(elementClass)
            val elementKind = if (companion == null) {
                if (elementClass == RealmAnyTransport::class) ElementKind.REALM_ANY else ElementKind.PRIMITIVE
            } else {
                if (companion.io_realm_kotlin_classKind == ObjectKind.EMBEDDED) ElementKind.EMBEDDED_OBJECT else ElementKind.REALM_OBJECT
            }
            val managedList = ObjectHelper.getList(
                objectReference,
                objectReference.propertyInfoOrThrow("paymentMethods"),
                elementClass,
                elementKind
            )
            // Only rewrite the stored list when the new value is not that same managed list
            if (paymentMethods !is ManagedList<*> || !A_2.P(managedList.nativePointer, paymentMethods.nativePointer)) {
                managedList.clear()
                managedList.operator.insertAll(managedList.size, paymentMethods, updatePolicy, LinkedHashMap())
            }
        }
    }
}
