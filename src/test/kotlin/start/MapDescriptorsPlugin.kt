package start

import mapdescriptors.MapDescriptors
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/** Robolectric loads this before each test's application: map markers get descriptors as on a device. */
class MapDescriptorsPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = MapDescriptors.install()
}
