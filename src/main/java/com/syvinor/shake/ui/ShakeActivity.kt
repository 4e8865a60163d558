/*
 * Hosts the Shake screens as fragments stacked in one container, picking the first screen from the
 * launching intent and then opening further screens on ShakeScreenListener calls. Every show
 * method takes the same path: read the name of the top back stack entry, pop it if it is the same
 * screen, then add a fresh fragment under its tag and push that tag as the entry name. Those entry
 * names are what currentScreenName and onBackPressed later read to learn which screen is on top.
 * The controllers and the view model store come from ServiceLocator when the activity is
 * constructed. The close paths clear them and update ActiveTicketStore before finishing.
 */
package com.syvinor.shake.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelStore
import com.syvinor.shake.R
import com.syvinor.shake.internal.ActiveTicketStore
import com.syvinor.shake.internal.ActivityDetailFragment
import com.syvinor.shake.internal.ActivityHistoryFragment
import com.syvinor.shake.internal.ActivityItem
import com.syvinor.shake.internal.ChatFragment
import com.syvinor.shake.internal.HomeController
import com.syvinor.shake.internal.HomeFragment
import com.syvinor.shake.internal.InspectFragment
import com.syvinor.shake.internal.NewTicketFragment
import com.syvinor.shake.internal.ShakeController
import com.syvinor.shake.internal.ShakeScreenListener
import com.syvinor.shake.internal.ServiceLocator
import com.syvinor.shake.internal.TicketMarkFragment
import com.syvinor.shake.internal.domain.models.Attachment
import com.syvinor.shake.internal.utils.BackPressHandler
import com.syvinor.shake.internal.utils.Logger2
import com.syvinor.shake.ui.base.LoggerActivity
import java.util.ArrayList

internal class ShakeActivity : LoggerActivity(R.layout.shake_sdk_activity), ShakeScreenListener {

    /**
     * Looked up once per activity instance and may be null; every call on a null controller or
     * store below is then skipped.
     */
    private var shakeController: ShakeController? =
        ServiceLocator.provideShakeController()
    private var homeController: HomeController? =
        ServiceLocator.provideHomeController()
    /**
     * Cleared together with the shake controller when the new ticket screen is left or Shake
     * closes.
     */
    private var shakeViewModelStore: ViewModelStore? =
        ServiceLocator.provideViewModelStore()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.logInfo("Shake opened.")

