package data

import se.q8.mobileapp.features.paymentgate.domain.model.BankCardTransaction

/** Holds the bank-card transaction that waits for the payment gate's answer. */
class PaymentGateDataSource(var pending: BankCardTransaction?)
