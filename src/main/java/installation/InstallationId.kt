package installation

/** The id generated once per installation and kept in preferences. */
class InstallationId(val value: String)
