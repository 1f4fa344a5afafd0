/*
 * Sets a TextureParameter's pixmap format from the constant named in args[1].
 */
package app.ui;

import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.graphics.Pixmap;

public final class EnumFieldSetter implements ObjectAction
{
	public final String[] args;
	public EnumFieldSetter(String args[])
	{
		this.args = args;
	}

	@Override
	public final void apply(Object obj) 
	{
		TextureParameter options = (TextureParameter)obj;
		// valueOf throws IllegalArgumentException when the name matches no Pixmap.Format constant.
		options.format = Pixmap.Format.valueOf(args[1]);
	}
}
