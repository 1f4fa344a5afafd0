package app.ui;

/**
 * Something whose version is checked.
 */
public interface VersionSource {
   int getVersion();
}
