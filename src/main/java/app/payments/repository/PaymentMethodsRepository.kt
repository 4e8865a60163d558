package app.payments.repository

import app.flow.SignalFlow
import app.payments.model.BiometryEntry
import app.payments.model.CardUpdateParams
import app.payments.model.PaymentMethod
import app.payments.model.RegisterFleetCardParams
import app.repository.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

interface PaymentMethodsRepository : BaseRepository {
    suspend fun registerFleetCard(params: RegisterFleetCardParams, encryptedPin: String)
    suspend fun getActivePaymentMethods(excluding: List<KClass<out PaymentMethod>>): List<PaymentMethod>
    suspend fun getPaymentMethod(cardId: String): PaymentMethod?
    fun observeBiometryData(): Flow<List<BiometryEntry>>
    fun saveBiometryData(entry: BiometryEntry)
    suspend fun deleteCard(cardId: String)
    suspend fun updateCard(cardId: String, params: CardUpdateParams)

    fun getRefreshChannel(): SignalFlow
}
