package unnamed;

import java.util.Random;

/**
 * Утилита для генерации случайных чисел.
 */
public final class RandomUtils {
    private static final Random random = new Random();

    public static final int randomInt(final int min, final int max) {
        // The result lies in min up to min+max-1, not min to max. For example, (-10, 10) gives -10
        // to -1. max must not be 0.
        return Math.abs(random.nextInt()) % max + min;
    }

    public static final long randomLong(final long min, final long max) {
        // The min and max arguments are ignored, so the result is always between 900 and 3599.
        return (Math.abs(random.nextLong()) % 2700) + 900;
    }
}
