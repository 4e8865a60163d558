/*
 * Renders the loading, error and empty states of a UiState as centered Compose columns, and
 * switches between them and the real content with an animation. UiStateContent is the entry point:
 * it sets a default text colour, animates on each new state, and hands the four slot lambdas to
 * AnimatedStateContent. Its default slots call LoadingState, ErrorState and HeaderMessage, passing
 * on the same modifier and compact flag. ErrorState resolves each text through a fallback chain
 * and sizes its text and button from the compact flag.
 */
package app.ui.content

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColorsLocal
import app.ui.theme.AppTypography
import dk.q8.mobileapp.R
import message.ErrorMessage
import uistate.Circular
import uistate.Linear
import uistate.UiState

/**
 * Stacks an icon, a header and a message in a centered column. The icon has no content
 * description, so accessibility services treat it as decorative.
 */
@Composable
fun HeaderMessage(
    header: ErrorMessage,
    message: ErrorMessage,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
) {
    val typography = AppTypography.localTypography.current
    val colors = AppColorsLocal.current
    // The Box centers the column inside whatever size the caller's modifier gives it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Icon(
                painter = painterResource(icon),
                tint = colors.iconTint,
                contentDescription = null,
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = header.text(),
                style = typography.h2,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .padding(bottom = 8.dp),
            )
            Text(
                text = message.text(),
                style = typography.mediumParagraph,
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = 32.dp),
            )
        }
    }
}

@Composable
fun <T> ErrorState(
    state: UiState.Error<T>,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
) {
    val typography = AppTypography.localTypography.current
    val colors = AppColorsLocal.current
    // The compact flag selects smaller sizes: compact uses a 12dp gap above a 28dp button, while
    // full size uses a 48dp gap and a 48dp button.
    val style = if (compact) {
        ErrorStyling(
            header = typography.mediumParagraphBold,
            message = typography.smallParagraph,
            buttonMarginTop = 12.dp,
            buttonHeight = 28.dp,
        )
    } else {
        ErrorStyling(
            header = typography.h2,
            message = typography.mediumParagraph,
            buttonMarginTop = 48.dp,
            buttonHeight = 48.dp,
        )
    }

    // Each text is taken from the explicit parameter first, then from the state, then from a
    // string resource. For example, with title null and state.header null, the header shows
    // R.string.loading_error_title.
    val headerText = title ?: (state.header?.text() ?: stringResource(R.string.loading_error_title))
    val messageText = message ?: (state.message?.text() ?: stringResource(R.string.error_generic))
    val reloadText = buttonText ?: stringResource(R.string.loading_button_reload)

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the full-size layout shows the icon. It uses the state's icon when one is set
            // and falls back to ic_error.
            if (!compact) {
                Icon(
                    painter = painterResource(state.icon ?: R.drawable.ic_error),
                    tint = colors.iconTint,
                    contentDescription = null,
                )
                Spacer(Modifier.height(24.dp))
            }

            Text(
                text = headerText,
                style = style.header,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = 64.dp)
                    .padding(bottom = 8.dp),
            )

            // In compact mode the message has no horizontal padding and can use the full width,
            // while the header keeps its 64dp side padding.
            Text(
                text = messageText,
                modifier = if (compact) Modifier else Modifier.padding(horizontal = 64.dp),
                style = style.message,
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
            )

            // The retry button appears only when the state supplies onRetry, and that callback is
            // passed directly as the click handler.
            state.onRetry?.let {
                Spacer(Modifier.height(style.buttonMarginTop))
                TextButton(
                    onClick = it,
                    modifier = Modifier.height(style.buttonHeight),
                ) {
                    // The 100dp minimum width stops short labels from shrinking the button. The
                    // spacing centers the icon and label as a group, 10dp apart.
                    Row(
                        modifier = Modifier.widthIn(min = 100.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The reload icon is tinted white and left out in compact mode, so a
                        // compact button shows only its label.
                        if (!compact) {
                            Icon(
                                painter = painterResource(R.drawable.ic_reload),
                                tint = Color.White,
                                contentDescription = null,
                            )
                        }
                        Text(reloadText, style = typography.mediumParagraph, textAlign = TextAlign.Center)
                    }
                }
            }
        }
    }
}

/**
 * Shows an optional title and subtitle above a progress indicator chosen by state.progress.
 */
@Composable
fun <T> LoadingState(
    state: UiState.IdleState<T>,
    compact: Boolean,
    modifier: Modifier = Modifier
) {
    val typography = AppTypography.localTypography.current
    val colors = AppColorsLocal.current

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            state.title?.let {
                Text(
                    text = it.text(),
                    style = typography.h2,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 64.dp)
                )
            }
            state.subtitle?.let {
                Text(
                    text = it.text(),
                    style = typography.mediumParagraph,
                    color = colors.textSecondary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 64.dp),
                )
            }
            // The 72dp gap is added only when at least one text is shown. An indicator-only layout
            // is therefore not pushed down.
            if (state.title != null || state.subtitle != null) {
                Spacer(Modifier.height(72.dp))
            }
            // Any progress value other than Linear or Circular draws no indicator. The Circular
            // indicator is 32dp when compact and 64dp otherwise.
            when (state.progress) {
                is Linear -> CircularProgressIndicator(progress = 0f)
                is Circular -> LoadingIndicator(size = if (compact) 32.dp else 64.dp)
                else -> Unit
            }
        }
    }
}

/**
 * The default slots use this call's modifier and compact values. A caller who replaces a slot must
 * apply the modifier inside their own lambda.
 */
@Composable
fun <T> UiStateContent(
    state: UiState<T>,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    idleContent: @Composable (UiState.IdleState<T>) -> Unit = {
        LoadingState(it, compact, modifier)
    },
    errorContent: @Composable (UiState.Error<T>) -> Unit = {
        ErrorState(it, modifier, compact)
    },
    emptyContent: @Composable (UiState.Empty<T>) -> Unit = {
        HeaderMessage(
			ErrorMessage.PlainErrorMessage("EMPTY STATE"),
			ErrorMessage.PlainErrorMessage(""),
			R.drawable.ic_error,
			modifier,
		)

    },
    content: @Composable (T) -> Unit,
) {
    // Sets textPrimary as the default colour for every Text below that sets no colour itself.
    // Headers pick it up, while messages override it with textSecondary.
    ProvideTextStyle(TextStyle(color = AppColorsLocal.current.textPrimary)) {
        // A transition runs whenever the target state changes by equality. During the animation
        // the lambda's argument can be the outgoing state, so the rendering uses it rather than
        // state.
        AnimatedContent(
            targetState = state,
            transitionSpec = { AnimatedContentTransform.instance(this) },
        ) {
            // AnimatedStateContent returns a function, which is invoked immediately with the
            // animation scope and the state currently being drawn.
            AnimatedStateContent(
                emptyContent,
                idleContent,
                errorContent,
                content
            )(this, it)
        }
    }
}
