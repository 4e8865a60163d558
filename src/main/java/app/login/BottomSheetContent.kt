package app.login

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.memberid.MemberIdScreen

/**
 * paddingValues.value is read inside the composable, so the sheet recomposes when that state
 * changes instead of keeping its first value.
 */
@Composable
fun MemberIdContent(
    paddingValues: State<PaddingValues>
) {
        MemberIdScreen(
            Modifier.padding(top = 48.dp),
            paddingValues.value,
        )
    }
