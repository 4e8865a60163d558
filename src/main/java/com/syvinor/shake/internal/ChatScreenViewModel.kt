/*
 * Runs the chat screen for one ticket. On creation it clears that ticket's notifications and
 * starts coroutines that collect the ticket, its messages, the participants and the unread state.
 * Each message or participant emission replaces a cached list and rebuilds the whole item list,
 * which is published as a fresh ChatUiState. Message emissions also send a read receipt. Text
 * typed by the user is kept as a draft, and sendMessage sends it.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvinor.shake.internal.domain.models.ChatMessage
import com.syvinor.shake.internal.domain.models.ChatParticipant
import com.syvinor.shake.internal.domain.models.Ticket
import com.syvinor.shake.internal.helpers.ObservableValue
import kotlinx.coroutines.launch

/**
 * Most use cases get ticketId; the participant stream takes no parameters and sync is keyed by
 * message id.
 */
internal class ChatScreenViewModel(
    application: Application,
    private val ticketId: String,
    private val chatSenderMapper: ChatSenderMapper,
    private val chatRecipientMapper: ChatMessageMapper,
    private val observeTicketUseCase: ObserveTicketUseCase,
    private val observeChatMessagesUseCase: ObserveChatMessagesUseCase,
    private val observeChatParticipantsUseCase: ObserveChatParticipantsUseCase,
    private val hasUnreadTicketsUseCase: HasUnreadTicketsUseCase,
    private val clearTicketNotificationsUseCase: ClearTicketNotificationsUseCase,
    private val sendChatMessageUseCase: SendChatMessageUseCase,
    private val syncChatMessageUseCase: SyncChatMessageUseCase,
    private val sendReadReceiptUseCase: SendReadReceiptUseCase,
) : AndroidViewModel(application) {

    val uiState = MutableLiveData<ChatUiState>()
    val ticket = MutableLiveData<Ticket>()
    /**
     * Only updateDraftMessage sets this, so it has no value until the first draft update.
     */
    val canSendMessage = ObservableValue<Boolean>()
    val hasUnreadTickets = ObservableValue<Boolean>()

    /**
     * Latest emitted lists, joined in buildChatItems; both start empty, so any publish before
     * emissions yields no items.
     */
    private var messages: List<ChatMessage> = emptyList()
    private var participants: List<ChatParticipant> = emptyList()

    private var draftMessage: String = ""

    /**
     * The closing publishUiState gives uiState a value from whatever lists are cached then, even
     * if no stream has emitted yet.
     */
    init {
        clearNotifications()
        observeTicket()
        observeChatMessages()
        observeChatParticipants()
        observeUnreadTickets()
        publishUiState()
    }

    fun activateTicket() {
        ActiveTicketStore.setActiveTicketId(ticketId)
    }

    fun deactivateTicket() {
        ActiveTicketStore.setActiveTicketId(null)
    }

    /**
     * Sends whatever draftMessage holds at call time; the draft is not reset here.
     */
    fun sendMessage() {
        viewModelScope.launch {
            sendChatMessageUseCase.execute(SendChatMessageUseCase.Params(ticketId, draftMessage))
        }
    }

    private fun clearNotifications() {
        viewModelScope.launch {
            clearTicketNotificationsUseCase.execute(ClearTicketNotificationsUseCase.Params(ticketId))
        }
    }

    private fun markTicketRead() {
        viewModelScope.launch {
            sendReadReceiptUseCase.execute(SendReadReceiptUseCase.Params(ticketId))
        }
    }

    private fun observeChatMessages() {
        viewModelScope.launch {
            // A null result means nothing is observed; a read receipt is sent after every
            // emission, not just the first.
            observeChatMessagesUseCase.execute(ObserveChatMessagesUseCase.Params(ticketId))?.collect { chatMessages ->
                messages = chatMessages
                publishUiState()
                markTicketRead()
            }
        }
    }

    private fun observeChatParticipants() {
        viewModelScope.launch {
            // Participant updates rebuild items too, because the sender layout depends on
            // participant roles.
            observeChatParticipantsUseCase.execute()?.collect { chatParticipants ->
                participants = chatParticipants
                publishUiState()
            }
        }
    }

    private fun observeTicket() {
        viewModelScope.launch {
            observeTicketUseCase.execute(ObserveTicketUseCase.Params(ticketId))?.collect { observedTicket ->
                ticket.setValue(observedTicket)
            }
        }
    }

    private fun observeUnreadTickets() {
        viewModelScope.launch {
            // No safe call here, as this execute returns a non-null stream.
            hasUnreadTicketsUseCase.execute(HasUnreadTicketsUseCase.Params(ticketId))
                .collect { isUnread -> hasUnreadTickets.setValue(isUnread) }
        }
    }

    /**
     * Builds a new ChatUiState each time instead of mutating the previous one.
     */
    private fun publishUiState() {
        uiState.setValue(
            ChatUiState().apply {
                getItems().addAll(buildChatItems())
            }
        )
    }

    private fun buildChatItems(): List<ChatListItem> {
        // Messages written from the SDK side use the sender layout, all others the recipient layout
        val items = messages.map { message ->
            val participant = participants.firstOrNull { participant ->
                participant.id == message.senderId
            }

            // If no participant matches senderId, for example before participants arrive,
            // participant is null and the message gets the recipient layout.
            if (participant?.role == "MOBILE_SDK") {
                // The mapper receives a callback that syncs a message by its id.
                chatSenderMapper.map(message) { messageId ->
                    syncMessage(messageId)
                }
            } else {
                chatRecipientMapper.toMessageComponent(message)
            }
        }

        // An item starts a new group when the previous item is of a different type
        items.forEachIndexed { index, item ->
            val previousItem = items.getOrNull(index - 1)
            // For item types [A, A, B], isFirstInRow is true, false, true.
            val isFirstInRow = previousItem == null || previousItem.getType() != item.getType()

            // Items of any other type are left unchanged.
            when (item) {
                is ChatOutgoingMessageItem -> item.setFirstInGroup(isFirstInRow)
                is MessageTextComponent -> item.setExpanded(isFirstInRow)
            }
        }

        // Only the last outgoing item in the list is flagged.
        items.lastOrNull { it is ChatOutgoingMessageItem }?.let { lastOutgoingMessage ->
            (lastOutgoingMessage as ChatOutgoingMessageItem).setLastMessage(true)
        }

        // Only the last recipient message is highlighted.
        items.lastOrNull { it is MessageTextComponent }?.let { lastMessage ->
            (lastMessage as MessageTextComponent).setHighlighted(true)
        }

        return items
    }

    private fun syncMessage(messageId: String) {
        viewModelScope.launch {
            syncChatMessageUseCase.execute(SyncChatMessageUseCase.Params(messageId))
        }
    }

    fun updateDraftMessage(message: String) {
        draftMessage = message
        // Blank text such as "  " gives false.
        canSendMessage.setValue(message.isNotBlank())
    }
}
