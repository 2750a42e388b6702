package app.radio;

import android.view.View;

import com.cytarix.R;

/**
 * Toggles whether the station at position is a favorite, keyed by element [1] of its row, in the
 * favorites set read from preferences just before, and saves the whole set after every click.
 */
public final class FavoriteClickListener implements View.OnClickListener {

    public final FmStationAdapter adapter;
    /**
     * Fixed when the listener is made, so the listener must be rebuilt whenever rows shift.
     */
    public final int position;
    public final FmStationAdapter.FmStationViewHolder holder;

    public FavoriteClickListener(FmStationAdapter adapter, int position, FmStationAdapter.FmStationViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.favoriteIds = PreferenceStore.loadOrderList(adapter.appContext);
        if (adapter.favoriteIds.contains(adapter.stations.get(position)[1])) {
            adapter.favoriteIds.remove(adapter.stations.get(position)[1]);
            System.out.println("Preferences After removing: ");
            holder.favButton.setBackgroundResource(R.drawable.fav_star);
            if (adapter.favoritesOnly) {
                // Keeps a second tap on a row being removed from removing another station.
                holder.favButton.setOnClickListener(null);
                adapter.stations.remove(position);
                adapter.notifyItemRemoved(holder.getAdapterPosition());
            }
        } else {
            adapter.favoriteIds.add(adapter.stations.get(position)[1]);
            holder.favButton.setBackgroundResource(R.drawable.fav_star_red);
            System.out.println("Preferences After Adding: ");
        }
        PreferenceStore.saveOrderList(adapter.favoriteIds, adapter.appContext);
    }
}
