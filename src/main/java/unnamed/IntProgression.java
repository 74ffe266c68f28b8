package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A progression of values of type `Int`.
 */
public class IntProgression implements Iterable<Integer>, Indexed {

    public static final Companion COMPANION = new Companion(null);

    public final int first;
    public final int last;
    public final int step;

    /**
     * Creates an int progression from [start] towards [endInclusive] with the given [step];
     * the last element is aligned to the step.
     *
     * @throws IllegalArgumentException if [step] is zero or Int.MIN_VALUE.
     */
    public IntProgression(int start, int endInclusive, int step) {
        // A zero step would never move past first.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // toString prints -step, and negating Int.MIN_VALUE overflows back to itself.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        // last is the final value actually reached; for example, start 1, end 10, step 4 yields 1,
        // 5, 9, so last is 9.
        this.last = ProgressionMath.lastElement(start, endInclusive, step);
        this.step = step;
    }

    /**
     * Gets the first value of the progression.
     */
    public final int getFirst() {
        return first;
    }

    /**
     * Gets the last value of the progression.
     */
    public final int getLast() {
        return last;
    }

    /**
     * Gets the step value of the progression.
     */
    public final int getStep() {
        return step;
    }

    @Override
    public IntSequenceIterator iterator() {
        return new StepIterator(first, last, step);
    }

    /**
     * Checks if the progression is empty.
     *
     * Progression with a positive step is empty if its first element is greater than the last element.
     * Progression with a negative step is empty if its first element is less than the last element.
     */
    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public boolean equals(Object other) {
        // All empty progressions are equal whatever their bounds, which matches hashCode returning
        // -1 for every empty one.
        return other instanceof IntProgression &&
                (isEmpty() && ((IntProgression) other).isEmpty() ||
                        first == ((IntProgression) other).first &&
                                last == ((IntProgression) other).last &&
                                step == ((IntProgression) other).step);
    }

    @Override
    public int hashCode() {
        // For example, 1..9 step 4 hashes to 31 * (31 * 1 + 9) + 4 = 1244.
        return isEmpty() ? -1 : (31 * (31 * first + last) + step);
    }

    @Override
    public String toString() {
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + (-step);
    }


    /**
     * Companion object for [IntProgression] which provides the [fromRange] function.
     */
    public static final class Companion {
        /**
         * The marker is ignored; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {

        }

        public IntProgression fromRange(int rangeStart, int rangeEnd, int step) {
            return new IntProgression(rangeStart, rangeEnd, step);
        }
    }
}
