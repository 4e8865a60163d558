/*
 * Builds the home screen's list of items and publishes it again whenever tickets or pending
 * tickets change. On creation it publishes a state built from empty lists, then starts two
 * collectors. Each emission replaces the cached list and rebuilds the whole ChatUiState into
 * homeState, and pending-ticket emissions also start a ticket fetch. User actions are reported
 * through ObservableValue fields: a ticket tap sets selectedTicketId, the logo sets logoPressed,
 * and the new-ticket button sets submitSuccess once submitting returns.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.Ticket
import com.syvinor.shake.internal.helpers.ObservableValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HomeViewModel(
    application: Application,
    private val pendingItemMapper: PendingItemMapper,
    private val ticketItemMapper: TicketItemMapper,
    private val fetchTicketsUseCase: FetchTicketsUseCase,
    private val observeTicketsUseCase: ObserveTicketsUseCase,
    private val observePendingTicketsUseCase: ObservePendingTicketsUseCase,
    private val submitNewTicketUseCase: SubmitNewTicketUseCase,
) : AndroidViewModel(application) {

    /**
     * These hold the latest emission of each stream. They start empty, so the first build has no
     * ticket rows.
     */
    private var tickets: List<Ticket> = ArrayList()
    private var pendingTickets: List<Ticket> = ArrayList()
    val homeState: MutableLiveData<ChatUiState> = MutableLiveData()

    val submitSuccess: ObservableValue<Boolean> = ObservableValue()

    val selectedTicketId: ObservableValue<String> = ObservableValue()
    private val logoPressed = ObservableValue<Boolean>()

    /**
     * Building the state first gives homeState a value before either stream emits.
     */
    init {
        buildHomeState()
        observeTickets()
        observePendingTickets()
    }

    private fun observeTickets() {
        viewModelScope.launch {
            // If the use case returns null, nothing is collected and tickets stays empty.
            observeTicketsUseCase()?.collect {
                tickets = it
                buildHomeState()
            }
        }
    }

    private fun onNewTicketPressed() {
        viewModelScope.launch {
            submitNewTicketUseCase()
            // submitSuccess is only set after submitNewTicketUseCase returns. If that call throws,
            // the flag is never set.
            withContext(Dispatchers.Main) {
                submitSuccess.value = true
            }
        }
    }

    private fun observePendingTickets() {
        viewModelScope.launch {
            observePendingTicketsUseCase().collect {
                pendingTickets = it
                buildHomeState()
                // Every pending-ticket emission rebuilds the state first and then fetches tickets,
                // which may in turn make observeTickets emit.
                fetchTicketsUseCase()
            }
        }
    }

    fun getLogoPressedState(): ObservableValue<Boolean> {
        return logoPressed
    }

    /**
     * Each build makes a new ChatUiState in a fixed order: header, subtitle, action panel, pending
     * items, tickets, then the logo.
     */
    private fun buildHomeState() {
        val result = ChatUiState()
        val homeSubtitle =
            ActiveTicketStore.config().homeSubtitle
        val pendingItems = pendingItemMapper.map(pendingTickets)
        // Each ticket item gets onTicketPressed, so a tap reports that item's ticket ID.
        val ticketItems = ticketItemMapper.map(tickets, ::onTicketPressed)

        result.items.add(HeaderItem(R.string.shake_sdk_home_title))
        result.items.add(SubtitleItem(subtitle = homeSubtitle))
        result.items.add(PanelItem(items = buildNewTicketButtons()))
        result.items.addAll(pendingItems)
        result.items.addAll(ticketItems)
        result.items.add(
            LogoItem(
                logoTextResId = R.string.shake_sdk_logo_text,
                logoImageResId = R.drawable.shake_sdk_ic_logo_small,
                onPressed = ::onLogoPressed,
            )
        )

        homeState.value = result
    }

    /**
     * The panel holds a single button with an empty subtitle, and pressing it runs
     * onNewTicketPressed.
     */
    private fun buildNewTicketButtons(): List<PanelItem2> {
        val ticket = PanelItem2(
            iconId = R.drawable.shake_sdk_ic_new_ticket,
            titleId = R.string.shake_sdk_home_panel_submit_ticket,
            subtitle = "",
            action = ::onNewTicketPressed,
        )
        return mutableListOf(ticket)
    }

    private fun onTicketPressed(ticketId: String) {
        selectedTicketId.value = ticketId
    }

    private fun onLogoPressed() {
        logoPressed.value = true
    }
}
