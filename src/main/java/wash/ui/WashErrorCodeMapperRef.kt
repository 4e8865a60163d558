/*
 * Wraps WashCheckoutViewModel.washErrorCodeMapper, bound to one view model, as a function object
 * for code that expects an (Int, ErrorResponse) -> UiText.
 */
package wash.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import se.q8.mobileapp.core.domain.model.UiText
import se.q8.mobileapp.features.core.data.network.ErrorResponse

class WashErrorCodeMapperRef(receiver: WashCheckoutViewModel) :
  FunctionReferenceImpl(
    2,
    receiver,
    WashCheckoutViewModel::class.java,
    "washErrorCodeMapper",
    "washErrorCodeMapper(ILse/q8/mobileapp/features/core/data/network/ErrorResponse;)Lse/q8/mobileapp/core/domain/model/UiText;",
    0,
  ),
  Function2<Int, ErrorResponse, UiText> {
  /**
   * The cast holds because boundReceiver is the view model given to the constructor.
   */
  override fun invoke(p1: Int, p2: ErrorResponse): UiText =
    (boundReceiver as WashCheckoutViewModel).washErrorCodeMapper(p1, p2)
}
