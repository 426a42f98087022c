package unnamed;

import java.util.Random;

/**
 * Утилита для генерации случайных чисел.
 */
public final class RandomUtils {
    private static final Random random = new Random();

    public static final int randomInt(final int min, final int max) {
        // The result lies in min up to max-1. For example, (-10, 10) gives -10 to 9. max must not
        // equal min.
        return Math.abs(random.nextInt()) % (max - min) + min;
    }

    public static final long randomLong(final long min, final long max) {
        // The result lies in min up to max-1, as in randomInt.
        return (Math.abs(random.nextLong()) % (max - min)) + min;
    }
}
