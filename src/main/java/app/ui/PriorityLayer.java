/*
 * Cyclic choice over the given children, built with 126 and 0, drawn at z-order 220 and always
 * interactable.
 */
package app.ui;

public final class PriorityLayer extends CyclicChoice {
	
	public PriorityLayer(Choice... childs) {
		super((byte)126,(byte)0,childs);
	}
	
	@Override
	public int getZOrder() {
		return 220;
	}
	
	@Override
	public boolean isInteractable() {
		return true;
	}
}
