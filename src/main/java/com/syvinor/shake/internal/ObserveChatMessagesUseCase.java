/*
 * Gives access to one ticket's chat messages, but only when UserRepository holds a user with a
 * non-empty id: execute reads the current user and then returns TicketRepository's result for the
 * ticket named in Params. Params wraps the ticket id and compares by it alone.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.ChatMessage;
import com.syvinor.shake.internal.domain.models.User;

import hk.Intrinsics;

import java.util.List;

public final class ObserveChatMessagesUseCase extends BaseUseCase<ObserveChatMessagesUseCase.Params, bn.f_2<? extends List<? extends ChatMessage>>> {
    private final TicketRepository ticketRepository;
    private final UserRepository userRepository;

    /**
     * Input for execute; two Params with the same ticket id are equal and share a hash code.
     */
    public static final class Params {
        private final String ticketId;

        public Params(String ticketId) {
            Intrinsics.f(ticketId, "ticketId");
            this.ticketId = ticketId;
        }

        public final String getTicketId() {
            return this.ticketId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Params)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ticketId, ((Params) obj).ticketId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.ticketId.hashCode();
        }

        @Override
        public String toString() {
            return androidx.activity.q_2.e(new StringBuilder("Params(ticketId="), this.ticketId, ')');
        }
    }

    public ObserveChatMessagesUseCase(TicketRepository ticketRepository, UserRepository userRepository) {
        Intrinsics.f(ticketRepository, "ticketRepository");
        Intrinsics.f(userRepository, "userRepository");
        this.ticketRepository = ticketRepository;
        this.userRepository = userRepository;
    }

    // Messages are only observed once a user id is known
    @Override
    public bn.f_2<List<ChatMessage>> execute(Params params) {
        String userId;
        String ticketId;
        // A null Params asks the repository for ticket id "" instead of failing.
        if (params == null) {
            ticketId = "";
        } else {
            ticketId = params.getTicketId();
        }
        // The user is read once per call, so a caller that got null has to call execute again once
        // a user is present; nothing here retries.
        User user = this.userRepository.getUser();
        if (user == null) {
            userId = null;
        } else {
            userId = user.getUserId();
        }
        if (!(userId == null || userId.length() == 0)) {
            return this.ticketRepository.observeChatMessages(ticketId);
        }
        // Null covers a missing user as well as a user whose id is null or empty; callers must
        // check for it before using the result.
        return null;
    }
}
