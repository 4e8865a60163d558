/*
 * Plays a looping Lottie loading animation from a raw resource at a fixed square size, choosing
 * the white or the coloured animation by the white flag.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import dk.q8.mobileapp.R

@Composable
fun LoadingIndicator(
    size: Dp = 64.dp,
    white:Boolean = false

    ) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(if (white) R.raw.loading_lottie_white else R.raw.loading_lottie_color))
    // This repeats the animation for as long as the indicator is shown.
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // Progress is passed as a lambda so each frame reads the current value; size overrides the
    // default minimum, so the animation is exactly size by size, 64dp unless given.
    LottieAnimation(composition = composition, progress = {
        progress
    }, modifier = Modifier.defaultMinSize(size, size).size(size))

}
