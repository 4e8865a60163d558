/*
 * Builds the inspect screen for one report. On construction it publishes a header, a subtitle and
 * a panel of action buttons through screenState, then starts collecting the unread-tickets flow.
 * Each panel button's callback fills one observable value (activityHistoryOpened, metadataItems or
 * crashDetails) only when pressed, so the details are computed from the report, user and summary
 * provider on demand. The activity-history button appears only when the report has at least one
 * event, and the crash button only for crash reports.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.helpers.ObservableValue
import kotlinx.coroutines.launch

internal class InspectScreenViewModel(
    application: Application,
    private val report: ShakeReport,
    private val user: GetUserUseCase?,
    private val reportSummaryProvider: ReportSummaryProvider?,
    private val hasUnreadTicketsUseCase: HasUnreadTicketsUseCase,
) : AndroidViewModel(application) {
    val screenState = MutableLiveData<ChatUiState>()

    val activityHistoryOpened = ObservableValue<Boolean>()
    val crashDetails = ObservableValue<ArrayList<ActivityItem>>()
    val metadataItems = ObservableValue<ArrayList<ActivityItem>>()

    val hasUnreadTickets = ObservableValue<Boolean>()

    init {
        buildScreenState()
        observeUnreadTickets()
    }

    private fun observeUnreadTickets() {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, and each emitted value overwrites
            // hasUnreadTickets.
            hasUnreadTicketsUseCase.invoke().collect { hasUnread ->
                hasUnreadTickets.value = hasUnread
            }
        }
    }

    private fun openActivityHistory() {
        activityHistoryOpened.value = true
    }

    private fun loadCrashDetails() {
        crashDetails.value = buildCrashDetails()
    }

    private fun loadMetadataItems() {
        metadataItems.value = buildMetadataItems()
    }

    /**
     * A null stack trace becomes an empty string, so the list always holds exactly one item.
     */
    private fun buildCrashDetails(): ArrayList<ActivityItem> {
        return arrayListOf(
            ActivityItem(
                R.string.shake_sdk_activity_history_detail_crash,
                report.stackTrace ?: ""
            )
        )
    }

    private fun buildMetadataItems(): ArrayList<ActivityItem> {
        val gson = GsonBuilder().serializeNulls().create()
        // Both the use case and the user may be null. Either case leaves user metadata as "/"
        // below.
        val user = user?.invoke()
        val sessionOverview = reportSummaryProvider?.summarize(
            ReportSummaryProvider.Params(report)
        ) ?: ""
        var ticketMetadata = gson.toJson(report.metadata)
        var userMetadata = gson.toJson(user?.metadata)

        // isNullOrEmpty is true for a null user, null metadata or an empty collection, and all
        // three show "/".
        if (user?.metadata.isNullOrEmpty()) {
            userMetadata = "/"
        }
        // Only a non-null, empty report.metadata becomes "/". A null one keeps its Gson text,
        // which with serializeNulls is "null".
        if (report.metadata?.isEmpty() == true) {
            ticketMetadata = "/"
        }

        // The order is fixed: ticket metadata, then user metadata, then the collected-data
        // summary.
        return arrayListOf(
            ActivityItem(
                R.string.shake_sdk_ticket_metadata_title,
                ticketMetadata
            ),
            ActivityItem(
                R.string.shake_sdk_user_metadata_title,
                userMetadata
            ),
            ActivityItem(
                R.string.shake_sdk_automatically_collected_data_title,
                sessionOverview
            )
        )
    }

    private fun buildInspectActions(): List<PanelItem2> {
        val inspectActions = mutableListOf<PanelItem2>()

        // activity history
        val unsortedHistoryEvents = mutableListOf<ActivityHistoryEvent>()
        // Every category is optional, and a null history or null list adds nothing. The events of
        // all seven lists end up in one list.
        unsortedHistoryEvents.addAll(report.activityHistory?.touchEvents?.toList() ?: listOf())
        unsortedHistoryEvents.addAll(
            report.activityHistory?.networkRequests?.toList() ?: listOf()
        )
        unsortedHistoryEvents.addAll(report.activityHistory?.systemEvents?.toList() ?: listOf())
        unsortedHistoryEvents.addAll(
            report.activityHistory?.activityEvents?.toList() ?: listOf()
        )
        unsortedHistoryEvents.addAll(
            report.activityHistory?.notificationEvents?.toList() ?: listOf()
        )
        unsortedHistoryEvents.addAll(report.activityHistory?.logEvents?.toList() ?: listOf())
        unsortedHistoryEvents.addAll(
            report.activityHistory?.consoleLogEvents?.toList() ?: listOf()
        )
        // sort by timestamp, newest first
        if (unsortedHistoryEvents.count() > 1) {
            // With timestamps 5 and 9, the comparator returns a positive value for (5, 9), so 9
            // comes first.
            unsortedHistoryEvents.sortWith(TimestampComparator())
        }
        if (unsortedHistoryEvents.count() > 0) {
            // The badge is the total count across categories. For example, 3 touch events and 2
            // log events give "5".
            inspectActions.add(
                PanelItem2(
                    R.drawable.shake_sdk_ic_activity_history,
                    R.string.shake_sdk_inspect_ticket_activity_button,
                    unsortedHistoryEvents.count().toString(),
                ) { openActivityHistory() }
            )
        }

        // metadata
        inspectActions.add(
            PanelItem2(
                R.drawable.shake_sdk_ic_metadata,
                R.string.shake_sdk_inspect_ticket_metadata_button,
                "",
            ) { loadMetadataItems() }
        )

        // crash details
        if (report.isCrashReport) {
            inspectActions.add(
                PanelItem2(
                    R.drawable.shake_sdk_ic_crash_detected,
                    R.string.shake_sdk_inspect_ticket_crash_button,
                    "",
                ) { loadCrashDetails() }
            )
        }

        // Resulting order: activity history (only if there are events), metadata (always), crash
        // details (only for crash reports).
        return inspectActions
    }

    private fun buildScreenState() {
        val screenState = ChatUiState()
        screenState.items.add(HeaderItem(R.string.shake_sdk_inspect_ticket_title))
        screenState.items.add(SubtitleItem(R.string.shake_sdk_inspect_ticket_subtitle))
        screenState.items.add(PanelItem(buildInspectActions()))

        // This is set once from init, so the panel is not rebuilt when later values change.
        this.screenState.value = screenState
    }

    private class TimestampComparator : Comparator<ActivityHistoryEvent> {
        override fun compare(a: ActivityHistoryEvent, b: ActivityHistoryEvent): Int {
            // Swapping the arguments sorts in descending order. Equal timestamps return 0, and
            // sortWith is stable, so ties keep the category order in which they were added.
            return b.timestamp.compareTo(a.timestamp)
        }
    }
}
