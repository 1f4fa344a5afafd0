/*
 * Contract for shader uniform setters: says whether a uniform is global, and sets it for one
 * renderable and its attributes.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Attributes;
public interface ScopeResolver {
	boolean isGlobal(BaseShader binder, int uniformId);

	void set(BaseShader binder, int uniformId,
			Renderable renderable, Attributes info);
}
