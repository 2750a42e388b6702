/*
 * An instance holds a kind number and three untyped slots, first, second and third, whose types
 * depend on the kind. accept hands the slots of a kind 1 instance to an Applier. The JsonReader
 * constructor builds a kind 2 instance by streaming one response object: it collects ad configs,
 * the common block and named actions into locals and stores them in the slots at the end. parse
 * wraps that constructor and reports its reading errors as ParseFailure.
 */
package app.radio;

import android.util.JsonReader;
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

/** Ad-SDK members that R8 merged into PanchangData; nothing in the app calls them. Kept out of the build. */
final class PanchangDataMerged {

    @Override
    public final void accept(Object o) {
        // Kind 1 needs an Entry in first and Strings in second and third, and the argument must be
        // an Applier. Otherwise a cast throws before apply runs.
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

    /**
     * The reader must be positioned at the start of an object. Fields may come in any order, since
     * configs, common and actions are held in locals and moved to the slots only after the loop.
     */
    public PanchangData(JsonReader reader) throws IOException, JSONException {
        kind = 2;
        // Stays an empty list when no ad_configs field appears.
        List configs = Collections.emptyList();
        // actions starts as a new list, so third is never null, even when no actions field
        // appears.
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
                        // A repeated ad_configs field replaces the earlier list instead of adding
                        // to it.
                        ArrayList parsedConfigs = new ArrayList<>();
                        configs = parsedConfigs;
                        reader.beginArray();
                        while (reader.hasNext()) {
                            // Each AdConfig reads one array element from the shared reader. It
                            // must leave the reader at the next element for this loop to continue.
                            parsedConfigs.add(new AdConfig(reader));
                        }
                        reader.endArray();
                        continue;
                    }
                    if (field.equals("common")) {
                        // A repeated common field replaces the earlier one, so only the last is
                        // kept.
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
                    // A repeated name or info field keeps the last value read.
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

    /**
     * Stores the slots as given for any kind, with no check that their types match what accept
     * casts them to.
     */
    public PanchangData(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static PanchangData parse(Reader reader) throws ParseFailure {
        try {
            // Exceptions outside the caught list pass through unwrapped, and the reader is still
            // closed by the finally block.
            return new PanchangData(new JsonReader(reader));
        } catch (IOException | IllegalStateException | JSONException | NumberFormatException | AssertionError e) {
            throw new ParseFailure(e);
        } finally {
            // The reader is closed whether parsing succeeds or fails.
            ioutil.Closeables.closeQuietly(reader);
        }
    }
}
