/*
 * Advances a game clock from wall time: each whole 20 ms tick counts as one game second, carried
 * into minutes, hours, days, months and years, and timeText shows the hour and minute. update must
 * be called regularly, and totalTicks also serves Fire as a time base.
 */
package unnamed;

public final class GameClock {
    public static int tickMillis = 20;
    public static long lastTickTime = System.currentTimeMillis();
    public static long totalTicks = 0L;

    public static int seconds = 0;
    public static int minutes = 0;
    public static int hours = 16;
    private static int days = 0;
    private static int months = 0;
    private static int years = 0;

    public static String timeText = "";

    public static void update() {
        long gameTime = System.currentTimeMillis();
        if (gameTime - lastTickTime > tickMillis) {
            // Example: 47 ms since lastTickTime adds 2 ticks and 2 game seconds.
            totalTicks += (gameTime - lastTickTime) / tickMillis;
            seconds = (int) (seconds + (gameTime - lastTickTime) / tickMillis);
            // The milliseconds short of a whole tick are kept for the next update.
            lastTickTime = gameTime - (gameTime - lastTickTime) % tickMillis;
        }

        if (seconds > 59) {
            minutes++;
            seconds -= 60;
        }

        if (minutes > 59) {
            hours++;
            minutes = 0;
        }

        if (hours > 23) {
            days++;
            hours = 0;
        }

        // A month holds days 0 to 30, and a year months 0 to 11.
        if (days > 30) {
            months++;
            days = 0;
        }

        if (months > 11) {
            years++;
            months = 0;
        }

        // Formats as HH:MM, so hours 9 and minutes 5 give "09:05".
        timeText = ((hours < 10) ? "0".concat(String.valueOf(hours)) : String.valueOf(hours)).concat((minutes < 10)
                ? ":0".concat(String.valueOf(minutes)) : ":".concat(String.valueOf(minutes)));
    }
}
