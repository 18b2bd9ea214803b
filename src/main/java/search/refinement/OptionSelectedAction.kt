package search.refinement

import app.fragment.RefineValueData

/** A row of the refinement list was picked. */
data class OptionSelectedAction(val refineValueData: RefineValueData)
