/*
 * Runs a BankID-style authentication order and turns its results into a signed-in user. initBankId
 * either fakes an order when the dev-environment flag is set, or starts a real one through the
 * api, and stores the resulting AuthMode in loginState. collectBankId sends that state's reference
 * to poll the order's status, so it relies on initBankId having been called first. The sign-up and
 * log-in methods post the collected signature, read the access and refresh tokens from the
 * response headers, and dispatch an Update with the mapped CurrentUser to CurrentUserStore, which
 * saves it.
 */
package phoneauth

import auth.LogInRequest
import auth.AuthMode
import auth.CollectBankIdResult
import auth.CollectBankIdResult.HintCode
import auth.SignUp
import pelretor.PelreTor
import app.auth.errors.AccountDoesNotExistError
import app.auth.errors.NoAuthTokenException
import app.auth.errors.NoRefreshTokenException
import app.auth.errors.UserAlreadyExistsException
import kotlinx.coroutines.delay
import mapper.toCurrentUser
import qrcode.bankIdQrCodes
import app.remoteconfig.DevEnvironmentFlag
import retrofit2.HttpException
import se.q8.mobileapp.features.account.data.network.bankid.BankIdCollectRequest
import se.q8.mobileapp.features.account.data.network.bankid.BankIdLoginRequest
import se.q8.mobileapp.features.account.data.network.bankid.BankIdSignUpRequest
import se.q8.mobileapp.features.account.data.network.bankid.BankIdSignUpRequest.UserConsents
import timber.log.Timber
import java.time.Instant
import kotlin.time.Duration.Companion.seconds

class BankIdRepositoryImpl(
    private val userStore: CurrentUserStore,
    private val api: PelreTor,
    private val appConfig: DevEnvironmentFlag,
) : CryptoKeySource {

    /**
     * Written only by initBankId and read only by collectBankId. It is null until the first
     * initBankId call, and each later call replaces it.
     */
    private var loginState: AuthMode? = null

    override suspend fun initBankId(): AuthMode {
        // With the dev flag on, no network call is made: after a one-second delay, ReviewerMode is
        // recorded and returned.
        if (appConfig.shouldUseDevEnvironment) {
            Timber.i("Reviewer mode is on - will return fake orderRef.")

            delay(1.seconds)

            loginState = AuthMode.ReviewerMode

            return AuthMode.ReviewerMode
        }
        // The start response supplies the auto-start token, the orderRef that collect later polls
        // with, and the QR start secret and token.
        val bankIdResponse = api.initBankId()
        // Flow of QR codes signed with HmacSHA256 using the start secret
        val qrFlow = bankIdQrCodes(
            bankIdResponse.qrStartSecret,
            bankIdResponse.qrStartToken,
            Instant.now(),
        )

        // The same Standard instance is returned and kept in loginState, so collectBankId can
        // reuse its reference.
        return AuthMode.Standard(
            token = bankIdResponse.autoStartToken,
            orderRef = bankIdResponse.orderRef,
            qrCode = qrFlow
        ).also {
            loginState = it
        }
    }

    override suspend fun signUpViaBankIdSignature(request: SignUp) {
        // A blank signature is only logged and the request is still sent, so any rejection comes
        // from the server.
        if (request.signature.isBlank()) {
            Timber.w("SignUp request.signature is blank!")
        }

        val response = api.signUpBankId(
            BankIdSignUpRequest(
                signature = request.signature,
                personalNumber = request.personalNumber,
                firstName = request.firstName,
                lastName = request.lastName,
                email = request.email,
                userConsents = request.consents.toRequest(),
                mobileProfile = request.migrationMobileProfileId
            )
        )

        // This is checked before reading the body. Retrofit returns a null body for non-2xx
        // responses, so without this check a 409 would surface as a generic HttpException.
        if (response.raw().code == 409) {
            throw UserAlreadyExistsException()
        }

        val body = response.body() ?: throw HttpException(response)
        // Both tokens must be present. If either is missing, an exception is thrown before
        // dispatch, so no user is saved or published.
        val accessToken = response.headers()["X-Access-Token"] ?: throw NoAuthTokenException()
        val refreshToken = response.headers()["X-Refresh-Token"] ?: throw NoRefreshTokenException()
        // Dispatching Update makes the store persist the user through its storage and then emit
        // the new value to collectors.
        body.customerEntity
            .toCurrentUser(accessToken, refreshToken)
            .let { currentUser ->
                CurrentUserStore.Event.Update(currentUser)
            }
            .let(userStore::dispatch)
    }

    override suspend fun collectBankId(): CollectBankIdResult {
        // A missing reference is only logged, and the request is still sent.
        if (loginState?.reference.isNullOrBlank()) {
            Timber.w("%s orderRef is null or blank!", "Collect bankId")
        }

        val response = api.collectBankId(
            BankIdCollectRequest(
                orderRef = loginState?.reference ?: ""
            )
        )

        return CollectBankIdResult(
            orderRef = response.orderRef,
            status = runCatching {
                response.status
                    .uppercase()
                    .let(CollectBankIdResult.Status::valueOf)
            }
                .getOrElse { throwable ->
                    Timber.e(
                        throwable,
                        "Failed to parse BankIdUserResponse.Status of %s!",
                        response.status,
                    )

                    throw throwable
                },
            hintCode = when (response.hintCode) {
                HintCode.OutstandingTransaction.code -> HintCode.OutstandingTransaction
                HintCode.NoClient.code -> HintCode.NoClient
                HintCode.UserSign.code -> HintCode.UserSign
                HintCode.Started.code -> HintCode.Started
                HintCode.UserCancel.code -> HintCode.UserCancel
                else -> HintCode.Unknown(response.hintCode)
            },
            signature = response.data?.signature,
            personalNumber = response.data?.user?.personalNumber,
            firstName = response.data?.user?.givenName,
            lastName = response.data?.user?.surname
        )
    }

    override suspend fun logInViaBankIdSignature(request: LogInRequest) {
        if (request.signature.isBlank()) {
            Timber.w("LogIn request.signature is blank!")
        }

        val response = api.loginBankId(
            BankIdLoginRequest(signature = request.signature)
        )

        // A 404 is mapped to AccountDoesNotExistError before reading the body, which would
        // otherwise be null and raise a generic HttpException.
        if (response.raw().code == 404) {
            throw AccountDoesNotExistError()
        }

        // Token handling is the same as in sign-up: a missing header throws before the store is
        // updated.
        val body = response.body() ?: throw HttpException(response)
        val accessToken = response.headers()["X-Access-Token"] ?: throw NoAuthTokenException()
        val refreshToken = response.headers()["X-Refresh-Token"] ?: throw NoRefreshTokenException()
        body.customerEntity
            .toCurrentUser(accessToken, refreshToken)
            .let { currentUser ->
                CurrentUserStore.Event.Update(
                    user = currentUser
                )
            }
            .let(userStore::dispatch)
    }

}

/**
 * The arguments are positional: marketing, terms and conditions, then privacy policy. Their order
 * must match the UserConsents constructor.
 */
private fun SignUp.Consents.toRequest() = UserConsents(marketing, user.termsAndConditions, user.privacyPolicy)
