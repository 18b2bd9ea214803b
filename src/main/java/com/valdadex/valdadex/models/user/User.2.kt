package com.valdadex.valdadex.models.user

import Dj.C0_2
import Dj.l_2
import Dj.w0_2
import Dj.z0_2
import Ml.o
import Qj.d_2
import Rj.f_2
import Rj.h_2
import io.realm.kotlin.internal.interop.A_2
import io.realm.kotlin.internal.interop.H_2
import io.realm.kotlin.internal.interop.T_2
import io.realm.kotlin.internal.interop.m_2
import kotlin.reflect.KClass
import util.TextUtils

/**
 * Realm-backed user model. Each getter reads from the realm when the object is managed and from
 * its own backing field when it is not, so the backing fields hold only values set before the
 * object was stored.
 */
open class User: h_2, z0_2 {

  private var _alias: String? = ""
  private var _firstName: String? = null
  private var _lastName: String? = null
  private var _fullName: String? = null
  private var _heroImage: String? = null
  private var _itemCount: Int = 0
  private var _freeShippingCostLimit: Int = 0
  private var _items: f_2<UserItemListing> = Cj.d_2.a<UserItemListing>()
  private var _availableShippingProviders: f_2<UserSettingsShippingProvider> = Cj.d_2.a<UserSettingsShippingProvider>()
  private var _favouriteId: Int = 0
  private var _combinedShippingDays: Int = 0
  private var _formattedSSN: String? = null
  private var _email: String? = null
  private var _birthDate: String? = null
  private var _hasFeeNetting: Boolean = false
  private var _infoUrl: String? = null
  private var _contactUrl: String? = null
  private var _hasIntegratedPayment: Boolean = false
  private var _hasShop: Boolean = false

  enum class Gender {
    FEMALE,
    MALE,
    NONE
  }

