package app.login

import auth.AuthMode
import auth.CollectBankIdResult
import auth.LogInRequest
import auth.SignUp
import phoneauth.CryptoKeySource
import usecase.UseCase

/** Starts a BankID order; its mode carries the animated QR codes. */
class LaunchBankIdUseCase(private val repository: CryptoKeySource) : UseCase<Unit, AuthMode>() {
    override suspend fun execute(arg: Unit) = repository.initBankId()
}

/** Collects the started order once. */
class CollectUserDataUseCase(private val repository: CryptoKeySource) : UseCase<Unit, CollectBankIdResult>() {
    override suspend fun execute(arg: Unit) = repository.collectBankId()
}

/** Logs in with the signature of a completed order. */
class BankIdLogInUseCase(private val repository: CryptoKeySource) : UseCase<LogInRequest, Unit>() {
    override suspend fun execute(arg: LogInRequest) = repository.logInViaBankIdSignature(arg)
}

/** Signs up with the signature and person of a completed order. */
class BankIdSignUpUseCase(private val repository: CryptoKeySource) : UseCase<SignUp, Unit>() {
    override suspend fun execute(arg: SignUp) = repository.signUpViaBankIdSignature(arg)
}
