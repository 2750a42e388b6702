/*
 * Fills a date-keyed table from a bundled text resource. Each kept line is split at its first tab
 * into an integer key and the rest, which is stored unparsed. A missing resource leaves the table
 * as it was. A read error stops loading but keeps the rows already put.
 */
package app.radio;

import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The panchang table's source: the data file panchang.txt shipped beside this class. Each row is
 * a BS date yyyyMMdd, a tab, then the twelve '\u20ac'-separated fields in PanchangData's label order
 * (Sunrise ... Moonsign). Empty lines and lines starting with '#' are skipped.
 */
final class PanchangSource {

    void readInto(SparseArray<String> table) {
        InputStream in = PanchangSource.class.getResourceAsStream("panchang.txt");
        if (in == null) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                int tab = line.indexOf('\t');
                // A later line with the same date replaces the earlier value, because put
                // overwrites.
                table.put(Integer.parseInt(line.substring(0, tab)), line.substring(tab + 1));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
