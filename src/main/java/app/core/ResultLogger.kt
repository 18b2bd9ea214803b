/*
 * Records a failed Result's exception under the tag, and does nothing for a success.
 */
package app.core

import app.log.recordTagged

fun logFailure(result: Result<*>, tag: String, details: String? = null) {
    result.exceptionOrNull()?.let {
        recordTagged(tag, details, error = it)
    }
}
