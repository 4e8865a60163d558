/*
 * Koin definition building ListItemPresenter from one argument resolved by type.
 */
package app.di

import item.ListItemPresenter
import org.koin.core.definition.Definition

val ListItemFactory: Definition<ListItemPresenter> = {
    ListItemPresenter(get())
}
