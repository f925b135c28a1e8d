/*
 * Pairs optional navigation and content fragment classes with their arguments, plus a back-stack
 * flag.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

data class NavigationEvent(
    val navigationFragment: Pair<Class<out Fragment>?, Bundle?>,
    val contentFragment: Pair<Class<out Fragment>?, Bundle?>,
    val addToBackStack: Boolean,
)
