/*
 * Defines a Realm object model with three nullable stored properties: two strings, description and
 * type, and a timestamp in _date, which is exposed as a Date through date. Each accessor branches
 * on io_realm_kotlin_objectReference. While it is null, the object is unmanaged and the plain
 * backing field is used. Once it is set, reads and writes go through Realm's native interop,
 * located by property name. The companion gives Realm the class name, field map, schema and a
 * factory, which it uses to create and describe instances.
 */
package com.valdadex.valdadex.models.item

import app.realm.util.RealmInstantDelegates
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.types.ObjectId
import io.realm.kotlin.types.RealmInstant
import org.mongodb.kbson.BsonObjectId
import io.realm.kotlin.internal.RealmClassKind
import io.realm.kotlin.internal.ObjectIdValue
import io.realm.kotlin.internal.RealmAnyValue
import io.realm.kotlin.internal.RealmInstantImpl
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmTransportFactory
import io.realm.kotlin.internal.RealmObjectModel
import io.realm.kotlin.internal.RealmClassImpl
import io.realm.kotlin.internal.PropertySchemas
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.internal.RealmAnyTransport
import io.realm.kotlin.internal.RealmLongValue
import io.realm.kotlin.internal.RealmUuidValue
import java.util.Date
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * The no-argument constructor is required, because io_realm_kotlin_newInstance creates instances
 * by calling PurchaseShipmentEvent() with no arguments.
 */
public class PurchaseShipmentEvent() : RealmObject, RealmObjectInternal {
  /**
   * date has no storage of its own. Every read and write passes through _date, so the same managed
   * and unmanaged rules apply to it. RealmInstantDelegates.nullableInstant converts between Date
   * and RealmInstant.
   */
  public var date: Date? by RealmInstantDelegates.nullableInstant(this::_date)

  /**
   * The backing field only matters while the object is unmanaged. After the object is managed, the
   * getter and setter never touch it, so the value lives only in the Realm.
   */
  public var description: kotlin.String? = null
    get() {
      val reference = io_realm_kotlin_objectReference
      // A null reference means the object has not been copied into a Realm yet, so the plain field
      // value is returned.
      if (reference == null) {
        return field
      } else {
        // Managed object: read the value from the underlying Realm object
        @Suppress("INVISIBLE_MEMBER")
        val allocator = io.realm.kotlin.internal.interop.JvmMemAllocator
        @Suppress("INVISIBLE_MEMBER")
        val raw = io.realm.kotlin.internal.interop.RealmInterop.realm_get_value(allocator, reference.objectPointer(), reference.propertyInfo("description").key())
        @Suppress("INVISIBLE_MEMBER")
        val nullable = if (raw.getType() == io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL.nativeValue) null else raw

        if (nullable != null) {
          @Suppress("INVISIBLE_MEMBER")
          return io.realm.kotlin.internal.interop.RealmValue.a(nullable).f().j()
        } else return null
      }
    }
    set(value) {
      val reference = io_realm_kotlin_objectReference
      if (reference == null) {
        field = value
      } else {
        // Validity is checked before the key lookup and the write, so a write to an object that is
        // no longer valid fails here rather than further down.
        reference.checkValid()

        val key = reference.propertyInfo("description").key()
        val schema = reference.metadata()
        val primaryKey = schema.primaryKeyProperty()?.let { io.realm.kotlin.internal.interop.PropertyKey(it.key()) }
        // This compares this property's key with the class's primary key, if the class has one.
        // io_realm_kotlin_primaryKey is null for this class.
        val isPrimaryKey = primaryKey != null && io.realm.kotlin.internal.interop.PropertyKey.c(key, primaryKey)
        if (isPrimaryKey) {
          val property = schema.propertyByKey(primaryKey!!.key)
          // require(false) always throws IllegalArgumentException with this message. A property
          // that is the primary key therefore cannot be changed on a managed object.
          require(false) { "Cannot update primary key property '${reference.className()}.${property!!.name}'" }
        }

        @Suppress("INVISIBLE_MEMBER")
        val encoder = io.realm.kotlin.internal.interop.JvmMemTrackingAllocator()
        // Assigning null writes an explicit null transport, which clears the stored string instead
        // of skipping the write.
        if (value == null) {
          RealmObjectHelper.setValueTransportByKey(reference, key, encoder.nullTransport())
        } else {
          RealmObjectHelper.setValueTransportByKey(reference, key, encoder.stringTransport(value))
        }
        encoder.free()
      }
    }

