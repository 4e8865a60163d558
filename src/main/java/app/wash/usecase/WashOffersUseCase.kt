/*
 * Abstract use case that turns a Limit into a list of Product.
 */
package app.wash.usecase

import ui.wash.Product
import usecase.UseCase

abstract class WashOffersUseCase : UseCase<Limit, List<Product>>()
