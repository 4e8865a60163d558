/*
 * Callback that stores each CountryList it receives in the given MutableState, replacing the
 * previous value.
 */
package app.migration.phoneauth

import androidx.compose.runtime.MutableState
import app.countries.CountryList

internal class EmailStateSetter(
  private val emailState: MutableState<CountryList>
) : (CountryList) -> Unit {
  override fun invoke(value: CountryList) {
    emailState.value = value
  }
}
