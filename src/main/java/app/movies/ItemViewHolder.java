/*
 * Base holder type for child rows, adding nothing to RecyclerView.ViewHolder.
 */
package app.movies;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