        // A recreated activity gets its fragments and back stack back from the fragment manager,
        // so reading the intent again would push a second copy of the first screen.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        // Runs on every creation, restored or not, because the colours are set on this instance's
        // window and root view.
        applyTheme()
    }

    /**
     * A later intent delivered to this running instance pushes its screen on top of what is
     * already shown, without clearing the stack.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    /**
     * A missing screen extra falls back to 0 and shows home; 2 or any other unlisted value
     * finishes the activity with nothing shown.
     */
    private fun handleIntent(intent: Intent) {
        // 0 - home, 1 - new ticket, 3 - chat
        when (intent.getIntExtra(SHAKE_SCREEN_EXTRA, 0)) {
            0 -> showHome()
            1 -> showNewTicket()
            3 -> {
                // A missing ticket id becomes an empty string rather than null, and that string is
                // what the chat fragment receives.
                val ticketId = intent.getStringExtra(TICKET_ID_EXTRA) ?: ""
                // Called before showChat so that its emptiness check sees the stack as it was
                // before the chat entry is added.
                resetHomeScreen()
                showChat(ticketId)
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * Only these two are cleared; homeController is left running.
     */
    private fun clearControllers() {
        shakeController?.clear()
        shakeViewModelStore?.clear()
    }

    /**
     * Returns the name of the top back stack entry, which each show method sets to its fragment
     * tag. Entries from commits or pops still queued are not counted yet. An empty stack or an
     * unnamed entry gives an empty string, and since no tag is empty, that never matches a screen.
     * Example: with entries [home, chat] the index is 1 and the chat tag is returned.
     */
    private fun currentScreenName(): String {
        val fragmentManager = supportFragmentManager
        val fragmentEntryIndex = fragmentManager.backStackEntryCount - 1
        if (fragmentEntryIndex < 0) {
            return ""
        }
        return fragmentManager.getBackStackEntryAt(fragmentEntryIndex).name ?: ""
    }

    private fun applyTheme() {
        // Without a theme loader nothing is changed and the activity keeps its default colours.
        val themeLoader =
            ServiceLocator.provideThemeLoader() ?: return
        window.apply {
            // The window must draw system bar backgrounds for the statusBarColor assignment to
            // take effect.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = themeLoader.getBackgroundColor()
        }
        // Nullable lookup: if the layout lacks this view, only the status bar is tinted.
        val root = findViewById<View>(R.id.shake_sdk_root_view)
        root?.setBackgroundColor(themeLoader.getBackgroundColor())
    }

    /**
     * The submit path; it differs from onShakeClosed only in passing true to notifyClosed.
     */
    override fun onShakeSubmitted() {
        Logger2.logInfo("Shake closed.")

        ActiveTicketStore.setShakeOpened(false)

        // Both clears happen before notifyClosed is called on the same controller.
        clearControllers()

        shakeController?.notifyClosed(true)
        finish()
    }

    override fun onShakeClosed() {
        Logger2.logInfo("Shake closed")

        ActiveTicketStore.setShakeOpened(false)

        clearControllers()

        shakeController?.notifyClosed(false)
        finish()
    }

    /**
     * Not a listener override; it is called from handleIntent and from onBackPressed.
     */
    fun showHome() {
        Logger2.logDebug("Home screen displayed")

        // Only the top entry is checked, so home can appear more than once lower in the stack,
        // just not be added directly over itself.
        if (currentScreenName() == HOME_FRAGMENT_TAG) {
            // Home is on top already, pop it before adding a fresh one
            supportFragmentManager.popBackStack()
        }

        // popBackStack above is queued, not immediate, and this commit is queued after it, so the
        // pop runs first. Example: [new ticket, home] ends as [new ticket, home], with a fresh
        // home fragment and the same depth.
        val newHomeFragment = HomeFragment()
        // Add operation (1) with the fragment open transition (4097), pushed onto the back stack
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.shake_sdk_root_view, newHomeFragment, HOME_FRAGMENT_TAG)
        transaction.addToBackStack(HOME_FRAGMENT_TAG)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showNewTicket() {
        Logger2.logDebug("NewTicket screen displayed")

        if (currentScreenName() == NEW_TICKET_FRAGMENT_TAG) {
            // New ticket is on top already, pop it before adding a fresh one
            supportFragmentManager.popBackStack()
        }

        val newNewTicketFragment = NewTicketFragment()
        // Add operation (1) with the fragment open transition (4097), pushed onto the back stack
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.shake_sdk_root_view, newNewTicketFragment, NEW_TICKET_FRAGMENT_TAG)
        transaction.addToBackStack(NEW_TICKET_FRAGMENT_TAG)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showActivityHistory() {
        Logger2.logDebug("Activity history screen displayed")

        if (currentScreenName() == ACTIVITY_HISTORY_FRAGMENT_TAG) {
            // Activity history is on top already, pop it before adding a fresh one
            supportFragmentManager.popBackStack()
        }

        val newActivityHistoryFragment = ActivityHistoryFragment()
        // Add operation (1) with the fragment open transition (4097), pushed onto the back stack
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.shake_sdk_root_view,
            newActivityHistoryFragment,
            ACTIVITY_HISTORY_FRAGMENT_TAG
        )
        transaction.addToBackStack(ACTIVITY_HISTORY_FRAGMENT_TAG)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showActivityDetail(
        fragmentTitle: Int,
        detailItems: ArrayList<ActivityItem>
    ) {
        Logger2.logDebug("Activity history detail screen displayed")

        if (currentScreenName() == ACTIVITY_DETAIL_FRAGMENT_TAG) {
            // Activity detail is on top already, pop it before adding a fresh one
            supportFragmentManager.popBackStack()
        }

        val args = Bundle()
        // The list goes in as a Serializable, which java.util.ArrayList is, and the title goes in
        // as a plain int under its own key.
        args.putSerializable(DETAIL_FRAGMENT, detailItems)
        args.putInt(DETAIL_FRAGMENT_TITLE, fragmentTitle)
        val newActivityDetailFragment = ActivityDetailFragment()
        newActivityDetailFragment.arguments = args
        // Add operation (1) with the fragment open transition (4097), pushed onto the back stack
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            R.id.shake_sdk_root_view,
            newActivityDetailFragment,
            ACTIVITY_DETAIL_FRAGMENT_TAG
        )
        transaction.addToBackStack(ACTIVITY_DETAIL_FRAGMENT_TAG)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showChat(ticketId: String) {
        Logger2.logDebug("Chat screen displayed")

        if (currentScreenName() == CHAT_FRAGMENT_TAG) {
            // Chat is on top already, pop it before adding a fresh one
            supportFragmentManager.popBackStack()
        }

        val args = Bundle()
        // Stored under the same key as the intent extra, so TICKET_ID_EXTRA names the ticket id
        // both in the launching intent and in the chat fragment's arguments.
        args.putSerializable(TICKET_ID_EXTRA, ticketId)
        val newChatFragment = ChatFragment()
        newChatFragment.arguments = args
        // Add operation (1) with the fragment open transition (4097), pushed onto the back stack
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.shake_sdk_root_view, newChatFragment, CHAT_FRAGMENT_TAG)
        transaction.addToBackStack(CHAT_FRAGMENT_TAG)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showInspect() {
        Logger2.logDebug("Inspect screen displayed")

        if (currentScreenName() == INSPECT_FRAGMENT_TAG) {
            // Inspect is on top already, pop it before adding a fresh one
            supportFragmentManager.popBackStack()
        }

        val newInspectFragment = InspectFragment()

        // Add operation (1) with the fragment open transition (4097), pushed onto the back stack
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.shake_sdk_root_view, newInspectFragment, INSPECT_FRAGMENT_TAG)
        transaction.addToBackStack(INSPECT_FRAGMENT_TAG)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun showTicketMark(attachment: Attachment) {
        Logger2.logDebug("TicketMark screen displayed")

        if (currentScreenName() == TICKET_MARK_FRAGMENT_TAG) {
            // TicketMark is on top already, pop it before adding a fresh one
            supportFragmentManager.popBackStack()
        }

        val ticketMarkFragmentArgs = Bundle()
        // Only the attachment's id goes into the arguments, not the Attachment itself.
        ticketMarkFragmentArgs.putSerializable(ATTACHMENT_ID, attachment.id)

        val newTicketMarkFragment = TicketMarkFragment()
        newTicketMarkFragment.arguments = ticketMarkFragmentArgs

        // Add operation (1) with the fragment open transition (4097), pushed onto the back stack
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.shake_sdk_root_view, newTicketMarkFragment, TICKET_MARK_FRAGMENT_TAG)
        transaction.addToBackStack(TICKET_MARK_FRAGMENT_TAG)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
    }

    override fun goBack() {
        // Sends in-app back requests through the same handling as the system back key.
        onBackPressed()
    }

    override fun onRecordVideoPressed() {
        Logger2.logDebug("Record video pressed")

        // Unlike the close paths, the controllers are not cleared and notifyClosed is not called;
        // only the ActiveTicketStore flags record what was asked for before finishing.
        ActiveTicketStore.setShakeOpened(false)

        ActiveTicketStore.setRecordVideoRequested(true)
        finish()
    }

    override fun onGrabScreenshotPressed() {
        Logger2.logDebug("Grab screenshot pressed")

        // Same sequence as onRecordVideoPressed, but it sets the screenshot request flag.
        ActiveTicketStore.setShakeOpened(false)

        ActiveTicketStore.setScreenshotRequested(true)
        finish()
    }

    private fun resetHomeScreen() {
        // An empty stack means chat is the first screen of this activity, and only then is the
        // home controller stopped and started again.
        if (supportFragmentManager.backStackEntryCount == 0) {
            homeController?.stop()
            homeController?.start()
        }
    }

    override fun onBackPressed() {
        Logger2.logDebug("Back button pressed")

        // Runs on every back press, before the stack is inspected.
        BackPressHandler.handleBackPress(this)

        val fragmentIndex = supportFragmentManager.backStackEntryCount
        // Expects at least one entry; the top entry sits at count minus one.
        val currentFragmentInStack = supportFragmentManager.getBackStackEntryAt(fragmentIndex - 1)

        // If NewTicketFragment is currently being displayed clear view models
        if (currentFragmentInStack.name == NEW_TICKET_FRAGMENT_TAG) {
            // Leaving new ticket discards its controllers at any stack depth, not only when it is
            // the last screen.
            clearControllers()
        }

        // Only one screen left in the back stack
        if (fragmentIndex == 1) {
            // If NewTicketFragment or ChatFragment - return to HomeFragment
            // Else - close Shake
            if (currentFragmentInStack.name == NEW_TICKET_FRAGMENT_TAG
                || currentFragmentInStack.name == CHAT_FRAGMENT_TAG
            ) {
                // Example: launched straight into new ticket, the stack is [new ticket]. Back
                // queues the pop, and showHome still sees new ticket on top, so it adds home
                // without a second pop, giving [home]. The next back then closes Shake. With two
                // or more entries, the base handling pops only the top one.
                supportFragmentManager.popBackStack()
                showHome()
            } else {
                // Home, or any other screen left alone on the stack, closes Shake as a plain
                // close, not a submit.
                onShakeClosed()
            }
        } else {
            // Close current fragment and display previous in fragment back stack
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Keys for intent extras and fragment arguments; the fragments that read them must use the
         * same strings.
         */
        const val TICKET_ID_EXTRA = "ticketId"
        const val SHAKE_SCREEN_EXTRA = "shakeScreen"

        const val DETAIL_FRAGMENT = "detailFragment"
        const val DETAIL_FRAGMENT_TITLE = "detailFragmentTitle"
        const val ATTACHMENT_ID = "attachmentId"

        // Fragment tags, also used as back stack entry names
        const val HOME_FRAGMENT_TAG = "j8"
        const val CHAT_FRAGMENT_TAG = "i8"
        const val NEW_TICKET_FRAGMENT_TAG = "l8"
        const val ACTIVITY_HISTORY_FRAGMENT_TAG = "g8"
        const val ACTIVITY_DETAIL_FRAGMENT_TAG = "h8"
        const val TICKET_MARK_FRAGMENT_TAG = "m8"
        const val INSPECT_FRAGMENT_TAG = "k8"
    }
}
