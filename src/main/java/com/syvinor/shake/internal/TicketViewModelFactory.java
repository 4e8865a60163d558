/*
 * Gives ViewModelProvider the dependencies HomeViewModel needs; the provider calls create when a
 * view model is requested. The factory holds the application, two mappers and four ticket use
 * cases, and passes these same instances to each HomeViewModel it builds.
 */
package com.syvinor.shake.internal;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class TicketViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;
    private final FetchTicketsUseCase fetchTicketsUseCase;
    private final ObservePendingTicketsUseCase observePendingTicketsUseCase;
    private final ObserveTicketsUseCase observeTicketsUseCase;
    private final PendingItemMapper pendingItemMapper;
    private final SubmitNewTicketUseCase submitNewTicketUseCase;
    private final TicketItemMapper ticketItemMapper;

    public TicketViewModelFactory(
            Application application,
            PendingItemMapper pendingItemMapper,
            TicketItemMapper ticketItemMapper,
            FetchTicketsUseCase fetchTicketsUseCase,
            ObserveTicketsUseCase observeTicketsUseCase,
            ObservePendingTicketsUseCase observePendingTicketsUseCase,
            SubmitNewTicketUseCase submitNewTicketUseCase) {
        this.application = application;
        this.pendingItemMapper = pendingItemMapper;
        this.ticketItemMapper = ticketItemMapper;
        this.fetchTicketsUseCase = fetchTicketsUseCase;
        this.observeTicketsUseCase = observeTicketsUseCase;
        this.observePendingTicketsUseCase = observePendingTicketsUseCase;
        this.submitNewTicketUseCase = submitNewTicketUseCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts HomeViewModel or any supertype of it, such as ViewModel, and a
        // HomeViewModel is returned in each case. Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T)
                    (new HomeViewModel(
                            this.application,
                            this.pendingItemMapper,
                            this.ticketItemMapper,
                            this.fetchTicketsUseCase,
                            this.observeTicketsUseCase,
                            this.observePendingTicketsUseCase,
                            this.submitNewTicketUseCase));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
