/*
 * Gives the combined shipping onboarding sheets an internal name for BaseComposeBottomSheet.
 */
package onboarding.combinedshipping

import ui.bottomsheet.BaseComposeBottomSheet

internal typealias BaseOnboardingSheet<S> = BaseComposeBottomSheet<S>
