/*
 * The constructor only passes the int and the source's version to VersionRegistry.check.
 */
package app.ui;

public final class VersionCheck {
    public VersionCheck(int i, VersionSource versionSource) {
        VersionRegistry.check(i, versionSource.getVersion());
    }
}
