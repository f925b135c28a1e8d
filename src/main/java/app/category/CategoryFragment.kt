package app.category

import androidx.fragment.app.Fragment

/**
 * Right pane of the catch-up menu entry.
 */
class CategoryFragment : Fragment()
