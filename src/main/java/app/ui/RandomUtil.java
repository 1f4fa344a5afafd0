/*
 * Holds two random sources picked at class load from RandomModeTable: mode 1 builds a
 * SeedableRandom, mode 2 a SecureRandom, and any other value throws, failing class initialization.
 * primaryRandom reads modes[1] and secondaryRandom modes[0]; nextInt, nextIntRange and
 * randomElement all draw from primaryRandom.
 */
package app.ui;

import java.security.SecureRandom;
import org.slf4j.Logger;

public abstract class RandomUtil {
    public static final RandomWrapper primaryRandom;
    public static final RandomWrapper secondaryRandom;
    public static volatile long seed;

    public static int nextInt(int bound) {
        RandomWrapper random = primaryRandom;
        double val = random.source.nextDouble();
        // Scales and truncates: 0.73 with bound 10 gives 7.
        return (int) (val * bound);
    }

    public static int nextIntRange(int min, int max) {
        RandomWrapper random = primaryRandom;
        double val = random.source.nextDouble();
        // Both ends inclusive: min 3, max 5 and 0.9 give 3 + (int)2.7 = 5.
        return min + (int) (val * (max - min + 1));
    }

    static {
        Logger logger = MathUtil.logger;
        int mode = RandomModeTable.modes[1];
        RandomWrapper wrapper;
        switch( mode )
        {
            case 1:
                wrapper = new RandomWrapper(new SeedableRandom());
                break;
            case 2:
                wrapper = new RandomWrapper(new SecureRandom());
                break;
            default:
                throw new IllegalArgumentException();
        }
        primaryRandom = wrapper;

        Logger logger2 = MathUtil.logger;
        int mode2 = RandomModeTable.modes[0];
        RandomWrapper wrapper2;
        switch( mode2 )
        {
            case 1:
                wrapper2 = new RandomWrapper(new SeedableRandom());
                break;
            case 2:
                wrapper2 = new RandomWrapper(new SecureRandom());
                break;
            default:
                throw new IllegalArgumentException();
        }
        secondaryRandom = wrapper2;

        seed = 8682522807148012L;
    }
    public static Object randomElement(Object[] elements) {
        // An empty array gets index 0, which is out of bounds and throws.
        int index = nextInt(elements.length);
        return elements[index];
    }
}
