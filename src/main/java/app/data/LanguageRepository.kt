/*
 * Wraps the callback-based ML Kit language identifier in a suspend function that returns the first
 * candidate language.
 */
package app.data

import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.google.mlkit.nl.languageid.IdentifiedLanguage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LanguageRepository(
    private val languageIdentifier: LanguageIdentifier,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject) {

    // Falls back to "und" with confidence -1 when no language was identified
    suspend fun detectLanguage(text: String): IdentifiedLanguage = suspendCoroutine { cont ->
        languageIdentifier.identifyPossibleLanguages(text)
            .addOnSuccessListener {
                // Takes the first entry of the returned list.
                cont.resume(if (it.isNotEmpty()) it[0] else IdentifiedLanguage("und", -1f))
            }
            .addOnFailureListener {
                // A failed identification resumes with the exception, so the suspended caller
                // throws it.
                cont.resumeWithException(it)
            }
    }
}
