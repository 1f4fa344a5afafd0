/*
 * Callback that, when invoked, pushes fixed size and timing values into the owner layout's
 * navigator; the crop code picks which navigator fields change.
 */
package app.ui;

public final class CameraScaler implements IndexedCallback
{
	public final int width, height;
	public final float point3;
	public final int crop;
    public final Layout owner;

    public CameraScaler(final Layout owner, final int crop, final int width, final int height, final float point3)
	{
		this.owner = owner;
		this.crop = crop;
		this.width = width;
		this.height = height;
		this.point3 = point3;
	}

	@Override
	public final void accept(final int index, final Tween tween)
	{
		final Navigator g2D = this.owner.navigator;

		// Crop 0 sets the target directly, 1 divides by 60 (width 120 gives speed 2), 4 divides by
		// 4; any other code leaves target and speed untouched.
		if(this.crop == 0)
		{
			g2D.target.x = this.width;
			g2D.target.y = this.height;
		}
		else if(this.crop == 1)
		{
			g2D.speed.x = this.width / 60.0F;
			g2D.speed.y = this.height / 60.0F;
		}
		else if(this.crop == 4)
		{
			g2D.speed.x = this.width / 4.0F;
			g2D.speed.y = this.height / 4.0F;
		}

		// Set for every crop code; point3 of 0.25 gives 250.
		g2D.duration = this.point3 * 1000.0F;
	}
}
