package app.ui.format

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.format.formatInstant
import dk.q8.mobileapp.R
import java.time.Instant

/** The expiry as a voucher shows it: "Valid until 31-12-2025". */
@Composable
fun Instant.toDisplayText(): String = stringResource(R.string.vouchers_valid_until, formatInstant())
