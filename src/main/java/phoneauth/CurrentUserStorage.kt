/*
 * Contract for loading, saving and clearing the single stored current user.
 */
package phoneauth

import se.q8.mobileapp.features.account.domain.model.CurrentUser

interface CurrentUserStorage {

    fun load(): CurrentUser?

    fun save(currentUser: CurrentUser)

    fun clear()

}
