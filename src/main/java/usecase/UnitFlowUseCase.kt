/*
 * Base for UseCase subclasses that take a UrlSource and produce Unit.
 */
package usecase

abstract class UnitFlowUseCase: UseCase<UrlSource, Unit>()
