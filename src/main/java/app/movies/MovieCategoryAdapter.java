/*
 * Concrete expandable adapter. The base onCreateViewHolder reaches this class's inflater through a
 * cast, which works only for this class.
 */
package app.movies;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

public final class MovieCategoryAdapter
        extends ExpandableRecyclerAdapter<CategoryViewHolder, MovieViewHolder> {
    public LayoutInflater inflater;

    public MovieCategoryAdapter(Context context, List<? extends ExpandableItem> itemList) {
        super(itemList);
        // Assigned after super returns; the base constructor does not read it, only later view
        // creation does.
        inflater = LayoutInflater.from(context);
    }
}
