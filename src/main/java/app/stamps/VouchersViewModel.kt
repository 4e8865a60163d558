package app.stamps

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import errors.ErrorMapper
import app.navigation.usecase.NavigateUseCaseBase
import app.ui.content.UiState
import app.vouchers.ActiveVoucher
import app.vouchers.ActiveVouchersUseCase
import app.ui.content.ResourceText
import dk.q8.mobileapp.R

class VouchersViewModel(
    errorMapper: ErrorMapper,
    val repository: NavigateUseCaseBase,
    activeVouchersUseCase: ActiveVouchersUseCase,
) : ViewModel() {
    val contentState =
        mutableStateOf<UiState<List<ActiveVoucher>>?>(
            null,
        )
    val sheetState =
        mutableStateOf<SheetState<ActiveVoucher>?>(
            null,
        )

    /**
     * contentState starts as an Error holding the coming-soon title, subtitle and icon, and
     * nothing in this class replaces it.
     */
    init {
        contentState.value =
            UiState.Error(
                title = ResourceText(R.string.vouchers_coming_soon_title),
                message = ResourceText(R.string.vouchers_coming_soon_subtitle),
                icon = R.drawable.voucher_empty_list_icon,
            )
    }
}
