/*
 * Lists the states of the current user. Only Success, Expired and Blocked carry the User they
 * describe.
 */
package app.session

import com.welbera.dataprovider.models.User

sealed class UserState {
    data class Success(val user: User) : UserState()
    data class Expired(val user: User) : UserState()
    data class Blocked(val user: User) : UserState()
    object Unauthorized : UserState()
    object Idle : UserState()
    object Loading : UserState()
    object Error : UserState()
}
