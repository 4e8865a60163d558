package app.payment.mapper

import eu.quamera.pia.card.ProcessResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateResult
import se.q8.mobileapp.features.paymentgate.domain.model.PaymentGateStatus
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction
import timber.log.Timber

fun ProcessResult.toMappedPaymentResult(currentTransaction: Transaction): PaymentGateStatus =
	when (this) {
		is ProcessResult.Cancelled -> {
			Timber.i("%s [%s]", "Received transaction cancellation result from Netaxept.", currentTransaction)
			PaymentGateStatus.Cancelled
		}

		is ProcessResult.Failure -> {
			val processError = this

			// A failure that is only a 302 redirect is treated as a successful transaction
			if (httpStatusCode == 302) {
				Timber.i(
					"%s [%s]",
					"Received ProcessResult.Failure which is a plain redirect - mapping to Success!",
					currentTransaction
				)
				PaymentGateStatus.Approved
			} else {
				Timber.e("%s [%s]", "Received transaction error: $processError", currentTransaction)
				PaymentGateStatus.Failed(this)
			}
		}

		is ProcessResult.Success -> {
			Timber.i("%s [%s]", "Received transaction success!", currentTransaction)
			PaymentGateStatus.Approved
		}
	}

/** The payment gate's answer for [transaction], from the card process result. */
fun mapPaymentResult(result: ProcessResult, transaction: Transaction): PaymentGateResult =
	PaymentGateResult(transaction, result.toMappedPaymentResult(transaction))