  /**
   * Works exactly like description, but reads and writes the stored property named "type".
   */
  public var type: kotlin.String? = null
    get() {
      val reference = io_realm_kotlin_objectReference
      if (reference == null) {
        return field
      } else {
        // Managed object: read the value from the underlying Realm object
        @Suppress("INVISIBLE_MEMBER")
        val allocator = io.realm.kotlin.internal.interop.JvmMemAllocator
        @Suppress("INVISIBLE_MEMBER")
        val raw = io.realm.kotlin.internal.interop.RealmInterop.realm_get_value(allocator, reference.objectPointer(), reference.propertyInfo("type").key())
        @Suppress("INVISIBLE_MEMBER")
        val nullable = if (raw.getType() == io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL.nativeValue) null else raw

        if (nullable != null) {
          @Suppress("INVISIBLE_MEMBER")
          return io.realm.kotlin.internal.interop.RealmValue.a(nullable).f().j()
        } else return null
      }
    }
    set(value) {
      val reference = io_realm_kotlin_objectReference
      if (reference == null) {
        field = value
      } else {
        reference.checkValid()

        // Here the setter resolves its key by the name "type", so renaming the property means
        // changing both this string and the schema.
        val key = reference.propertyInfo("type").key()
        val schema = reference.metadata()
        val primaryKey = schema.primaryKeyProperty()?.let { io.realm.kotlin.internal.interop.PropertyKey(it.key()) }
        val isPrimaryKey = primaryKey != null && io.realm.kotlin.internal.interop.PropertyKey.c(key, primaryKey)
        if (isPrimaryKey) {
          val property = schema.propertyByKey(primaryKey!!.key)
          require(false) { "Cannot update primary key property '${reference.className()}.${property!!.name}'" }
        }

        @Suppress("INVISIBLE_MEMBER")
        val encoder = io.realm.kotlin.internal.interop.JvmMemTrackingAllocator()
        if (value == null) {
          RealmObjectHelper.setValueTransportByKey(reference, key, encoder.nullTransport())
        } else {
          RealmObjectHelper.setValueTransportByKey(reference, key, encoder.stringTransport(value))
        }
        encoder.free()
      }
    }

