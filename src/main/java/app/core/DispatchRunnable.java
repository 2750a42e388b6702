/*
 * Packs one of three deferred actions into a single Runnable, chosen by an int kind and carried
 * out on two untyped arguments. Kind 0 hands an update to its handler, and kind 1 sends one app
 * event for an application ID through the event sender under crash guards. Any other kind swaps a
 * surface owner's texture and surface and tells its listeners. Callers must pair each kind with
 * arguments of the matching types, or run fails with a ClassCastException.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;

import events.AppEvent;
import eventsending.EventSender;
import eventsending.EventsForwarder;
import guard.CrashGuard;
import kotlinsupport.KotlinIntrinsics;
import listutil.ListHelper;
import rendering.SurfaceOwner;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * No checks run here, so a wrong kind or argument type only shows up when run executes.
     */
    public DispatchRunnable(final int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // kind selects which deferred action runs with the two stored arguments
        switch (this.kind) {
            case 0: {
                final UpdateHandler handler = (UpdateHandler) first;
                final UpdateSource.Update update = (UpdateSource.Update) second;
                KotlinIntrinsics.checkParameterNotNull(handler, "this$0");
                handler.handle(update);
                return;
            }
            // Although written before case 1, this branch is taken for every kind except 0 and 1.
            default: {
                final SurfaceOwner owner = (SurfaceOwner) first;
                final SurfaceTexture surfaceTexture = (SurfaceTexture) second;
                final SurfaceTexture oldTexture = owner.surfaceTexture;
                final Surface oldSurface = owner.surface;
                // The new surface is built and stored before the listeners run, so each listener
                // gets it and sees the updated owner.
                final Surface surface = new Surface(surfaceTexture);
                owner.surfaceTexture = surfaceTexture;
                owner.surface = surface;
                for (final SurfaceOwner.SurfaceListener listener : owner.listeners) {
                    listener.onSurfaceChanged(surface);
                }
                // The old texture and surface are released only after every listener has switched
                // to the new one, and they are null on the first swap.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 1: {
                final String applicationId = (String) first;
                final AppEvent event = (AppEvent) second;
                final EventsForwarder forwarder = EventsForwarder.INSTANCE;
                // Each guarded block is skipped silently when its guard is disabled, and failures
                // are reported under the class whose block caught them.
                if (!CrashGuard.isDisabled(EventsForwarder.class)) {
                    try {
                        KotlinIntrinsics.checkParameterNotNull(applicationId, "$applicationId");
                        KotlinIntrinsics.checkParameterNotNull(event, "$event");
                        final EventSender sender = EventSender.INSTANCE;
                        // The single event is wrapped in a one-element list because the sender
                        // takes a list of events.
                        final List events = ListHelper.listOf(event);
                        if (!CrashGuard.isDisabled(EventSender.class)) {
                            try {
                                sender.send(EventSender.EventType.CUSTOM_APP_EVENTS, applicationId, events);
                            } catch (final Throwable e) {
                                CrashGuard.handle(EventSender.class, e);
                            }
                        }
                    } catch (final Throwable e) {
                        CrashGuard.handle(EventsForwarder.class, e);
                    }
                }
                return;
            }
        }
    }
}
