/*
 * A processor whose decorate result is wrapped in an OutputWrapper. wrapOutput is final and both
 * constructors set it to true, so every call wraps the node that the base Processor returns.
 */
package app.ui;

public class WrappingProcessor extends Processor {
    public final boolean wrapOutput;

    public WrappingProcessor() {
        this.wrapOutput = true;
    }

    public WrappingProcessor(String name) {
        super(name);
        this.wrapOutput = true;
    }

    @Override
    public final DataNode decorate(DecorContext context, int index, DataNode node) {
        DataNode result = super.decorate(context, index, node);
        if (this.wrapOutput) {
            OutputWrapper wrapper = new OutputWrapper(result);
            // The wrapper gets depth 2 and is configured; visible is set to false only afterwards,
            // so configure cannot override it.
            wrapper.setDepth(2);
            wrapper.configure();
            wrapper.visible = false;
            result = wrapper;
        }

        return result;
    }

}
