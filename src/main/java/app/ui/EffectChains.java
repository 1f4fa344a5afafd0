/*
 * Adds a parallel group of the given nodes to a layout builder, then a gap of the given duration.
 */
package app.ui;

public abstract class EffectChains {

    public static LayoutGroup applyChain(ParallelLayoutGroup chain, Node[] nodes,
            LayoutGroup actionBuilder, int duration) {
        return actionBuilder.addGroup(chain.groupOf(nodes)).addGap(duration);
    }

}
