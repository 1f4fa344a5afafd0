package app.ui;

/**
 * A set of choices that is cycled through by index.
 */
public class CyclicChoice extends ChoiceSet {

    public CyclicChoice(byte columns, byte rows, Choice... choices) {
        super(columns, rows, choices);
        // An empty set is rejected because pick divides by the choice count.
        if (choices.length == 0) {
            throw new RuntimeException();
        }
    }

    @Override
    public final Choice pick(int column, int row, int depth) {
        // Only the column matters, so with 5 choices, column 7 picks choice 2.
        return choices[column % choices.length];
    }
}
