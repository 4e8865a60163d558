package apiclient

import app.remoteconfig.DevEnvironmentFlag
import okhttp3.OkHttpClient

/** The app's service key, sent with each API request. */
class AppServiceKey(val value: String)

/** This installation's id, sent with each API request. */
class AppInstallationId(val value: String)

/** Whether the app talks to the development environment. */
class DevEnvironmentFeature(val devEnvironmentFlag: DevEnvironmentFlag)

/** The API client's session, over the app's HTTP client. */
class SessionStoreImpl(val client: OkHttpClient)
