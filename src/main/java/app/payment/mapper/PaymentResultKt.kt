package app.payment.mapper

import app.registration.result.e_2
import app.registration.result.g_2
import paymentresult.MappedPaymentResult
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

fun e_2<out ii.a_2>.toMappedPaymentResult(currentTransaction: Transaction): MappedPaymentResult =
	when (this) {
		is e_2.a_2 -> {
			vy.a_2.a.h("%s [%s]", "Received transaction cancellation result from Netaxept.", currentTransaction)
			MappedPaymentResult.Cancelled
		}

		is e_2.b_2 -> {
			val processError = b
			val processResult = (processError as? ii.a_2.c_2)?.a as? g_2.a_2

			// A failure that is only a 302 redirect is treated as a successful transaction
			if (a != null && processResult != null && processResult.a == 302) {
				vy.a_2.a.h(
					"%s [%s]",
					"Received ProcessResult.Failure which is a plain redirect - mapping to Success!",
					currentTransaction
				)
				MappedPaymentResult.Success
			} else {
				vy.a_2.a.c("%s [%s]", "Received transaction error: $processError", currentTransaction)
				MappedPaymentResult.Failure(this)
			}
		}

		is e_2.c_2 -> {
			vy.a_2.a.h("%s [%s]", "Received transaction success!", currentTransaction)
			MappedPaymentResult.Success
		}
	}
