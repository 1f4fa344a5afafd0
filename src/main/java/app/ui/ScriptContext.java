/*
 * Holds a named script context's mutable settings and a cache Array created with initial capacity
 * 200. state starts at 0 and locale at "default".
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

public final class ScriptContext {
    public final String name;
    public final Array cache;
    public int state;
    public boolean visible;
    public String locale;
    public boolean enabled;

    public ScriptContext(String name) {
        this.name = name;
        this.cache = new Array(200);
        this.state = 0;
        new ScriptLog("");
        this.locale = "default";
    }
}
