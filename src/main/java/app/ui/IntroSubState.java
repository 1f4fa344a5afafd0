/*
 * Sub-state with no behavior of its own; it only passes its host to SubState.
 */
package app.ui;

public final class IntroSubState extends SubState {

	public IntroSubState(SubStateHost host) {
		super(host);
	}
}
