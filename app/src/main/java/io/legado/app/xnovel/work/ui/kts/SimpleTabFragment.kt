package io.legado.app.xnovel.work.ui.kts

import androidx.fragment.app.Fragment

/**
 * A page of SimpleTabFragmentPagerAdapter: its tab title and fragment.
 */
class SimpleTabFragment(val title: String, val fragment: Fragment)
