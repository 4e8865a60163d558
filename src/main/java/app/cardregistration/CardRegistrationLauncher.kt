package app.cardregistration

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import app.payment.mapper.mapPaymentResult
import logging.AppLogger
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.card.CardProcessActivityResultContract
import eu.quamera.pia.card.CardScheme
import eu.quamera.pia.wallets.PaymentProcess
import kotlinx.coroutines.flow.Flow
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

@Composable
fun CardRegistrationLauncher(
    launchRequest: Flow<Transaction>,
    onResult: (transaction: Transaction, paymentResult: PaymentGateResult) -> Unit,
) {
    // Kept saveable so the transaction survives activity recreation while the card activity is in
    // front; the result callback reads it back.
    val transactionState = rememberSaveable { mutableStateOf(Transaction.EMPTY) }

    //setup contract and callback
    val onResultState = rememberUpdatedState(onResult)
    // Wrapping onResult in rememberUpdatedState lets the registered result callback always call
    // the latest onResult without re-registering the launcher.
    val launcher =
        rememberLauncherForActivityResult(CardProcessActivityResultContract()) { processResult ->
            val transaction = transactionState.value
            val paymentResult = mapPaymentResult(processResult, transaction)
            onResultState.value.invoke(transaction, paymentResult)
        }

    // Collection restarts when the launcher or request source changes; each emitted transaction
    // starts one card registration.
    LaunchedEffect(launcher, launchRequest) {
        launchRequest.collect { transaction ->
            AppLogger.d("Received request to register a new EMV card. [%s]", transaction)
            // Stored before launching so the result is mapped against the transaction that started
            // it.
            transactionState.value = transaction

            //create activity registration
            val cardTokenization = PaymentProcess.cardTokenization(
                transaction.toMerchantIDAndEnvironmentPair(),
                listOf(
                    CardScheme.amex,
                    CardScheme.dinersClubInternational,
                    CardScheme.jcb,
                    CardScheme.maestro,
                    CardScheme.sBusiness,
                ),
                CardRegistrationCallback(transaction)
            )

            //start the activity
            PiaSDK.startCardProcessActivity(
                launcher,
                cardTokenization,
                true
            )
        }
    }
}
