/*
 * Binds ForceUpgradeScreen's update button to a new OpenPlayStoreAction built from the given
 * scope, context and use case, and passes scaffold padding through.
 */
package app.maintenance2

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import usecase.UnitFlowUseCase

@Composable
fun ForceUpgradeContent(
    scaffoldPadding: PaddingValues,
    coroutineScope: CoroutineScope,
    context: Context,
    unitFlowUseCase: UnitFlowUseCase
) {
    ForceUpgradeScreen(
        scaffoldPadding = scaffoldPadding,
        onUpdateClick = OpenPlayStoreAction(coroutineScope, context, unitFlowUseCase)
    )
}
