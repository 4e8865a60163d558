/*
 * Builds a composable lambda that receives inner padding and keeps two padding states: one starts
 * at zero and one starts at the outer padding. A remembered effect object, launched again whenever
 * either padding changes, gets both states and both paddings. A full-size Box then hosts the
 * navigation component at the Start destination, with a content lambda that reads the same two
 * states and the splash key.
 */
package app.navigation3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation2.NamedDestination
import app.navigation.usecase.DestinationUseCaseBase
import app.navigation4.OmniNavigationComponent

/**
 * Content that keeps track of the current padding and hosts the navigation component.
 */
fun PaddedContent(
    padding: PaddingValues,
    navController: s4.g0_2,
    parentFlow: DestinationUseCaseBase,
    splashSaveStateKey: String,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    val paddingState = remember { mutableStateOf(PaddingValues(horizontal = 0.dp, vertical = 0.dp)) }
    val paddingValuesOutside = remember { mutableStateOf(padding) }
    val effect = remember(paddingState, paddingValues, padding, paddingValuesOutside) {
        // The effect object is keyed on both padding values, so a padding change yields a new
        // instance together with a relaunch of the effect.
        PaddedContentEffect(paddingState, paddingValues, padding, paddingValuesOutside)
    }
    LaunchedEffect(paddingValues, padding, effect)

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The content lambda is keyed only on the stable states and the splash key, so padding
        // changes reach it through the states and do not recreate it.
        val ui = remember(paddingState, paddingValuesOutside, splashSaveStateKey) {
            PaddedContentLambda(paddingState, paddingValuesOutside, splashSaveStateKey)
        }
        // The navigation component gets the controller, the parent flow, the Start destination and
        // the remembered content lambda.
        OmniNavigationComponent(
            navController,
            parentFlow,
            NamedDestination.Start,
            ui,
        )
    }
}
