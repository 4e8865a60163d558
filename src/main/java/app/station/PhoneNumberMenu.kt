/*
 * Shows an outlined, pill-shaped call button that either calls the only number at once or opens a
 * dropdown listing every number. The expanded flag is the only state here: the button's click sets
 * it, and dismissing the menu or picking an item clears it. Picking an item passes that number to
 * onCall.
 */
package app.station

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal

@Composable
fun PhoneNumberMenu(
    modifier: Modifier = Modifier,
    telephoneNumbers: List<String>,
    onCall: (String) -> Unit,
) {
    // Disabling the button for an empty list also keeps the click handler's first() from running
    // when there are no numbers.
    val enabled = telephoneNumbers.isNotEmpty()
    // The value is saved across recreation, so a menu that is open stays open after, for example,
    // a rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    Box(modifier = modifier) {
        OutlinedButton(
            // With several numbers the user picks one from the menu, otherwise the only one is called directly
            onClick = { if (telephoneNumbers.size > 1) expanded = true else onCall(telephoneNumbers.first()) },
            modifier = Modifier.height(40.dp),
            enabled = enabled,
            shape = CircleShape,
            border = BorderStroke(1.5.dp, AppColorsLocal.current.border),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
            contentPadding = PaddingValues(horizontal = 16.dp),
            content = CallButtonLambdas.callButtonContent,
        )

        // The menu sits in the same Box as the button, so it opens anchored to the button.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.widthIn(min = 100.dp, max = 400.dp),
        ) {
            telephoneNumbers.forEach {
                // The item calls onCall and then closes the menu. With two numbers, for example,
                // tapping the second one calls it and hides the list.
                DropdownMenuItem(
                    onClick = {
                        onCall(it)
                        expanded = false
                    },
                ) {
                    Text(it, style = MaterialTheme.typography.h6)
                }
            }
        }
    }
}
