package app.radio;

import android.view.View;

import com.cytarix.R;

/**
 * Toggles the station of the tapped row in the shared favorites list and updates the star.
 */
public final class RadioFavoriteClickListener implements View.OnClickListener {

    public final RadioListAdapter adapter;
    public final RadioListAdapter.RadioViewHolder radioHolder;

    public RadioFavoriteClickListener(RadioListAdapter adapter, RadioListAdapter.RadioViewHolder radioViewHolder) {
        this.adapter = adapter;
        radioHolder = radioViewHolder;
    }

    @Override
    public void onClick(View v) {
        // Favorites hold the item's [1] key, not its position. The row's item is read by its
        // position, as the adapter binds it, so a removed row leaves no gap.
        String key = adapter.items.valueAt(radioHolder.getAbsoluteAdapterPosition())[1];
        if (adapter.favorites.contains(key)) {
            adapter.favorites.remove(key);
            System.out.println("Preferences After removing: ");
            radioHolder.favButton.setBackgroundResource(R.drawable.fav_star);
            // In a removable list, un-starring also drops the row and detaches this listener, so a
            // second tap cannot act on it.
            if (adapter.removable) {
                radioHolder.favButton.setOnClickListener(null);
                adapter.items.removeAt(radioHolder.getAbsoluteAdapterPosition());
                // Position of the holder in its RecyclerView, -1 when it is detached
                int position = radioHolder.getAbsoluteAdapterPosition();
                adapter.notifyItemRangeRemoved(position, 1);
            }
        } else {
            adapter.favorites.add(key);
            radioHolder.favButton.setBackgroundResource(R.drawable.fav_star_red);
            System.out.println("Preferences After Adding: ");
        }
        // Persisted after every toggle, whether added or removed.
        PreferenceStore.saveOrderList(adapter.favorites, adapter.appContext);
    }
}
