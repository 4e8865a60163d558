/*
 * Builds the chat screen ViewModel for one ticket: the constructor takes the application, the
 * ticket id, two mappers and eight use cases, and create passes all of them, in constructor order,
 * to a new ChatScreenViewModel. Each model this factory creates therefore shares the same mapper
 * and use case instances and the same ticket id. ViewModelProvider calls create and keeps the
 * result, so normally one model exists per owner and key.
 */
package com.syvinor.shake.internal;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import hk.Intrinsics;

public final class TicketChatViewModelFactory implements ViewModelProvider.Factory {
    private final Application application;
    private final String ticketId;
    private final ChatSenderMapper chatSenderMapper;
    /**
     * Typed as ChatMessageMapper, which turns each ChatMessage into a MessageTextComponent, using
     * empty strings for a missing body or timestamp.
     */
    private final ChatMessageMapper chatRecipientMapper;
    private final ObserveTicketUseCase observeTicketUseCase;
    private final ObserveChatMessagesUseCase observeChatMessagesUseCase;
    private final ObserveChatParticipantsUseCase observeChatParticipantsUseCase;
    private final HasUnreadTicketsUseCase hasUnreadTicketsUseCase;
    private final ClearTicketNotificationsUseCase clearTicketNotificationsUseCase;
    private final SendChatMessageUseCase sendChatMessageUseCase;
    private final SyncChatMessageUseCase syncChatMessageUseCase;
    private final SendReadReceiptUseCase sendReadReceiptUseCase;

    public TicketChatViewModelFactory(Application application, String ticketId, ChatSenderMapper chatSenderMapper, ChatMessageMapper chatRecipientMapper, ObserveTicketUseCase observeTicketUseCase, ObserveChatMessagesUseCase observeChatMessagesUseCase, ObserveChatParticipantsUseCase observeChatParticipantsUseCase, HasUnreadTicketsUseCase hasUnreadTicketsUseCase, ClearTicketNotificationsUseCase clearTicketNotificationsUseCase, SendChatMessageUseCase sendChatMessageUseCase, SyncChatMessageUseCase syncChatMessageUseCase, SendReadReceiptUseCase sendReadReceiptUseCase) {
        Intrinsics.f(application, "application");
        Intrinsics.f(ticketId, "ticketId");
        Intrinsics.f(chatSenderMapper, "chatSenderMapper");
        Intrinsics.f(chatRecipientMapper, "chatRecipientMapper");
        Intrinsics.f(observeTicketUseCase, "observeTicketUseCase");
        Intrinsics.f(observeChatMessagesUseCase, "observeChatMessagesUseCase");
        Intrinsics.f(observeChatParticipantsUseCase, "observeChatParticipantsUseCase");
        Intrinsics.f(hasUnreadTicketsUseCase, "hasUnreadTicketsUseCase");
        Intrinsics.f(clearTicketNotificationsUseCase, "clearTicketNotificationsUseCase");
        Intrinsics.f(sendChatMessageUseCase, "sendChatMessageUseCase");
        Intrinsics.f(syncChatMessageUseCase, "syncChatMessageUseCase");
        Intrinsics.f(sendReadReceiptUseCase, "sendReadReceiptUseCase");
        this.application = application;
        this.ticketId = ticketId;
        this.chatSenderMapper = chatSenderMapper;
        this.chatRecipientMapper = chatRecipientMapper;
        this.observeTicketUseCase = observeTicketUseCase;
        this.observeChatMessagesUseCase = observeChatMessagesUseCase;
        this.observeChatParticipantsUseCase = observeChatParticipantsUseCase;
        this.hasUnreadTicketsUseCase = hasUnreadTicketsUseCase;
        this.clearTicketNotificationsUseCase = clearTicketNotificationsUseCase;
        this.sendChatMessageUseCase = sendChatMessageUseCase;
        this.syncChatMessageUseCase = syncChatMessageUseCase;
        this.sendReadReceiptUseCase = sendReadReceiptUseCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.f(modelClass, "modelClass");
        // isAssignableFrom accepts ChatScreenViewModel itself and any class or interface it
        // extends or implements, and in each case a ChatScreenViewModel is returned; a request for
        // an unrelated class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(ChatScreenViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // The unchecked cast to T holds because the check above guarantees that T is
        // ChatScreenViewModel or one of its supertypes.
        return (T) new ChatScreenViewModel(this.application, this.ticketId, this.chatSenderMapper, this.chatRecipientMapper, this.observeTicketUseCase, this.observeChatMessagesUseCase, this.observeChatParticipantsUseCase, this.hasUnreadTicketsUseCase, this.clearTicketNotificationsUseCase, this.sendChatMessageUseCase, this.syncChatMessageUseCase, this.sendReadReceiptUseCase);
    }
}
