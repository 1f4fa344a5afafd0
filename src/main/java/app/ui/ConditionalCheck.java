/*
 * Tests an encoder's fill state as a condition: kind 0 passes when it is empty, kind 2 when it is
 * full, and any other kind when it is not empty.
 */
package app.ui;

public final class ConditionalCheck extends ConditionBase {
    public ConditionalCheck(byte kind) {
        super((byte) 14, kind);
    }

    @Override
    public final boolean evaluate(Encoder encoder, EvaluationContext context) {
        // A null encoder fails every kind.
        if (encoder == null) {
            return false;
        } else {
            switch (this.kind) {
                case 0 -> {
                    return encoder.isEmpty();
                }
                case 2 -> {
                    return encoder.isFull();
                }
                default -> {
                    return !encoder.isEmpty();
                }
            }
        }
    }
}
