package app.ui;

public final class ScriptContext {
    public final String name;
    public final Extras cache;
    public int state;
    public boolean visible;
    public String locale;
    public boolean enabled;

    public ScriptContext(String name) {
        this.name = name;
        this.cache = new Extras(200);
        this.state = 0;
        new ScriptLog("");
        this.locale = "default";
    }
}
