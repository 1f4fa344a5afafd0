package app.ui;

public final class SessionFactory extends AbstractSessionFactory {
    public final SessionSettings settings;

    public SessionFactory(SessionSettings settings)
    {
        // Null settings become defaults, so settings is never null.
        this.settings = settings == null ? new SessionSettings() : settings;
    }

    public SessionFactory(String key, String iv) {
        this(new SessionSettings(key, iv));
    }

    public SessionFactory(AudioSource key, AudioSource iv) {
        // The key and iv values are read once, at construction.
        this(key.getValue(), iv.getValue());
    }

    public SessionFactory() {
        // The cast selects the SessionSettings overload; a bare null would be ambiguous.
        this((SessionSettings) null);
    }

    @Override
    public final Session createSession(RenderableData content)
    {
        return new BasicSession(content, settings);
    }
}
