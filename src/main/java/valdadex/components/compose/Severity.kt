/*
 * Defines the severity levels, with a lookup that ignores case and returns null for a null or
 * unknown name.
 */
package valdadex.components.compose

enum class Severity {
    Critical,
    Warning,
    WarningGray,
    Info,
    Tip,
    Success;

    companion object {
        fun findByName(name: String?): Severity? = Severity.values().find { name?.equals(it.name, true) == true }
    }
}
