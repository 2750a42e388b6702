/*
 * Gathers several unrelated callbacks behind one class, and both constructors keep no state. Each
 * method therefore works only from its arguments and static members. The callbacks cover mapping a
 * compaction name to a number, notifying a listener or finishing a playback session, and reading
 * transport contexts that have events from a database. Others answer a fling check, turn logging
 * on, and rebuild a group state entry from a bundle.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.List;

import appsettings.FeatureChecker;
import bundling.GroupState;
import bundling.Restorable;
import callbacks.ListenerRegistry;
import callbacks.ValueConsumer;
import encoding.EncodingSpec;
import eventstore.EventStore;
import framing.FrameDecoder;
import grouping.ItemGroup;
import listeners.ListenerGroup;
import playback.PlaybackSession;
import readers.TransportContextReader;

public final class SessionHelper implements FeatureChecker.Callback, EventStore.Function, Restorable.Creator, ValueConsumer, FrameDecoder.Predicate, ListenerRegistry.Event {
    public SessionHelper() {
    }

    public SessionHelper(final PlaybackSession.Config config, final String name) {
    }

    /**
     * Match is exact and case-sensitive: "TEXT" gives 2 and "NUMERIC" gives 4, while "text" throws
     * IllegalArgumentException.
     */
    public static int compactionFromName(final String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("AUTO")) {
            return 1;
        }
        if (name.equals("TEXT")) {
            return 2;
        }
        if (name.equals("BYTE")) {
            return 3;
        }
        if (name.equals("NUMERIC")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction." + name);
    }

    @Override
    public void accept(final Object listener) {
        ((ListenerGroup.Listener) listener).onEvent();
    }

    @Override
    public Object apply(final Object database) {
        // The query has no placeholders, so the selection arguments are empty.
        final String[] array = {};
        final EncodingSpec encoding = EventStore.DEFAULT_ENCODING;
        // The distinct join returns each transport context that has at least one event row once,
        // however many events point to it.
        return (List) EventStore.readCursor(((SQLiteDatabase) database).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", array), new TransportContextReader());
    }

    @Override
    public void finishSession(final Object session) {
        ((PlaybackSession) session).finish();
    }

    @Override
    public boolean onFlingEvent(final int first, final int second, final int third, final int fourth, final int fifth) {
        // The answer is false whatever the five values are.
        return false;
    }

    @Override
    public void enableLogging(final boolean enabled) {
        // Only turns logging on, so passing false leaves the current setting unchanged.
        if (enabled) {
            SdkConfig.loggingEnabled = enabled;
        }
    }

    @Override
    public Restorable restoreState(final Bundle bundle) {
        final GroupCreator creator = ItemGroup.CREATOR;
        final Bundle bundle2 = bundle.getBundle(GroupState.Entry.keyForField(0));
        // fails fast when the nested group bundle is missing
        bundle2.getClass();
        final ItemGroup group = (ItemGroup) creator.restoreState(bundle2);
        int[] array;
        // A missing int array becomes zeros sized to the restored group's length, so the entry
        // always has one slot per group item.
        if ((array = bundle.getIntArray(GroupState.Entry.keyForField(1))) == null) {
            array = new int[group.length];
        }
        boolean booleanValue = false;
        boolean[] booleanArray;
        // Likewise, a missing boolean array becomes all false with one slot per group item.
        if ((booleanArray = bundle.getBooleanArray(GroupState.Entry.keyForField(3))) == null) {
            booleanArray = new boolean[group.length];
        }
        // A missing flag falls back to false.
        booleanValue = bundle.getBoolean(GroupState.Entry.keyForField(4), booleanValue);
        return new GroupState.Entry(group, booleanValue, array, booleanArray);
    }
}
