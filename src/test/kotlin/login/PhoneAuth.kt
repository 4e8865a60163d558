package login

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import backend.Backend
import start.AppRule

/** On the open log-in or sign-up screen: enters a Danish number, then the SMS code the backend stand-in sent. */
fun AppRule.enterNumberAndCode(number: String) {
    compose.onNode(hasSetTextAction()).performTextInput(number)
    compose.onNodeWithText("Next").performClick()
    settle()
    compose.onNodeWithText("To continue, enter the code we sent to +45$number").assertExists()
    compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(Backend.codesSent.values.single().second)
    settle()
}
