/*
 * Orders objects by their Long field c, largest value first, and puts objects whose c is null
 * ahead of those that have a value.
 */
package app.errorreport;

import java.util.Comparator;

import app.errorreport.a_2;

public final class ReportTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        a_2 errorReport = (a_2) obj;
        a_2 errorReport2 = (a_2) obj2;
        Long l = errorReport.c;
        if (l != null) {
            long longValue = l.longValue();
            Long l2 = errorReport2.c;
            if (l2 == null) {
                return 1;
            }
            // For example, c values 5 and 9 return 1, so the object with 9 sorts first, while
            // equal values return 0.
            if (l2.longValue() >= longValue) {
                return l2.longValue() == longValue ? 0 : 1;
            }
        }
        return -1;
    }
}
