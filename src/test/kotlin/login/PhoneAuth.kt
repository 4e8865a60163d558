package login

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import backend.Backend
import start.AppRule

/**
 * On the open log-in or sign-up screen: enters a number (Danish unless another dialing code is
 * chosen), then the SMS code the backend stand-in sent (or the given one).
 */
fun AppRule.enterNumberAndCode(number: String, code: String? = null, dialingCode: String = "+45") {
    compose.onNode(hasSetTextAction()).performTextInput(number)
    compose.onNodeWithText("Next").performClick()
    settle()
    compose.onNodeWithText("To continue, enter the code we sent to $dialingCode$number").assertExists()
    compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(code ?: Backend.codesSent.values.single().second)
    settle()
}

/**
 * From the Home tab's sign-up card: the country, if one is given ("Norway (+47)"), from the picker,
 * then number, code, and the email with the newsletter consent.
 */
fun AppRule.signUpByPhone(number: String, email: String, country: String? = null) {
    compose.onNode(hasText("Sign up") and hasClickAction()).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    settle()
    if (country != null) {
        compose.onNodeWithText("DK (+45)").performClick()
        settle()
        compose.onNodeWithText(country).performClick()
        settle()
    }
    enterNumberAndCode(number, dialingCode = country?.substringAfter('(')?.substringBefore(')') ?: "+45")
    compose.onNode(hasSetTextAction()).performTextInput(email)
    settle()
    compose.onNode(isToggleable()).performClick()
    compose.onNodeWithText("Continue").performClick()
    settle()
    settle()
}
