/*
 * Sends a trimmed chat message to a ticket as the current user, and does nothing when there is no
 * user id.
 */
package com.syvinor.shake.internal

internal class SendChatMessageUseCase(
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository
) : UseCase<SendChatMessageUseCase.Params, Unit>() {

    data class Params(val ticketId: String, val message: String)

    override suspend fun execute(parameters: Params?) {
        /**
         * Null parameters become an empty ticket id and an empty message, which are still sent.
         */
        val ticketId = parameters?.ticketId ?: ""
        val message = parameters?.message ?: ""
        val user = userRepository.getUser()
        val userId = user?.userId
        /**
         * Without a user id nothing is sent and the call returns quietly.
         */
        if (userId.isNullOrEmpty()) {
            return
        } else {
            ticketRepository.sendChatMessage(userId, ticketId, message.trim())
        }
    }

}
