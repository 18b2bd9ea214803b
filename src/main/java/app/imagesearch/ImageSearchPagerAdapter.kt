/*
 * Builds one tip page per entry from tipItems(), and each page shows the tip at the same position.
 */
package app.imagesearch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.L_2

class ImageSearchPagerAdapter(fragmentManager: FragmentManager) : L_2(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = tipItems().count()

    override fun getItem(position: Int): Fragment = TipItemDialogFragment.newInstance(tipItem = tipItems()[position])

}
