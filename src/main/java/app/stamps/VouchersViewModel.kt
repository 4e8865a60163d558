/*
 * Holds the vouchers page state and handles navigation for it. contentState starts as the
 * coming-soon error. It is replaced by the loaded list, by the same coming-soon error when the
 * list is empty, or by a retryable error when loading fails. sheetState keeps the tapped voucher
 * before the QR sheet opens. Every navigation call goes through the navigate use case in the view
 * model scope.
 */
package app.stamps

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.ErrorMapper
import app.navigation.usecase.NavigateUseCaseBase
import app.navigation2.UpDestination
import uistate.UiState
import app.vouchers.ActiveVoucher
import app.vouchers.ActiveVouchersUseCase
import message.ErrorMessage.ResourceText
import dk.q8.mobileapp.R
import usecase.invokeIn

class VouchersViewModel(
    val errorMapper: ErrorMapper,
    val repository: NavigateUseCaseBase,
    val activeVouchersUseCase: ActiveVouchersUseCase,
) : ViewModel() {
    /**
     * It is typed as nullable, but init assigns it during construction.
     */
    val contentState =
        mutableStateOf<UiState<List<ActiveVoucher>>?>(
            null,
        )
    /**
     * Set in onVoucherClick before navigating to the sheet; nothing in this class resets it.
     */
    val sheetState =
        mutableStateOf<ActiveVoucher?>(
            null,
        )

    /**
     * contentState starts as an Error holding the coming-soon title, subtitle and icon; the
     * member's active vouchers replace it once loaded, unless there are none.
     */
    init {
        contentState.value =
            UiState.Error(
                header = ResourceText(R.string.vouchers_coming_soon_title),
                message = ResourceText(R.string.vouchers_coming_soon_subtitle),
                icon = R.drawable.voucher_empty_list_icon,
            )
        loadVouchers()
    }

    /**
     * Each call starts a new run of the active vouchers use case in the view model scope, and the
     * callbacks below write its result into contentState.
     */
    fun loadVouchers() {
        activeVouchersUseCase.launchWithConfig(viewModelScope) {
            onSuccess = { vouchers ->
                contentState.value = if (vouchers.isNotEmpty()) UiState.Loaded(vouchers) else UiState.Error(
                    header = ResourceText(R.string.vouchers_coming_soon_title),
                    message = ResourceText(R.string.vouchers_coming_soon_subtitle),
                    icon = R.drawable.voucher_empty_list_icon,
                )
            }
            // The error mapper gets the generic error text as a fallback and a lambda that returns
            // null for both of its arguments; onRetry calls loadVouchers again.
            onError = { error ->
                contentState.value = UiState.Error(
                    message = errorMapper.toErrorMessage(error, ResourceText(R.string.error_generic)) { _, _ -> null },
                    onRetry = ::loadVouchers,
                )
            }
        }
    }

    /** Opens the voucher's QR code sheet. */
    fun onVoucherClick(voucher: ActiveVoucher) {
        // Stored first so the voucher is already in place when navigation to the sheet starts.
        sheetState.value = voucher
        repository.invokeIn(viewModelScope, BottomSheetDestination.VoucherBottomSheet)
    }

    fun goBack() {
        repository.invokeIn(viewModelScope, UpDestination)
    }

    /**
     * Navigates up in the same way as goBack, and that step leaves the sheet.
     */
    fun closeBottomSheet() {
        repository.invokeIn(viewModelScope, UpDestination)
    }

    /** The free products sheet, with the stamps onboarding above them. */
    fun showHowItWorksBottomSheet() {
        // detailedMode true is written into the free products route, for example turning
        // "{detailedMode}" into "true".
        repository.invokeIn(viewModelScope, BottomSheetDestination.FreeProductsBottomSheet(detailedMode = true))
    }
}
