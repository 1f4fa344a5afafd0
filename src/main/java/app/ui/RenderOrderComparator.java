/*
 * Sorts RenderItems by layer, then shader id, then texture id, then index, each in descending
 * order.
 */
package app.ui;

import java.util.Comparator;

public final class RenderOrderComparator implements Comparator {
	@Override
	public final int compare(Object o0, Object o1) {
		RenderItem e0 = (RenderItem)o0;
		RenderItem e1 = (RenderItem)o1;
		int i = e1.layer - e0.layer;
		if(i == 0) {
			int otherId;
			int id;
			// The assignments inside the condition leave id and otherId holding the first pair
			// that differs: the shader ids if they differ, otherwise the texture ids.
			if((id = e0.shaderId) != (otherId = e1.shaderId) || (id = e0.textureId) != (otherId = e1.textureId)) {
				return otherId - id;
			}
			else {
				return e1.index - e0.index;
			}
		}
		return i;
	}
}
