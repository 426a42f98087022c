package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

/*
    Логгер. Выводит сообщения в файл [E:/after_log.txt]
*/
public final class Logger {
    private static FileConnection file;
    private static DataOutputStream output;
    private static Calendar calendar;
    private static Date timestamp;

    /**
     * The log is timestamped once here, so every line written later carries the time of open, not
     * the time of the call.
     */
    public static void open() {
        timestamp = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(timestamp);

        try {
            // If the file cannot be opened, output stays null and log and close do nothing.
            file = (FileConnection) Connector.open("file:///E:/after_log.txt", Connector.READ_WRITE);
            if (!file.exists()) {
                file.create();
            }
            // openDataOutputStream writes from the start of the file and keeps what lies past the
            // end of what is written, so the previous log is emptied first.
            file.truncate(0);
            output = file.openDataOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void log(final String message) {
        // Файл мог не открыться
        if (output == null) {
            return;
        }
        try {
            // MONTH is zero-based, so 1 is added. In PM, HOUR plus 12 gives 13 to 23.
            output.write((""
                    + calendar.get(Calendar.DAY_OF_MONTH) + "-"
                    + (calendar.get(Calendar.MONTH) + 1) + "-"
                    + calendar.get(Calendar.YEAR) + " "
                    + (calendar.get(Calendar.AM_PM) == Calendar.AM ? calendar.get(Calendar.HOUR) : calendar.get(Calendar.HOUR) + 12) + ":"
                    + calendar.get(Calendar.MINUTE) + ":"
                    + calendar.get(Calendar.SECOND) + " "
                    + message + "\n"
            ).getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void close() {
        if (output == null) {
            return;
        }
        try {
            output.close();
            file.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
