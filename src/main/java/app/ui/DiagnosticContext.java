/*
 * Contract for putting, reading, removing and copying string context entries.
 */
package app.ui;

import java.util.Map;

public interface DiagnosticContext {

    void put(String key, String value);

    String get(String id);

    void remove(String key);

    Map getCopyOfContextMap();

}
