/*
 * Declares one method that converts a ValidationError into a message string.
 */
package registration;

import com.valdadex.valdadex.data.entities.valdadex.registration.ValidationError;

public interface ValidationErrorMapper {
    String toMessage(ValidationError validationError);
}
