/*
 * Pages onboarding items for one OnboardingType taken from a map. A type missing from the map
 * gives zero pages, and a position past the end of the list passes null itemData to the fragment.
 */
package com.valdadex.valdadex.screens.onboarding

import androidx.fragment.app.Fragment
import pager.BaseFragmentAdapter
import app.evvovia.OnboardingItemData
import app.evvovia.OnboardingType

class OnboardingPagerAdapter(
	fragment: Fragment, private val onboardingType: OnboardingType,
	private val data: Map<OnboardingType, List<OnboardingItemData>>
) : BaseFragmentAdapter(fragment) {

	override fun createFragment(position: Int): OnboardingItemFragment {
		return OnboardingItemFragment.newInstance(
			itemData = data[onboardingType]?.getOrNull(position),
			position = position
		)
	}

	override fun getItemCount(): Int {
		return data[onboardingType]?.size ?: 0
	}
}
