/*
 * Socket event listener that counts its calls and runs FetchTicketsUseCase on each call after the
 * first, until resetCount restarts the count.
 */
package com.syvinor.shake.internal;

import io.socket.emitter.Emitter;

public final class FetchTicketsThrottle implements Emitter.Listener {

    private int count;
    private final FetchTicketsUseCase fetchTicketsUseCase;

    public FetchTicketsThrottle(FetchTicketsUseCase fetchTicketsUseCase) {
        this.fetchTicketsUseCase = fetchTicketsUseCase;
    }

    // Tickets are fetched again on every call after the first one
    @Override
    public void call(Object... args) {
        int newCount = this.count + 1;
        this.count = newCount;
        if (newCount > 1) {
            UseCase.executeDefault(this.fetchTicketsUseCase, null, 1, null);
        }

    }

    /**
     * After a reset, the next call is skipped again.
     */
    public final void resetCount() {
        this.count = 0;
    }
}
