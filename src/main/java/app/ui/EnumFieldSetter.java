package app.ui;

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
		TextureOptions options = (TextureOptions)obj;
		// Only args[1] is read. valueOf throws IllegalArgumentException for a name that is not a
		// PixelFormat constant.
		options.format = PixelFormat.valueOf(args[1]);
	}
}