  /**
   * Holds the stored timestamp behind date. Because the column is named "_date", it is "_date",
   * not "date", that appears in the schema and the field map.
   */
  internal var _date: RealmInstant? = null
    get() {
      val reference = io_realm_kotlin_objectReference
      if (reference == null) {
        return field
      } else {
        // Managed object: read the value from the underlying Realm object
        @Suppress("INVISIBLE_MEMBER")
        val allocator = io.realm.kotlin.internal.interop.JvmMemAllocator
        @Suppress("INVISIBLE_MEMBER")
        val raw = io.realm.kotlin.internal.interop.RealmInterop.realm_get_value(allocator, reference.objectPointer(), reference.propertyInfo("_date").key())
        @Suppress("INVISIBLE_MEMBER")
        val nullable = if (raw.getType() == io.realm.kotlin.internal.interop.ValueType.RLM_TYPE_NULL.nativeValue) null else raw

        if (nullable != null) {
          @Suppress("INVISIBLE_MEMBER")
          val r = io.realm.kotlin.internal.interop.RealmValue.a(nullable).f()
          // The decoded native value is wrapped in RealmInstantImpl, so callers of _date, and of
          // date through the delegate, get a RealmInstant.
          return RealmInstantImpl(io.realm.kotlin.internal.interop.B_2.b(r))
        } else return null
      }
    }
    set(value) {
      val reference = io_realm_kotlin_objectReference
      if (reference == null) {
        field = value
      } else {
        reference.checkValid()

        val key = reference.propertyInfo("_date").key()
        val schema = reference.metadata()
        val primaryKey = schema.primaryKeyProperty()?.let { io.realm.kotlin.internal.interop.PropertyKey(it.key()) }
        val isPrimaryKey = primaryKey != null && io.realm.kotlin.internal.interop.PropertyKey.c(key, primaryKey)
        if (isPrimaryKey) {
          val property = schema.propertyByKey(primaryKey!!.key)
          require(false) { "Cannot update primary key property '${reference.className()}.${property!!.name}'" }
        }

        // The value is widened to Any? so the when below can dispatch on its runtime type. Null
        // takes the null-transport branch, and any value that matches no branch reaches else and
        // throws IllegalArgumentException.
        val realmValue: Any? = value
        @Suppress("INVISIBLE_MEMBER")
        val encoder = io.realm.kotlin.internal.interop.JvmMemTrackingAllocator()
        @Suppress("INVISIBLE_MEMBER")
        when(realmValue) {
          null -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.nullTransport())
          is String -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.stringTransport(realmValue))
          is ByteArray -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.byteArrayTransport(realmValue))
          is Long -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.longTransport(realmValue))
          is Boolean -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.booleanTransport(realmValue))
          is io.realm.kotlin.internal.interop.Timestamp -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.timestampTransport(realmValue))
          is Float -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.floatTransport(realmValue))
          is Double -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.doubleTransport(realmValue))
          is org.mongodb.kbson.BsonDecimal128 -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.decimal128Transport(realmValue))
          is BsonObjectId -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.objectIdTransport(realmValue.toByteArray()))
          is ObjectId -> {
            // The ObjectId is cast to ObjectIdValue to obtain its bytes. An ObjectId
            // implementation that is not an ObjectIdValue would throw ClassCastException here.
            val rc = realmValue as ObjectIdValue
            RealmObjectHelper.setValueTransportByKey(reference, key, encoder.objectIdTransport(rc.bytes()))
          }
          is RealmUuidValue -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.uuidTransport(realmValue.bytes()))
          is io.realm.kotlin.internal.interop.RealmObjectInterop -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.realmObjectTransport(realmValue))
          is RealmLongValue -> RealmObjectHelper.setValueTransportByKey(reference, key, encoder.longTransport(realmValue.get()))
          is RealmAnyTransport -> {
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
            val transport = when (realmValue.type) {
              RealmAnyTransport.RealmAnyType.OBJECT -> {
                val clazz = (realmValue as RealmAnyValue).clazz()
                if (clazz == RealmObjectModel::class) {
                  RealmTransportFactory.realmAnyConverter(reference.mediator(), reference.owner(), true)
                } else if (clazz == DynamicMutableRealmObject::class) {
                  RealmTransportFactory.realmAnyConverter(reference.mediator(), reference.owner(), true, true)
                } else {
                  RealmTransportFactory.realmAnyConverter(reference.mediator(), reference.owner())
                }
              }
              else -> {
                RealmTransportFactory.realmAnyConverter(reference.mediator(), reference.owner())
              }
            }
            RealmObjectHelper.setValueTransportByKey(reference, key, transport.toRealmValue(encoder, value))
          }
          else -> throw IllegalArgumentException("Unsupported value for transport: $value")
        }
        // The encoder is freed only after the setValueTransportByKey call chosen above has
        // returned.
        encoder.free()
      }
    }

  /**
   * Null until Realm attaches this object. Every accessor above branches on this field, so its
   * state decides whether values live in the fields or in the Realm.
   */
  override var io_realm_kotlin_objectReference: RealmObjectReference<PurchaseShipmentEvent>? = null

  /**
   * equals, hashCode and toString all go through RealmObjectHelper. This keeps equal objects
   * hashing alike, whether stored or not.
   */
  public override fun equals(other: kotlin.Any?): kotlin.Boolean = RealmObjectHelper.realmEquals(this, other)

  public override fun hashCode(): kotlin.Int = RealmObjectHelper.realmHashCode(this)

  public override fun toString(): kotlin.String = RealmObjectHelper.realmToString(this)
  /**
   * Realm reads this companion to learn the class's name, fields, schema, primary key and kind,
   * and to create new instances.
   */
  public companion object : RealmObjectCompanion {
    // This name must equal the name passed to ClassInfo.create in io_realm_kotlin_schema.
    public override val io_realm_kotlin_className: kotlin.String = "PurchaseShipmentEvent"

    // Keys are the stored property names and map to the Kotlin properties that read and write
    // them. date is absent because it is not stored itself.
    public override val io_realm_kotlin_fields: kotlin.collections.Map<kotlin.String, KMutableProperty1<PurchaseShipmentEvent, *>> = mapOf<kotlin.String, KMutableProperty1<PurchaseShipmentEvent, *>>("description" to PurchaseShipmentEvent::description, "_date" to PurchaseShipmentEvent::_date, "type" to PurchaseShipmentEvent::type)

    public override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.STANDARD

    // Null means the class has no primary key, which is why no setter expects to find one.
    public override val io_realm_kotlin_primaryKey: KMutableProperty1<PurchaseShipmentEvent, *>? = null

    public override fun io_realm_kotlin_schema(): RealmClassImpl {
      // Declares the three stored properties as single, non-collection values: description and
      // type as strings, and _date as a timestamp. The names must match the strings used in the
      // accessors.
      val properties = listOf(
        PropertySchemas.create("description",
            "",
            io.realm.kotlin.internal.interop.PropertyType.RLM_PROPERTY_TYPE_STRING,
            io.realm.kotlin.internal.interop.CollectionType.RLM_COLLECTION_TYPE_NONE,
            null,
            "",
            true,
            false,
            false,
            false)
        ,
        PropertySchemas.create("_date",
            "",
            io.realm.kotlin.internal.interop.PropertyType.RLM_PROPERTY_TYPE_TIMESTAMP,
            io.realm.kotlin.internal.interop.CollectionType.RLM_COLLECTION_TYPE_NONE,
            null,
            "",
            true,
            false,
            false,
            false)
        ,
        PropertySchemas.create("type",
            "",
            io.realm.kotlin.internal.interop.PropertyType.RLM_PROPERTY_TYPE_STRING,
            io.realm.kotlin.internal.interop.CollectionType.RLM_COLLECTION_TYPE_NONE,
            null,
            "",
            true,
            false,
            false,
            false)
        ,
      )
      return RealmClassImpl(
          io.realm.kotlin.internal.interop.ClassInfo.create("PurchaseShipmentEvent", null, 3, false, false),
          properties)
    }

    // Returns a new unmanaged instance, whose fields hold all values until Realm sets its object
    // reference.
    public override fun io_realm_kotlin_newInstance(): kotlin.Any = PurchaseShipmentEvent()

    public override val io_realm_kotlin_class: KClass<PurchaseShipmentEvent> = PurchaseShipmentEvent::class
  }
}
