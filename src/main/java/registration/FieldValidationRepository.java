package registration;

import app.database.ValidationResult;
import kotlin.coroutines.Continuation;

public interface FieldValidationRepository {
    ValidationResult observeValidation(RegistrationField registrationField, String str, RegistrationState registrationState);

    /**
     * Suspending variant; the Continuation parameter is how a Kotlin suspend function looks from
     * Java.
     */
    Object validate(RegistrationField registrationField, String str, RegistrationState registrationState, Continuation continuation);
}
