/*
 * Each CardAction subtype names one payments screen by turning a route template from
 * PaymentsScreens into a concrete navigation route. Subtypes holding an entry source or card id
 * put that value in place of the matching "{argument name}" placeholder.
 * OrderCardBottomSheetAction returns its template unchanged.
 */
package app.paymentmethods

import app.events.CardEvent
import app.navigation2.Destination

public sealed class CardAction : Destination() {
  public data class AddCardType(val entrySource: CardEvent.EntrySource = CardEvent.EntrySource.SESSION_FLOW) :
    CardAction() {
    /**
     * The route is built once per instance, on the first route() call. If the template lacks the
     * placeholder, replace leaves it as it is. With the default entrySource, a template ending in
     * the entry source placeholder ends in "SESSION_FLOW" instead.
     */
    private val title = lazy {
      PaymentsScreens.AddCardType.route.replace(
        "{${CardNavArguments.entrySourceArg.name}}", entrySource.name
      )
    }

    override fun route(): String = title.value
  }

  public data class AddFleetCard(val entrySource: CardEvent.EntrySource = CardEvent.EntrySource.SESSION_FLOW) :
    CardAction() {
    private val title = lazy {
      PaymentsScreens.AddFleetCard.route.replace(
        "{${CardNavArguments.entrySourceArg.name}}", entrySource.name
      )
    }

    override fun route(): String = title.value
  }

  public object OrderCardBottomSheetAction : CardAction() {
    private val route = PaymentsScreens.OrderCardBottomSheet.route

    override fun route(): String = route
  }

  /**
   * The placeholder is replaced with cardId exactly as given; DeleteCard below builds its route
   * the same way from its own template.
   */
  public data class RenameCard(val cardId: String) : CardAction() {
    private val title = lazy {
      PaymentsScreens.RenameCard.route.replace(
        "{${CardNavArguments.cardIdArg.name}}", cardId
      )
    }

    override fun route(): String = title.value
  }

  public data class DeleteCard(val cardId: String) : CardAction() {
    private val title = lazy {
      PaymentsScreens.DeleteCard.route.replace(
        "{${CardNavArguments.cardIdArg.name}}", cardId
      )
    }

    override fun route(): String = title.value
  }

  /**
   * Unlike the add-card actions, this defaults to MY_CARDS as the entry source.
   */
  public data class Main(public val entrySource: CardEvent.EntrySource = CardEvent.EntrySource.MY_CARDS) :
    CardAction() {
    private val title = lazy {
      PaymentsScreens.Main.route.replace(
        "{${CardNavArguments.entrySourceArg.name}}", entrySource.name
      )
    }

    override fun route(): String = title.value
  }
}
