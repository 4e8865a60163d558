/*
 * Renders the body of a payment setup flow one step at a time. The callable object receives a step
 * and a composer, then emits the amount, payment method or confirmation screen for that step. It
 * wires each screen's callbacks back to the shared view model. Every branch reads the view model's
 * current state during composition and wraps its output in its own replaceable group. Any other
 * step emits an empty group.
 */
package app.paymentsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import d0.j0_2
import step.SetupStep
import viewmodel.PaymentSheetViewModel
import viewstate.resolveText
import x.l_2
import z.u1_2

/**
 * The constructor captures the fields once and every call reuses them. The two u1_2 values go to
 * different places: progressStyle to the amount step, and purchaseButtonStyle into the
 * confirmation step's modifier.
 */
@Suppress("detekt.LongMethod")
class AnimatedStepContent(
    private val viewModel: PaymentSheetViewModel,
    private val animatedScope: ColumnScope,
    private val progressStyle: u1_2,
    private val paymentSheetStyle: j0_2,
    private val purchaseButtonStyle: u1_2,
) : (l_2, SetupStep, Composer, Int) -> Unit {
    override fun invoke(
        animatedContentScope: l_2,
        currentStep: SetupStep,
        composer: Composer,
        changed: Int,
    ) {
        val modifier = Modifier
        val scope = animatedScope
        val vm = viewModel
        // Each branch has its own group key, so when the step changes the composer replaces the
        // previous branch's slots instead of reusing them. Every start call must stay paired with
        // its end call.
        when (currentStep) {
            SetupStep.AMOUNT -> {
                composer.startReplaceableGroup(2015293432)
                // The header here and the confirmation total both come from format() on the same
                // formatter.
                val stepHeader = vm.priceFormatter.format()
                val formatter = vm.priceFormatter
                val onValueChange = formatter::onValueChange
                val errorText = resolveText(formatter.error.value, composer)
                // Remembered per formatter so the callback keeps its identity across recompositions
                composer.startReplaceableGroup(1157296644)
                val formatterChanged = composer.changed(formatter)
                var onSubmit = composer.rememberedValue()
                // On first composition rememberedValue returns Composer.Empty, so the reference is
                // created and stored. Later compositions reuse it until changed reports a
                // different formatter.
                if (formatterChanged || onSubmit === Composer.Empty) {
                    onSubmit = formatter::submit
                    composer.updateRememberedValue(onSubmit)
                }
                composer.endReplaceableGroup()
                // rememberedValue is typed Any?, so the stored reference has to be cast back to a
                // function.
                @Suppress("UNCHECKED_CAST")
                AmountStep(
                    stepHeader = stepHeader,
                    onValueChange = onValueChange,
                    errorState = errorText,
                    onSubmit = onSubmit as () -> Unit,
                    onBackClick = { vm.resetToLicensePlate() },
                    modifier = androidx.compose.foundation.layout.g_2.d(with(scope) { modifier.weight(1f, false) }),
                    progressStyle = progressStyle,
                    composer = composer,
                    changed = 0,
                    changedDefault = 0,
                )
                composer.endReplaceableGroup()
            }

            SetupStep.PAYMENT -> {
                composer.startReplaceableGroup(2015294036)
                // Choosing a method here passes blockProductFetching = true, while the reset on
                // the confirmation step passes false.
                PaymentMethodStep(
                    paymentMethods = vm.paymentMethodsState.value,
                    paymentSheetStyle = paymentSheetStyle,
                    onSelectPaymentMethod = { paymentMethod ->
                        vm.selectPaymentMethod(
                            paymentMethod = paymentMethod,
                            blockProductFetching = true,
                        )
                    },
                    modifier = androidx.compose.foundation.layout.g_2.d(with(scope) { modifier.weight(1f, false) }),
                    composer = composer,
                    changed = 0,
                    changedDefault = 0,
                )
                composer.endReplaceableGroup()
            }

            SetupStep.CONFIRMATION -> {
                composer.startReplaceableGroup(2015294401)
                // Product, payment method and total are read at composition time. Each composition
                // builds new change-plate and purchase action objects around the view model.
                ConfirmationStep(
                    confirmationViewState = vm.confirmationState.value,
                    selectedProduct = vm.getSelectedProduct(),
                    selectedPaymentMethod = vm.getSelectedPaymentMethod(),
                    totalAmount = vm.priceFormatter.format(),
                    onResetClick = { vm.resetPayment(blockProductFetching = false) },
                    onChangeLicensePlateClick = OpenChangeLicensePlateAction(vm),
                    onPurchaseClick = PreparePurchaseAction(vm),
                    modifier = com.google.gson.internal.b_2.o(
                        androidx.compose.foundation.layout.g_2.d(with(scope) { modifier.weight(1f, false) }),
                        purchaseButtonStyle,
                        false,
                        14,
                    ),
                    composer = composer,
                    changed = 0,
                    changedDefault = 0,
                )
                composer.endReplaceableGroup()
            }

            else -> {
                // Steps without a screen still open and close a group, so the composer stays
                // balanced.
                composer.startReplaceableGroup(2015295056)
                composer.endReplaceableGroup()
            }
        }
    }
}
