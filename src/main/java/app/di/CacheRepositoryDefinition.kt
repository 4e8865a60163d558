/*
 * Koin definition building BankIdRepositoryImpl, with each of its three arguments resolved by
 * type.
 */
package app.di

import org.koin.core.definition.Definition
import phoneauth.BankIdRepositoryImpl

val CacheRepositoryDefinition: Definition<BankIdRepositoryImpl> = {
    BankIdRepositoryImpl(
        get(),
        get(),
        get(),
    )
}
