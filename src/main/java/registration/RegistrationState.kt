/*
 * Holds the registration form's state as an immutable value and saves it to an Android Parcel so
 * it can be restored. Each field's text and error live in fieldMap, and updates return a new copy
 * through updateField and the reducer classes. Country, the social login session and the
 * address-form flag decide which fields getFields shows and which labels appear. toUserDto trims
 * the field values into the request object and fills in the ids and tokens of the linked provider.
 * writeToParcel and CREATOR must write and read the values in exactly the same order.
 */
package registration

import android.os.Parcel
import android.os.Parcelable
import app.data.Countries
import app.data.CountryData
import app.extensions.normalizeDate
import com.valdadex.valdadex.data.entities.valdadex.registration.AddressDto
import com.valdadex.valdadex.data.entities.valdadex.registration.UserDto
import com.valdadex.valdadex.screens.login.LoginCredentials
import com.valdadex.valdadex.screens.login.LoginCredentials.AuthProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.parcelize.parcelableCreator

data class RegistrationState(
  val fieldMap: Map<RegistrationField, FieldState> = emptyMap(),
  val userCountry: CountryData = Countries.getDefaultCountry(),
  val phoneCountry: CountryData = Countries.getDefaultCountry(),
  val phoneNumberPlaceholder: String = "",
  val isTermsChecked: Boolean = false,
  val isOffersChecked: Boolean = true,
  val isLoading: Boolean = false,
  val showAddressForm: Boolean = false,
  val connectSocialSession: LoginCredentials? = null,
  val aliasSuggestions: List<String> = emptyList(),
  val isAliasFocused: Boolean = false,
) : Parcelable {
  /**
   * Built once from aliasSuggestions when the object is constructed, so every copy and every
   * restored instance rebuilds it; it is not written to the parcel itself.
   */
  val immutableAliasSuggestions: ImmutableList<String> = aliasSuggestions.toPersistentList()

  val phoneLength: Int
    get() = phoneCountry.phoneCode.toInt()

  val phoneCountryLabel: String
    get() = phoneCountry.countryCode.uppercase() + " " +
        phoneCountry.phoneCodeWithPlus

  private fun getFieldText(
    field: RegistrationField
  ): String? {
    return fieldMap[field]?.value
  }

  /**
   * A field with no map entry gets a fresh default FieldState, which is not stored in the map.
   */
  fun getFieldState(field: RegistrationField): FieldState =
    fieldMap[field] ?: FieldState()

  fun getFieldValueOrEmpty(field: RegistrationField): String {
    return getFieldText(field) ?: ""
  }

  /**
   * Returns null when the field has no entry, so the matching UserDto property stays null rather
   * than becoming empty.
   */
  fun getTrimmedFieldValue(field: RegistrationField): String? {
    return getFieldText(field)?.trim()
  }

  private fun visibleFields(): List<RegistrationField> =
    if (showAddressForm) {
      RegistrationFields.contactFields + RegistrationFields.nameAddressFields
    } else {
      RegistrationFields.contactFields
    }

  /**
   * Swedish users see contactFields, plus nameAddressFields only while showAddressForm is true;
   * everyone else sees RegistrationFields.visibleFields. Email is then removed when any social
   * session exists, and Ssn is removed for Klarna. For example, a Swedish user with no address
   * form and a Klarna session sees contactFields without Email and Ssn.
   */
  fun getFields(): List<RegistrationField> {
    val baseFields = if (isSwedish) {
      visibleFields()
    } else {
      RegistrationFields.visibleFields
    }

    return baseFields
      .filterNot { field ->
        field == RegistrationField.Email && hasSocialSession
      }
      .filterNot { field ->
        field == RegistrationField.Ssn && isKlarna
      }
  }

  val hasSocialSession: Boolean
    get() = connectSocialSession != null

  /**
   * Compares with lowercase "se", while toUserDto and phoneCountryLabel send the code in
   * uppercase.
   */
  val isSwedish: Boolean
    get() = userCountry.countryCode == "se"

  val isNotSwedish: Boolean
    get() = !isSwedish

  val isKlarna: Boolean
    get() = connectSocialSession?.socialType == AuthProvider.KLARNA

  val canSubmit: Boolean
    get() = isTermsChecked && !isLoading

  val loginLabel: String
    get() {
      // With no session the label is "Password"; a provider that is not listed gives an empty
      // string.
      val login = connectSocialSession ?: return "Password"
      return when (login.socialType) {
        AuthProvider.FACEBOOK -> "Logged in with Facebook"
        AuthProvider.APPLE -> "Logged in with Apple"
        AuthProvider.GOOGLE -> "Logged in with Google"
        AuthProvider.KLARNA -> "Logged in with Klarna"
        else -> ""
      }
    }

  val personTypeLabel: String
    get() = if (isSwedish) {
      "swedish private"
    } else {
      "foreign private"
    }

  fun isFieldVisible(field: RegistrationField): Boolean {
    return getFields().contains(field)
  }

  /**
   * Copies into a new LinkedHashMap so the current state's map is left unchanged; a field not yet
   * present is added at the end of the insertion order.
   */
  fun updateField(
    field: RegistrationField,
    reducer: FieldState.() -> FieldState,
  ): RegistrationState {
    val updatedFieldMap = LinkedHashMap(fieldMap)
    updatedFieldMap[field] = reducer(getFieldState(field))
    return copy(fieldMap = updatedFieldMap)
  }

  /**
   * A null text is stored as an empty string.
   */
  fun withFieldText(
    field: RegistrationField,
    text: String?
  ): RegistrationState = updateField(field, SetValueReducer(text)::reduce)

  /**
   * The field is marked to show its error even when error is null, in which case an empty string
   * is stored.
   */
  fun withFieldError(
    field: RegistrationField,
    error: String?
  ): RegistrationState = updateField(field, SetErrorReducer(error)::reduce)

  /**
   * Non-Swedish users never get a highlight; Swedish users do for any name or address field, or
   * for the AddressDetailsRequired error on any field.
   */
  fun shouldHighlightField(
    errorField: RegistrationField,
    error: String?
  ): Boolean {
    if (!isSwedish) return false

    return errorField in RegistrationFields.nameAddressFields || error == "AddressDetailsRequired"
  }

  /**
   * getFields must return at least one field, because last throws on an empty list.
   */
  fun isLastField(field: RegistrationField): Boolean {
    return field == getFields().last()
  }

  fun toUserDto(): UserDto {
    val alias = getTrimmedFieldValue(RegistrationField.Alias)
    val rawDob = getTrimmedFieldValue(RegistrationField.DateOfBirth)
    // The date is normalized only when a date of birth was entered.
    val preparedDob = rawDob?.normalizeDate()
    val email = getTrimmedFieldValue(RegistrationField.Email)
    val firstName = getTrimmedFieldValue(RegistrationField.First)
    val lastName = getTrimmedFieldValue(RegistrationField.Last)
    val address = AddressDto(
      street = getTrimmedFieldValue(RegistrationField.AddressStreet),
      zip = getTrimmedFieldValue(RegistrationField.AddressZip),
      city = getTrimmedFieldValue(RegistrationField.AddressCity),
      countryCode = userCountry.countryCode.uppercase()
    )
    val ssn = getTrimmedFieldValue(RegistrationField.Ssn)
    // Phone is never null: the dial prefix is always sent, and a missing number adds an empty
    // string, so "+46" with " 701234 " becomes "+46701234".
    val phone = phoneCountry.phoneCodeWithPlus + getTrimmedFieldValue(RegistrationField.Phone).orEmpty()

    var userDto = UserDto(
      alias = alias,
      birthDate = preparedDob,
      email = email,
      first = firstName,
      last = lastName,
      address = address,
      phone = phone,
      ssn = ssn
    )

    // Only the matched provider's fields are set. Klarna sends its id with its id and refresh
    // tokens rather than an access token.
    when (connectSocialSession?.socialType) {
      AuthProvider.FACEBOOK -> {
        userDto = userDto.copy(
          facebookId = connectSocialSession.userId,
          facebookUserAccessToken = connectSocialSession.token
        )
      }

      AuthProvider.APPLE -> {
        userDto = userDto.copy(
          appleId = connectSocialSession.userId,
          appleUserAccessToken = connectSocialSession.token
        )
      }

      AuthProvider.KLARNA -> {
        userDto = userDto.copy(
          klarnaId = connectSocialSession.userId,
          klarnaIdToken = connectSocialSession.idToken,
          klarnaRefreshToken = connectSocialSession.refreshToken
        )
      }

      AuthProvider.GOOGLE -> {
        userDto = userDto.copy(
          googleId = connectSocialSession.userId,
          googleUserAccessToken = connectSocialSession.token,
        )
      }

      else -> Unit
    }

    return userDto
  }

  override fun describeContents(): Int = 0

  /**
   * Every value must be written in the same order that createFromParcel reads it. Booleans go as 1
   * or 0, and the nullable session gets a 1 or 0 marker first.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count comes first so the reader knows how many key and FieldState pairs follow.
    dest.writeInt(fieldMap.size)

    fieldMap.forEach { (k, v) ->
      dest.writeString(k.name)
      // Keys are written by enum name. Renaming a RegistrationField constant makes valueOf throw when the
      // saved state is restored.
      v.writeToParcel(dest, flags)
    }

    userCountry.writeToParcel(dest, flags)
    phoneCountry.writeToParcel(dest, flags)
    dest.writeString(phoneNumberPlaceholder)
    dest.writeInt(if (this.isTermsChecked) 1 else 0)
    dest.writeInt(if (this.isOffersChecked) 1 else 0)
    dest.writeInt(if (this.isLoading) 1 else 0)
    dest.writeInt(if (this.showAddressForm) 1 else 0)
    if (connectSocialSession == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      this.connectSocialSession.writeToParcel(dest, flags)
    }
    // Only the source list is written; immutableAliasSuggestions is rebuilt when the constructor
    // runs on restore.
    dest.writeStringList(this.aliasSuggestions)
    dest.writeInt(if (this.isAliasFocused) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RegistrationState> = object : Parcelable.Creator<RegistrationState> {
      override fun createFromParcel(source: Parcel): RegistrationState {
        val mapSize = source.readInt()
        // A LinkedHashMap keeps the fields in the order they were written.
        val fieldMap = LinkedHashMap<RegistrationField, FieldState>(mapSize)
        repeat(mapSize) {
          // Each entry is read back as its enum name followed by its FieldState, matching the
          // writer's order.
          fieldMap[RegistrationField.valueOf(source.readString()!!)] = parcelableCreator<FieldState>().createFromParcel(source)
        }
        return RegistrationState(
            fieldMap = fieldMap,
            userCountry = CountryData.CREATOR.createFromParcel(source),
            phoneCountry = CountryData.CREATOR.createFromParcel(source),
            phoneNumberPlaceholder = source.readString()!!,
            isTermsChecked = source.readInt() != 0,
            isOffersChecked = source.readInt() != 0,
            isLoading = source.readInt() != 0,
            showAddressForm = source.readInt() != 0,
            connectSocialSession = if (source.readInt() == 0) null else LoginCredentials.CREATOR.createFromParcel(source),
            aliasSuggestions = source.createStringArrayList()!!,
            isAliasFocused = source.readInt() != 0,
        )
      }

      override fun newArray(size: Int): Array<RegistrationState?> {
        return arrayOfNulls(size)
      }
    }
  }
}
