/*
 * Shader local setter that uploads each renderable's normal matrix: the inverse-transpose of its
 * world transform, held in 3x3 form.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.math.Matrix3;
public final class ValueSetterAdapter extends BaseShader.LocalSetter
{
	/**
	 * Reused on every call, so binding allocates nothing per renderable.
	 */
	public final Matrix3 converter = new Matrix3();

	@Override
	public void set(BaseShader binder, int i, Renderable data, Attributes info)
	{
		binder.set(i, converter.set(data.worldTransform).inv().transpose());
	}
}
