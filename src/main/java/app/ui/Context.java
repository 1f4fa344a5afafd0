package app.ui;

/**
 * What an ActionResolver resolves in and a Serializer reads with; neither calls anything on it.
 */
public interface Context {
}
