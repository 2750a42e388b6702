/*
 * Handles a tap on one row of an FmStationAdapter. If that row's station entry is not null,
 * element 1 of the entry goes to the shared FmStationAdapter.stationClicks via onNext. The row
 * position is fixed when the listener is made.
 */
package app.radio;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener
{
    public final FmStationAdapter adapter;
    public final int position;


    public ItemClickListener(final FmStationAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(final View v) {
        if (adapter.stations.get(position) != null)
            FmStationAdapter.stationClicks.onNext(adapter.stations.get(position)[1]);
    }
}
