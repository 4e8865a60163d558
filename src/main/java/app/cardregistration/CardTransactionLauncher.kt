package app.cardregistration

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.card.CardProcessActivityResultContract
import eu.quamera.pia.card.CardScheme
import eu.quamera.pia.wallets.CardDisplay
import eu.quamera.pia.wallets.PaymentProcess
import eu.quamera.pia.wallets.TokenizedCardPrompt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.payment.mapper.mapPaymentResult
import logging.AppLogger
import payment.CardType
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction

@Composable
fun CardTransactionLauncher(
    launchRequest: Flow<BankCardTransaction>,
    onResult: (BankCardTransaction, PaymentGateResult) -> Unit,
) {
    // Saveable so the transaction survives recreation and the result callback below can still pair
    // the result with it. Holds EMPTY until the first request arrives.
    val transactionState = rememberSaveable { mutableStateOf(BankCardTransaction.EMPTY) }
    val transaction by transactionState
    // The launcher callback always calls the latest onResult without registering the launcher
    // again.
    val currentOnResult by rememberUpdatedState(onResult)
    val launcher = rememberLauncherForActivityResult(CardProcessActivityResultContract()) {
        // Reads the transaction stored before launch, so each result is mapped against the request
        // that started it.
        val result = mapPaymentResult(it, transaction.transaction)
        currentOnResult(transaction, result)
    }

    // Collection restarts if either the launcher or the request flow changes.
    LaunchedEffect(launcher, launchRequest) {
        launchRequest.collectLatest {
            AppLogger.d("Received request to process a payment transaction with a(n) %s EMV card. [%s]", it.bankCard, it.transaction)
            // Must be set before the activity starts, or the result would be paired with the
            // previous transaction.
            transactionState.value = it

            val transaction = it.transaction
            val pair = transaction.toMerchantIDAndEnvironmentPair()
            val bankCard = it.bankCard
            val paymentProcess = PaymentProcess.cardTokenPayment(
                pair,
                bankCard.id,
                bankCard.expiry,
                CardDisplay.card(
                    when (bankCard.provider) {
                        CardType.VISA -> CardScheme.visa
                        CardType.MASTERCARD -> CardScheme.masterCard
                        CardType.AMERICAN_EXPRESS -> CardScheme.amex
                        CardType.DINERS_CLUB -> CardScheme.dinersClubInternational
                        CardType.DANKORT -> CardScheme.dankort
                    },
                ),
                TokenizedCardPrompt.none(),
                TokenizedCardRegistration(transaction),
            )
            PiaSDK.startCardProcessActivity(launcher, paymentProcess, false)
        }
    }
}
