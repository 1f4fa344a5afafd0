/*
 * Empty interface that only extends the SLF4J IMarkerFactory and adds no members of its own.
 */
package app.ui;

public interface Tag2 extends org.slf4j.IMarkerFactory {

}
