package registration

import android.os.Parcel
import android.os.Parcelable
import app.core.toPersistentList
import app.data.Countries
import app.data.CountryData
import app.extensions.normalizeDate
import com.valdadex.valdadex.data.entities.valdadex.registration.AddressDto
import com.valdadex.valdadex.data.entities.valdadex.registration.UserDto
import com.valdadex.valdadex.screens.login.LoginCredentials
import com.valdadex.valdadex.screens.login.LoginCredentials.AuthProvider
import kotlinx.collections.immutable.ImmutableList

data class RegistrationState(
  val fieldMap: Map<FormField, FieldState> = emptyMap(),
  val userCountry: CountryData = Countries.defaultCountry,
  val phoneCountry: CountryData = Countries.defaultCountry,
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
   * Built once per instance from aliasSuggestions; copy() builds it again, so it always follows
   * that list.
   */
  val immutableAliasSuggestions: ImmutableList<String> = aliasSuggestions.toPersistentList()

  val phoneLength: Int
    get() = phoneCountry.phoneCode.toInt()

  /**
   * countryCode "se" gives "SE " followed by phoneCodeWithPlus.
   */
  val phoneCountryLabel: String
    get() = phoneCountry.countryCode.uppercase() + " " +
        phoneCountry.phoneCodeWithPlus

  private fun getFieldText(
    field: FormField
  ): String? {
    return fieldMap[field]?.value
  }

  /**
   * A field that was never set reads as a default FieldState, not null.
   */
  fun getFieldState(field: FormField): FieldState =
    fieldMap[field] ?: FieldState()

  fun getFieldValueOrEmpty(field: FormField): String {
    return getFieldText(field) ?: ""
  }

  /**
   * Null means the field was never set, and the DTO then gets null. A field set with null text
   * holds "", which trims to "".
   */
  fun getTrimmedFieldValue(field: FormField): String? {
    return getFieldText(field)?.trim()
  }

  private fun visibleFields(): List<FormField> =
    if (showAddressForm) {
      RegistrationFields.contactFields + RegistrationFields.nameAddressFields
    } else {
      RegistrationFields.contactFields
    }

  /**
   * Swedish users see name and address fields only when showAddressForm is set. Others always get
   * RegistrationFields.visibleFields. Email is dropped for any social session and Ssn for a Klarna
   * one.
   */
  fun getFields(): List<FormField> {
    val baseFields = if (isSwedish) {
      visibleFields()
    } else {
      RegistrationFields.visibleFields
    }

    return baseFields
      .filterNot { field ->
        field == FormField.Email && hasSocialSession
      }
      .filterNot { field ->
        field == FormField.Ssn && isKlarna
      }
  }

  val hasSocialSession: Boolean
    get() = connectSocialSession != null

  val isSwedish: Boolean
    get() = userCountry.countryCode == "se"

  val isNotSwedish: Boolean
    get() = !isSwedish

  val isKlarna: Boolean
    get() = connectSocialSession?.provider == AuthProvider.KLARNA

  val canSubmit: Boolean
    get() = isTermsChecked && !isLoading

  val loginLabel: String
    get() {
      // Without a session the label is "Password". Providers not listed below get an empty label.
      val login = connectSocialSession ?: return "Password"
      return when (login.provider) {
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

  fun isFieldVisible(field: FormField): Boolean {
    return getFields().contains(field)
  }

  /**
   * Writes into a new LinkedHashMap so this state's map is left as it is. Insertion order is kept,
   * and that is the order written to the parcel.
   */
  fun updateField(
    field: FormField,
    reducer: FieldState.() -> FieldState,
  ): RegistrationState {
    val updatedFieldMap = LinkedHashMap(fieldMap)
    updatedFieldMap[field] = reducer(getFieldState(field))
    return copy(fieldMap = updatedFieldMap)
  }

  fun withFieldText(
    field: FormField,
    text: String?
  ): RegistrationState = updateField(field, SetValueReducer(text)::reduce)

  fun withFieldError(
    field: FormField,
    error: String?
  ): RegistrationState = updateField(field, SetErrorReducer(error)::reduce)

  /**
   * Never highlights for non-Swedish users. For Swedish users it highlights name and address
   * fields, and any field when the error is "AddressDetailsRequired".
   */
  fun shouldHighlightField(
    errorField: FormField,
    error: String?
  ): Boolean {
    if (!isSwedish) return false

    return errorField in RegistrationFields.nameAddressFields || error == "AddressDetailsRequired"
  }

  /**
   * last() throws NoSuchElementException if getFields() is empty.
   */
  fun isLastField(field: FormField): Boolean {
    return field == getFields().last()
  }

  fun toUserDto(): UserDto {
    val alias = getTrimmedFieldValue(FormField.Alias)
    val rawDob = getTrimmedFieldValue(FormField.DateOfBirth)
    // The date is normalized only when one was entered. A missing date stays null.
    val preparedDob = rawDob?.let { normalizeDate(it) }
    val email = getTrimmedFieldValue(FormField.Email)
    val firstName = getTrimmedFieldValue(FormField.First)
    val lastName = getTrimmedFieldValue(FormField.Last)
    val address = AddressDto(
      line1 = getTrimmedFieldValue(FormField.AddressStreet),
      zipcode = getTrimmedFieldValue(FormField.AddressZip),
      city = getTrimmedFieldValue(FormField.AddressCity),
      countryCode = userCountry.countryCode.uppercase()
    )
    val ssn = getTrimmedFieldValue(FormField.Ssn)
    // The prefix is always included. An empty or unset Phone leaves just phoneCodeWithPlus.
    val phone = phoneCountry.phoneCodeWithPlus + getTrimmedFieldValue(FormField.Phone).orEmpty()

    var userDto = UserDto(
      alias = alias,
      dateOfBirth = preparedDob,
      email = email,
      firstName = firstName,
      lastName = lastName,
      address = address,
      phoneNumber = phone,
      identityCode = ssn
    )

    // Only the matched provider's fields are set. Klarna sends its id, SSN and country rather than
    // a token.
    when (connectSocialSession?.provider) {
      AuthProvider.FACEBOOK -> {
        userDto = userDto.copy(
          facebookId = connectSocialSession.id,
          facebookToken = connectSocialSession.token
        )
      }

      AuthProvider.APPLE -> {
        userDto = userDto.copy(
          appleId = connectSocialSession.id,
          appleToken = connectSocialSession.token
        )
      }

      AuthProvider.KLARNA -> {
        userDto = userDto.copy(
          klarnaId = connectSocialSession.id,
          klarnaSocialSecurityNumber = connectSocialSession.socialSecurityNumber,
          klarnaCountry = connectSocialSession.country
        )
      }

      AuthProvider.GOOGLE -> {
        userDto = userDto.copy(
          googleId = connectSocialSession.id,
          googleToken = connectSocialSession.token,
        )
      }

      else -> Unit
    }

    return userDto
  }

  override fun describeContents(): Int = 0

  /**
   * The write order must match createFromParcel field for field. Booleans go as 1/0 ints.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(fieldMap.size)

    fieldMap.forEach { (k, v) ->
      dest.writeString(k.name)
      // Keys are written by enum name. Renaming a FormField constant makes valueOf throw when the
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
    // The 0/1 flag marks whether credentials follow. The reader checks it before reading them.
    if (connectSocialSession == null) dest.writeInt(0)
    else {
      dest.writeInt(1)
      this.connectSocialSession.writeToParcel(dest, flags)
    }
    dest.writeStringList(this.aliasSuggestions)
    dest.writeInt(if (this.isAliasFocused) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RegistrationState> = object : Parcelable.Creator<RegistrationState> {
      override fun createFromParcel(source: Parcel): RegistrationState {
        val mapSize = source.readInt()
        // LinkedHashMap keeps the written key order.
        val fieldMap = LinkedHashMap<FormField, FieldState>(mapSize)
        repeat(mapSize) {
          fieldMap[FormField.valueOf(source.readString()!!)] = FieldState.CREATOR.createFromParcel(source)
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
