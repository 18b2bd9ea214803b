package onboarding.resell

import ui.bottomsheet.ScreenPresenter

/** The resell onboarding sheet shows fixed content, so its presenter only holds the state. */
class ResellOnboardingViewModel : ScreenPresenter<ResellOnboardingState>(ResellOnboardingState())
