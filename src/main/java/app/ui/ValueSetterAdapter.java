package app.ui;

public final class ValueSetterAdapter extends ShaderAttribute
{
	public final Flags converter = new Flags();

	@Override
	public void set(ShaderBinder binder, int i, RenderableData data, RenderInfo info)
	{
		// One matrix is overwritten on every call to hold the transform's inverse transpose.
		binder.set(i, converter.copyFrom(data.transform).invert().transpose());
	}
}
