package settings

import app.di4.ViewModelDefinition
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** App settings, and sharing the app's logs from them. */
val settingsModule = module {
    viewModel(definition = ViewModelDefinition)
}
