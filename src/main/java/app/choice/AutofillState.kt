/*
 * An immutable title and description, shown in the sheet and emitted on confirm.
 */
package app.choice

data class AutofillState(
    val title: String,
    val description: String,
)
