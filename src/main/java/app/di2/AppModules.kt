/*
 * Builds the Koin module by running AppModuleDefinition's registrations against it.
 */
package app.di2

import org.koin.dsl.module

val appModule = module(moduleDeclaration = AppModuleDefinition.instance)
