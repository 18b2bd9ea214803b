package app.validation

import app.database.ValidationResult

interface SuspendStore {
  /**
   * Checks [value], filed under [key]; the result's error is "" when it passes.
   */
  suspend fun put(key: String, value: Any?): ValidationResult
}
