/*
 * 128-bit value split into high and low long words, tagged with a text label that takes part in
 * equality, hashing, ordering and printing. Arithmetic returns new instances with the same label
 * and moves carries and borrows between the words by hand. Ordering compares labels first, then
 * both words as unsigned numbers.
 */
package app.ui;

import java.util.Objects;

public final class LabeledLong extends Int128 {
    private static final long serialVersionUID = 1L;
    public static int counter;
    public final String label;

    public LabeledLong(String label, long high, long lowValue) {
        super(high, lowValue);
        this.label = label;
    }

    @Override
    public final int hashCode() {
        // Mixes the label into the base hash, so objects that are equal, which requires equal
        // labels, hash alike.
        int result = super.hashCode();
        return 31 * result + (this.label == null ? 0 : this.label.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        LabeledLong other = (LabeledLong)obj;
        return Objects.equals(this.label, other.label);
    }

    /**
     * A null argument and any argument that is not a LabeledLong both rank this value as greater.
     */
    @Override
    public final int compare(Int128 other) {
        if (other == null) {
            return 1;
        }
        if (other instanceof LabeledLong) {
            int result = this.label.compareTo(((LabeledLong)other).label);
            if (result == 0) {
                // Adding Long.MIN_VALUE flips the sign bit, so a signed comparison orders the
                // words as unsigned; for example, high -1 becomes Long.MAX_VALUE and ranks above
                // high 1.
                result = this.high == other.high ? 0 : this.high + Long.MIN_VALUE < other.high + Long.MIN_VALUE ? -1 : 1;
                if (result == 0) {
                    result = this.low == other.low ? 0 : this.low + Long.MIN_VALUE < other.low + Long.MIN_VALUE ? -1 : 1;
                }
            }
            return result;
        }
        return 1;
    }

    @Override
    public final String toString() {
        Object[] objectArray;
        Object[] objectArray2 = new Object[2];
        objectArray2[0] = super.toString();
        objectArray = objectArray2;
        objectArray2[1] = this.label;
        // Prints the base text, a literal percent sign, then the label, so base text T with label
        // x gives T%x.
        return String.format("%s%%%s", objectArray);
    }

    @Override
    public final LabeledLong subtract(long amount) {
        if (amount < 0L) {
            long negated;
            LabeledLong result;
            // Negating Long.MIN_VALUE stays negative; the value then means 2^63 unsigned, and
            // adding it carries exactly when the low word's top bit is set.
            if ((negated = -amount) < 0L) {
                result = new LabeledLong(this.label, this.high + (this.low >>> 63), this.low + negated);
            } else {
                long low = this.low;
                long sum = low + negated;
                long high = this.high;
                if (Int128.carries(low, negated, sum)) {
                    high += 1L;
                }
                result = new LabeledLong(this.label, high, sum);
            }
            return result;
        }
        long low = this.low;
        long difference = low - amount;
        long high = this.high;
        // Example: low 0, high 5 and amount 1 give a difference of -1 whose top bit is set while
        // low's is clear, so high becomes 4.
        long amountSign = amount >>> 63;
        long differenceSign = difference >>> 63;
        long lowSign = low >>> 63;
        // borrow from the high word when the low word wraps
        if ((lowSign & amountSign & differenceSign) == 1L || lowSign == 0L && (amountSign | differenceSign) == 1L) {
            high -= 1L;
        }
        return new LabeledLong(this.label, high, difference);
    }

    @Override
    public final Int128 add(long amount) {
        LabeledLong result;
        if (amount < 0L) {
            // Long.MIN_VALUE cannot be negated, so 2^63 is subtracted directly: high drops by one
            // unless the low word's top bit covers the borrow.
            result = amount == Long.MIN_VALUE ? new LabeledLong(this.label, this.high - 1L + (this.low >>> 63), this.low + amount) : this.subtract(-amount);
        } else {
            long low = this.low;
            // Example: low -1 plus 1 wraps the sum to 0; low's top bit is set and the sum's is
            // clear, so high gains one.
            long sum = low + amount;
            long high = this.high;
            long amountSign = amount >>> 63;
            long lowSign = low >>> 63;
            // carry into the high word when the low word overflows
            if ((lowSign & amountSign) == 1L || (lowSign ^ amountSign) == 1L && sum >>> 63 == 0L) {
                high += 1L;
            }
            result = new LabeledLong(this.label, high, sum);
        }
        return result;
    }

    @Override
    public final int compareTo(Object object) {
        return this.compare((Int128)object);
    }
}