  // Null while the object is unmanaged; the getters then return the local fields
  // instead of reading the values from the realm.
  override var io_realm_kotlin_objectReference: C0_2<User>? = null
  /**
   * Unmanaged, this returns "" rather than null, because that is the default of _alias, unlike the
   * other string fields.
   */
  val alias: String?
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _alias
    // The property name passed to a0 must match the stored field name exactly. The same holds for
    // every getter below.
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("alias").f())
    // The null type tag is checked before the value is read as a string, so a stored null comes
    // back as Kotlin null.
    return if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().j()
  }
  val availableShippingProviders: f_2<UserSettingsShippingProvider>
    get() {
    // Unmanaged, this returns the local list itself, not one backed by the realm.
    val objectReference = io_realm_kotlin_objectReference ?: return _availableShippingProviders
    val elementClass: KClass<*> = UserSettingsShippingProvider::class
    val companion = Hj.d_2.a(elementClass)
    // A class with no realm companion is not a realm object, so it gets REALM_ANY if it is Rj.d_2
    // and PRIMITIVE otherwise.
    val operatorType = if (companion == null) {
      if (elementClass == Rj.d_2::class) l_2.REALM_ANY else l_2.PRIMITIVE
    } else {
      // Embedded element classes need EMBEDDED_OBJECT; every other realm class is read as a
      // REALM_OBJECT reference.
      if (companion.getIo_realm_kotlin_classKind() == d_2.EMBEDDED) l_2.EMBEDDED_OBJECT else l_2.REALM_OBJECT
    }
    return w0_2.x(w0_2.a, objectReference, objectReference.a0("availableShippingProviders"), elementClass,
        operatorType, false, false, 48, null)
  }
  val birthDate: String?
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _birthDate
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("birthDate").f())
    return if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().j()
  }
  val combinedShippingDays: Int
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _combinedShippingDays
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("combinedShippingDays").f())
    val number = if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().g()
    // A null stored value throws at the !! instead of giving 0. The same holds for the other Int
    // getters.
    return number!!.toInt()
  }
  val contactUrl: String?
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _contactUrl
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("contactUrl").f())
    return if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().j()
  }
  val email: String?
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _email
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("email").f())
    return if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().j()
  }
  val favouriteId: Int
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _favouriteId
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("favouriteId").f())
    val number = if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().g()
    return number!!.toInt()
  }
  val firstName: String?
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _firstName
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("firstName").f())
    return if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().j()
  }
  val formattedSSN: String?
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _formattedSSN
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("formattedSSN").f())
    return if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().j()
  }
  val freeShippingCostLimit: Int
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _freeShippingCostLimit
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("freeShippingCostLimit").f())
    val number = if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().g()
    return number!!.toInt()
  }
  val fullName: String?
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _fullName
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("fullName").f())
    return if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().j()
  }

  /**
   * Attempts to derive gender from SSN.
   * An even second to last digit of the SSN means female, an odd one male.
   */
  val gender: Gender
    get() {
    // A null SSN counts as length 0, so it takes the same NONE path as a short one.
    val length = formattedSSN?.length ?: 0
    // The SSN is only inspected when it has at least 8 characters. For an 11-character value the
    // character at index 9 is used.
    if (length < 8) return Gender.NONE

    // formattedSSN is read again here, so a managed object does a second realm read. If either
    // lookup in this chain yields null, the method falls through to NONE.
    formattedSSN?.let { o.u1(it, length - 2) }?.let { Ml.b_2.h(it) }?.let { digit ->

      return if (digit % 2 == 0) Gender.FEMALE else Gender.MALE
    }

    return Gender.NONE
  }
  val hasAnyRatingsAsSeller: Boolean
    get() {
    // A null sellerSummaries gives false, as does a list where no summary has a positive count.
    return sellerSummaries?.firstOrNull { it.count > 0 } != null
  }
  val hasFeeNetting: Boolean
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _hasFeeNetting
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("hasFeeNetting").f())
    val flag = if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().n()
    // A null stored value throws at the !! instead of giving false. The same holds for
    // hasIntegratedPayment and hasShop.
    return flag!!
  }
  val hasIntegratedPayment: Boolean
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _hasIntegratedPayment
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("hasIntegratedPayment").f())
    val flag = if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().n()
    return flag!!
  }
  val hasShop: Boolean
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _hasShop
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("hasShop").f())
    val flag = if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().n()
    return flag!!
  }
  val hasShopInfo: Boolean
    get() {
    // True as soon as any one of the three shop texts is non-empty.
    return !TextUtils.isEmpty(shopInfoText) || !TextUtils.isEmpty(shopContactText) || !TextUtils.isEmpty(shopTermsText)
  }
  val heroImage: String?
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _heroImage
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("heroImage").f())
    return if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().j()
  }
  /**
   * Same value as userId; there is no separate id field.
   */
  val id: Int
    get() {
        return userId
    }
  val infoUrl: String?
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _infoUrl
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("infoUrl").f())
    return if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().j()
  }
  val itemCount: Int
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _itemCount
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("itemCount").f())
    val number = if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().g()
    return number!!.toInt()
  }
  val items: f_2<UserItemListing>
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _items
    val elementClass: KClass<*> = UserItemListing::class
    val companion = Hj.d_2.a(elementClass)
    val operatorType = if (companion == null) {
      if (elementClass == Rj.d_2::class) l_2.REALM_ANY else l_2.PRIMITIVE
    } else {
      if (companion.getIo_realm_kotlin_classKind() == d_2.EMBEDDED) l_2.EMBEDDED_OBJECT else l_2.REALM_OBJECT
    }
    return w0_2.x(w0_2.a, objectReference, objectReference.a0("items"), elementClass, operatorType,
        false, false, 48, null)
  }
  val lastName: String?
    get() {
    val objectReference = io_realm_kotlin_objectReference ?: return _lastName
    val value = A_2.a.a0(m_2.a, objectReference.b(), objectReference.a0("lastName").f())
    return if (value.l() == T_2.RLM_TYPE_NULL.b()) null else H_2.a(value).f().j()
  }
}
