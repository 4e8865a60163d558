/*
 * Koin definition creating a SummaryItemPresenter, resolving its single argument by type.
 */
package app.di

import item.SummaryItemPresenter
import org.koin.core.definition.Definition

val SummaryItemFactory: Definition<SummaryItemPresenter> = {
    SummaryItemPresenter(get())
}
