/*
 * Returns TicketRepository's participant result when UserRepository holds a user with a non-empty
 * id, and null otherwise; the Unit argument is never read.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.ChatParticipant;
import com.syvinor.shake.internal.domain.models.User;

import hk.Intrinsics;
import tj.Unit;

import java.util.List;

public final class ObserveChatParticipantsUseCase extends BaseUseCase<Unit, bn.f_2<? extends List<? extends ChatParticipant>>> {
    private final TicketRepository ticketRepository;
    private final UserRepository userStorage;

    public ObserveChatParticipantsUseCase(TicketRepository ticketRepository, UserRepository userStorage) {
        Intrinsics.f(ticketRepository, "ticketRepository");
        Intrinsics.f(userStorage, "userStorage");
        this.ticketRepository = ticketRepository;
        this.userStorage = userStorage;
    }

    // Participants are only observed once a user id is known
    @Override
    public bn.f_2<List<ChatParticipant>> execute(Unit unit) {
        String userId;
        User user = this.userStorage.getUser();
        if (user == null) {
            userId = null;
        } else {
            userId = user.getUserId();
        }
        // A null user, a null id and an empty id all reach the null return, so callers must handle
        // null; unlike the message use case, no ticket id is involved.
        if (!(userId == null || userId.length() == 0)) {
            return this.ticketRepository.observeChatParticipants();
        }
        return null;
    }
}
