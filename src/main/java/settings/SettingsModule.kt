package settings

import app.di.repositoryModule
import app.di4.DataSourceDefinition
import app.di4.LocalDataSourceDefinition
import app.di4.ViewModelDefinition
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** App settings, and sharing the app's logs from them. */
val settingsModule = module {
    includes(repositoryModule)
    single(definition = DataSourceDefinition)
    single(definition = LocalDataSourceDefinition)
    viewModel(definition = ViewModelDefinition)
}
