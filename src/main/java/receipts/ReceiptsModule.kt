package receipts

import app.di5.KoinModules
import org.koin.dsl.module

/** Purchase history, receipts and their PDFs. */
val receiptsModule = module {
    includes(KoinModules.appModule)
}
