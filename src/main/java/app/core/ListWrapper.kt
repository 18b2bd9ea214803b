/*
 * Exposes a FlowBuilder as the list of a ListHolder.
 */
package app.core

import app.model.FlowBuilder
import app.ui.ListHolder

internal class ListWrapper(override val list: FlowBuilder) : ListHolder
