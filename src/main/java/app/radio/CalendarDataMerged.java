/*
 * An instance carries a kind number and two untyped slots, holidays and categories, and the kind
 * decides how dispatch casts those slots before handing them to an EventListener. The constructors
 * store values without any check, so only the callers keep the pairing of kind and slot types. A
 * wrong pairing shows up later as a ClassCastException inside dispatch. dispatch changes no field,
 * so one instance can be dispatched any number of times with the same result.
 */
package app.radio;

import com.google.ads.mediation.AbstractAdViewAdapter;

import adapters.AdapterListener;
import adevents.EventInfo;
import adevents.EventListener;
import adevents.EventSource;
import adevents.EventStatus;
import adevents.ListenerCall;

/** Ad-SDK members that R8 merged into CalendarData; nothing in the app calls them. Kept out of the build. */
final class CalendarDataMerged {

	/**
	 * Stores the objects as given, with no type check. They must match what dispatch or the
	 * lookups cast them to for the chosen kind. For example, kind 0 with anything other than
	 * SparseArrays makes getHoliday and getCategoryCodes throw.
	 */
	public CalendarData(int kind, Object holidays, Object categories) {
		this.kind = kind;
		this.holidays = holidays;
		this.categories = categories;
	}

	/**
	 * Kind 1 has no branch of its own in dispatch, so it takes the default path. That path casts
	 * categories, here the listener, to EventStatus.
	 */
	public CalendarData(AbstractAdViewAdapter adapter, AdapterListener listener) {
		kind = 1;
		// For kind 1 the adapter sits in holidays, which the default path of dispatch never reads.
		this.holidays = adapter;
		this.categories = listener;
	}

	// kind 4 delivers the stored source and info; every other kind delivers the stored status
	@Override
	public final void dispatch(Object listener) {
		// Only kind 4 has its own branch. Kinds 0, 1 and any other value all take the default
		// path.
		switch (kind) {
			case 4: {
				// Kind 4 needs holidays to hold an EventSource and categories an EventInfo, as
				// passed to the three-argument constructor. Either wrong type throws
				// ClassCastException before the listener is called.
				EventSource source = (EventSource) this.holidays;
				EventInfo info = (EventInfo) this.categories;
				((EventListener) listener).onEvent(source, info);
				return;
			}
			default: {
				// The default branch needs categories to hold an EventStatus. On a kind 0 instance
				// it holds a SparseArray, so this cast throws ClassCastException. Never dispatch a
				// calendar-table instance. The listener must be an EventListener or the cast on
				// the next line throws.
				EventStatus status = (EventStatus) this.categories;
				((EventListener) listener).onStatus(status);
				int code = status.code;
				return;
			}
		}
	}
}
