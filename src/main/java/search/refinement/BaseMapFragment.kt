package search.refinement

import androidx.fragment.app.Fragment

/** The base of the fragments that host a map. */
abstract class BaseMapFragment : Fragment()
