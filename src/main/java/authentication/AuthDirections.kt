/*
 * Holds a navigation action without arguments that leads from the auth screen to the login screen.
 */
package authentication

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bravoqd.qd.R

object AuthDirections {
    fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_authFragment_to_loginFragment)
}
