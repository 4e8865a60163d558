package phoneauth

import app.countries.CountryInfo
import app.countries.CountryList
import app.phoneauth.PhoneAuthInit
import app.phoneauth.PhoneSignUp
import phonenumber.countries.CountryRepository
import usecase.UseCase

/** Sends the SMS code to the number; yields the verification id. */
class PhoneAuthUseCase(private val repository: PhoneAuthRepository) : UseCase<PhoneAuthInit, String>() {
    override suspend fun execute(arg: PhoneAuthInit): String = repository.fetchPhoneNumber(arg)
}

/** Checks the SMS code; a sign-up checks with the backend whether the phone user exists already. */
class VerifyCodeUseCase(private val repository: PhoneAuthRepository) : UseCase<VerifyCodeUseCase.VerificationCodeArgs, String>() {
    data class VerificationCodeArgs(val code: String, val flowName: String)

    override suspend fun execute(arg: VerificationCodeArgs): String =
        repository.verifyPhoneNumber(arg.code, arg.flowName == "SignUpFlow")
}

/** Logs the verified phone user in: the user's data from the backend. */
class LogInUseCase(private val repository: PhoneAuthRepository) : UseCase<Unit, Unit>() {
    override suspend fun execute(arg: Unit) = repository.logIn()
}

/** Signs the verified phone user up with email and consents. */
class SignUpUseCase(private val repository: PhoneAuthRepository) : UseCase<PhoneSignUp, Unit>() {
    override suspend fun execute(arg: PhoneSignUp) = repository.signUp(arg)
}

/** The country picker's lists: the preferred countries first, then all of them. */
class CountryListUseCase(private val repository: CountryRepository) : UseCase<Unit, CountryList>() {
    override suspend fun execute(arg: Unit) = CountryList(repository.getDefaultCountries(), repository.loadCountries())
}

/**
 * Splits a full number ("+4512345678") into its country, the longest dialing code it starts with,
 * and the rest; a number with no known code keeps the default country, and a number without "+" is
 * a local one, kept whole with the default country (the caller's chosen one goes first).
 */
fun parsePhoneNumber(
    phoneNumber: String,
    countries: CountryList,
    defaultIsoCode: String,
    defaultDialingCode: String,
): Pair<CountryInfo, String> {
    val all = countries.preferredCountries + countries.allCountries
    val default = all.firstOrNull { it.isoCode == defaultIsoCode }
        ?: CountryInfo(defaultIsoCode, defaultIsoCode, defaultDialingCode, null)
    if (!phoneNumber.startsWith("+")) return default to phoneNumber
    val digits = phoneNumber.removePrefix("+")
    val match = all.filter { it.dialingCode.isNotEmpty() && digits.startsWith(it.dialingCode.removePrefix("+")) }
        .maxByOrNull { it.dialingCode.length }
        ?: return default to digits
    return match to digits.removePrefix(match.dialingCode.removePrefix("+"))
}
