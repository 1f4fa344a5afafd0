package app.ui;

public final class IntPair {
    public int first;
    public int second;

    /**
     * Prints as first=second, so 3 and 7 give "3=7".
     */
    public final String toString() {
        return (new StringBuilder()).append(first).append("=").append(second).toString();
    }
}
