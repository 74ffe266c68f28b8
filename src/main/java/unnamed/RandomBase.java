/*
 * Subclasses supply a java.util.Random. Both nextInt methods delegate to it directly, while
 * nextBits passes one random int and the bit count to RandomBits.takeUpperBits.
 */
package unnamed;

import java.util.Random;

// Adapts a java.util.Random to RandomSource.

public abstract class RandomBase extends RandomSource {

    public abstract Random getRandom();

    @Override
    public int nextBits(int bitCount) {
        return RandomBits.takeUpperBits((getRandom().nextInt()), bitCount);
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return getRandom().nextInt(until);
    }
}
