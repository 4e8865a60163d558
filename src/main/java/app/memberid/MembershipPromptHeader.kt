/*
 * Draws the membership card picture as a header that spans the full width it is given.
 */
package app.memberid

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import dk.q8.mobileapp.R

/** The membership card's picture over its full width. */
@Composable
fun MembershipPromptHeader(modifier: Modifier = Modifier) {
    // With no content description, accessibility services pass over the picture, and FillWidth
    // scales it to the full width with its height following the picture's aspect ratio.
    Image(
        painter = painterResource(R.drawable.onboarding_membership),
        contentDescription = null,
        modifier = modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}
