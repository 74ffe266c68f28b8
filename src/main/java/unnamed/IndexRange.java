/*
 * Holds two index bounds and two value bounds as public mutable fields with getters. Nothing here
 * checks that they are ordered or consistent.
 */
package unnamed;

public final class IndexRange {
    public int minValue;
    public int endIndex;
    public int startIndex;
    public int maxValue;

    public int getEndIndex() {
        return this.endIndex;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public int getStartIndex() {
        return this.startIndex;
    }
}
