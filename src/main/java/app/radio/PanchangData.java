package app.radio;

import android.util.SparseArray;

/**
 * The panchang table: one line of day information per BS date, read from PanchangSource on first
 * use.
 */
public final class PanchangData {
    // Selects which role this instance plays: 0 panchang table, 1 applier call, 2 parsed ad response.
    public final int kind;
    public PanchangSource source;
    public SparseArray<String> table;
    public String[] labels;

    public PanchangData() {
        kind = 0;
        source = new PanchangSource();
        table = new SparseArray<>();
        labels = new String[]{"Sunrise", "Sunset", "Moonrise", "Moonset", "Weekday", "Paksha", "Tithi", "Nakshatra", "Yoga",
                "Karana", "Sunsign", "Moonsign"};
    }

    public final String getDayInfo(int day) {
        // The table is filled lazily on first use; if loading leaves it empty, it is attempted
        // again on every call.
        if (table.size() == 0) {
            loadData();
        }
        if (table.get(day) != null) {
            // Stored values are separated by the euro sign, one per label.
            String[] parts = table.get(day).split("\u20ac");
            String info = "";
            // Labels hold twelve entries, so a stored value must split into at most twelve parts
            // or the label lookup throws.
            for (int i = 0; i < parts.length; i++) {
                info = new StringBuilder().append(info).append("\n").append(labels[i]).append(": ").append(parts[i])
                        .toString();
            }
            return info;
        }
        return null;
    }


    /**
     * Returns an empty string, not null, when the day is missing or has no Tithi line.
     */
    public final String getTithi(int day) {
        String info = getDayInfo(day);
        if (info != null) {
            String[] lines = info.split("\n");
            if (lines.length > 0) {
                for (int i = 0; i < lines.length; i++) {
                    String[] item = lines[i].split(": ");
                    if (item.length > 0 && item[0].equals("Tithi")) {
                        // Text after the first ": " only; a value containing ": " is cut there.
                        return item[1];
                    }
                }
            }
        }
        return "";
    }

    public final String getTithiName(int day) {
        if (table.size() == 0) {
            loadData();
        }
        if (table.get(day) != null) {
            // Index 6 holds the Tithi value; its first word is the name.
            return table.get(day).split("\u20ac")[6].split(" ")[0];
        }
        return null;
    }

    // Fills the table from the panchang data file through the source.
    private void loadData() {
        source.readInto(table);
    }
}
