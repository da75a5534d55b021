package screens

import androidx.fragment.app.Fragment

/** A screen part that shows interstitials; AdDismissCallback 3 loads the next for its activity. */
open class AdHostFragment : Fragment()
