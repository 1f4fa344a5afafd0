package app.ui;

/**
 * Decides whether a uniform is global and sets its value for each renderable.
 */
public interface ScopeResolver {
	boolean isGlobal(ShaderBinder binder, int uniformId);

	void set(ShaderBinder binder, int uniformId,
			RenderableData renderable, RenderInfo info);
}
