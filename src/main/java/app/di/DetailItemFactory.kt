/*
 * Koin definition building DetailItemPresenter from two arguments resolved by type.
 */
package app.di

import item.DetailItemPresenter
import org.koin.core.definition.Definition

val DetailItemFactory: Definition<DetailItemPresenter> = {
    DetailItemPresenter(
        get(),
        get(),
    )
}
