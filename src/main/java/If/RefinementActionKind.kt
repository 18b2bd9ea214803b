package If

/**
 * Describes the refinement action that should open.
 */
internal sealed class RefinementActionKind
