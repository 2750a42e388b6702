package app.radio;

import android.util.JsonReader;
import android.util.SparseArray;

import ads.ActionItem;
import ads.AdConfig;
import ads.Applier;
import ads.CommonConfig;
import ads.Entry;
import ads.EventTarget;
import ads.ListenerAction;
import ads.ListenerTask;
import ads.ParseFailure;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class plays three roles chosen by kind; first, second and third are untyped and mean
 * something different per role, so casts must match kind.
 */
public final class PanchangData implements ListenerAction, ListenerTask {
    // Selects which role this instance plays: 0 panchang table, 1 applier call, 2 parsed ad response.
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public PanchangData() {
        kind = 0;
        first = new PanchangSource();
        second = new SparseArray<>();
        third = new String[]{"Sunrise", "Sunset", "Moonrise", "Moonset", "Weekday", "Paksha", "Tithi", "Nakshatra", "Yoga",
                "Karana", "Sunsign", "Moonsign"};
    }

    public final String getDayInfo(int day) {
        // The table is filled lazily on first use; if loading leaves it empty, it is attempted
        // again on every call.
        if (((SparseArray) second).size() == 0) {
            loadData();
        }
        if (((SparseArray) second).get(day) != null) {
            // Stored values are separated by the euro sign, one per label.
            String[] parts = ((String) ((SparseArray) second).get(day)).split("\u20ac");
            String info = "";
            // Labels hold twelve entries, so a stored value must split into at most twelve parts
            // or the label lookup throws.
            for (int i = 0; i < parts.length; i++) {
                info = android.support.v4.media.d_2.a(info, "\n").append(((String[]) third)[i]).append(": ").append(parts[i])
                        .toString();
            }
            return info;
        }
        return null;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 1:
                {
                    Entry entry = (Entry) this.first;
                    String name = (String) this.second;
                    String value = (String) third;
                    ((Applier) o).apply(entry, name, value);
                    return;
                }
            default:
                {
                    EventTarget target = (EventTarget) o;
                    return;
                }
        }
    }

    public PanchangData(JsonReader reader) throws IOException, JSONException {
        kind = 2;
        // Stays an empty list when no ad_configs field appears.
        List configs = Collections.emptyList();
        ArrayList actions = new ArrayList<>();
        reader.beginObject();
        CommonConfig common = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("responses".equals(name)) {
                reader.beginArray();
                // Only the first object of the responses array is read; endArray below fails if
                // more follow.
                reader.beginObject();
                while (reader.hasNext()) {
                    String field = reader.nextName();
                    if ("ad_configs".equals(field)) {
                        ArrayList parsedConfigs = new ArrayList<>();
                        configs = parsedConfigs;
                        reader.beginArray();
                        while (reader.hasNext()) {
                            parsedConfigs.add(new AdConfig(reader));
                        }
                        reader.endArray();
                        continue;
                    }
                    if (field.equals("common")) {
                        common = new CommonConfig(reader);
                        continue;
                    }
                    reader.skipValue();
                }
                reader.endObject();
            } else {
                if (!name.equals("actions")) {
                    continue;
                }
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.beginObject();
                    String actionName = null;
                    JSONObject info = null;
                    while (reader.hasNext()) {
                        String field = reader.nextName();
                        if ("name".equals(field)) {
                            actionName = reader.nextString();
                            continue;
                        }
                        if ("info".equals(field)) {
                            info = jsonutil.JsonReaders.readObject(reader);
                            continue;
                        }
                        reader.skipValue();
                    }
                    // Actions without a name are dropped; info may still be null.
                    if (actionName != null) {
                        actions.add(new ActionItem(actionName, info));
                    }
                    reader.endObject();
                }
            }
            reader.endArray();
        }
        third = actions;
        first = configs;
        // A missing common block is replaced by one built from an empty object, so second is never
        // null.
        second = common == null ? new CommonConfig(new JsonReader(new StringReader("{}"))) : common;
    }

    public PanchangData(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static PanchangData parse(Reader reader) throws ParseFailure {
        try {
            return new PanchangData(new JsonReader(reader));
        } catch (IOException | IllegalStateException | JSONException | NumberFormatException | AssertionError e) {
            throw new ParseFailure(e);
        } finally {
            // The reader is closed whether parsing succeeds or fails.
            ioutil.Closeables.closeQuietly(reader);
        }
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
        if (((SparseArray) second).size() == 0) {
            loadData();
        }
        if (((SparseArray) second).get(day) != null) {
            // Index 6 holds the Tithi value; its first word is the name.
            return ((String) ((SparseArray) second).get(day)).split("\u20ac")[6].split(" ")[0];
        }
        return null;
    }
}
