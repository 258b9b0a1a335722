package no.norvanex.format;

import java.util.Formatter;
import java.util.Locale;

/**Easy use of Java's Formatter-class
 *
 */
public class MFormat {
    private final String format;

    /** argument any string according to java.util.Formatter
     *
     * @param format e.g. "%.4e "or %8.2f
     */
    public MFormat(String format) {
        this.format = format;
    }


    public String format(Object obj){
        StringBuilder sb= new StringBuilder();
        // Locale.US keeps the decimal separator a period, so the output does not depend on the
        // JVM's default locale.
        Formatter fm= new Formatter(sb, Locale.US);
        fm.format(this.format, obj);
        fm.close();
        return sb.toString();
    }

}
