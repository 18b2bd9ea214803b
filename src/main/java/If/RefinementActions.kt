package If

/** Opens the price sheet. */
internal object OpenSizeAction : RefinementActionKind()

/** Opens the colour filter. */
internal object OpenFiltersAction : RefinementActionKind()

/** Opens the location sheet. */
internal object OpenLocationAction : RefinementActionKind()

/** Opens the attribute values dialog. */
internal object OpenAttributesAction : RefinementActionKind()

internal val PRICE_REFINEMENT: RefinementActionKind = OpenSizeAction
internal val COLOR_REFINEMENT: RefinementActionKind = OpenFiltersAction
internal val REGION_REFINEMENT: RefinementActionKind = OpenLocationAction
internal val ATTRIBUTES_REFINEMENT: RefinementActionKind = OpenAttributesAction
