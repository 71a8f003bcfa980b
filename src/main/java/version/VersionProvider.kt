package version

/** The app's version name. */
fun interface VersionProvider {
    /**
     * As a fun interface, it can be implemented by a lambda that returns the name.
     */
    fun getVersion(): String
}
