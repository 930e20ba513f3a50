/*
 * One shared Random gives whole numbers in a closed range; randomInt(0, 6) picks one of seven.
 */
package unnamed;

import java.util.Random;

public final class RandomUtil {
    private static final Random random = new Random();

    /** Both ends are included. */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
