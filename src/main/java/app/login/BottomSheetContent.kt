package app.login

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import memberid.MemberIdScreen

/**
 * clientOrigin.value is read inside the composable lambda, so the sheet recomposes when that state
 * changes instead of keeping its first value.
 */
internal fun bottomSheetContent(
    clientOrigin: State<c0.e1_2>
): @Composable ColumnScope.(NavBackStackEntry) -> Unit =
    {
        MemberIdScreen(
            androidx.compose.foundation.layout.g_2.c.padding(top = 48.dp),
            clientOrigin.value,
        )
    }
