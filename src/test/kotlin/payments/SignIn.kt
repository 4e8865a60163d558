package payments

import backend.Backend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import org.koin.core.context.GlobalContext
import phoneauth.CurrentUserStore
import se.q8.mobileapp.features.account.domain.model.CurrentUser

/**
 * Signs a new backend user in as the app keeps its session: Firebase Auth holds the phone user
 * whose id token the requests carry, and the current-user store holds the user the screens show.
 */
fun signIn(phone: String = "+46701234567"): Backend.User {
    Backend.addUser(phone = phone)
    val verificationId = Backend.sendCode(phone)
    FirebaseAuth.getInstance().signInWithCredential(PhoneAuthCredential(verificationId, Backend.codesSent.getValue(verificationId).second, phone, null, false))
    val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result.token!!
    val user = Backend.user(token)!!
    GlobalContext.get().get<CurrentUserStore>().dispatch(CurrentUserStore.Event.Update(
        CurrentUser(user.accountId, user.accountId, "Test", "User", user.email, phone, null, emptyList(), token, "refresh")))
    return user
}
