/*
 * Shows parent items in one flat RecyclerView list, with each expanded parent's children listed
 * right under it. visibleItems is that list: ExpandableWrapper entries for parents, each followed
 * by its raw child objects when expanded, and every parent starts collapsed. View types come from
 * the class of each entry. Binding sets up either a category header or a movie row.
 * ExpandableViewHolder.onClick edits visibleItems directly when toggling.
 */
package app.movies;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytarix.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<PVH extends ExpandableViewHolder, CVH extends ItemViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ExpandableViewHolder.ToggleListener {

    public List<? extends ExpandableItem> items;
    public AdapterCallback expandListener;
    /**
     * Invariant: the children of an expanded parent sit directly after its wrapper, in
     * getChildItems order.
     */
    public ArrayList visibleItems;
    public ArrayList attachedRecyclers;

    @Override
    public final int getItemViewType(int position) {
        // The view type is the enum ordinal: PARENT is 0 and CHILD is 1.
        Object listItem = getItemAt(position);
        if (listItem instanceof ExpandableWrapper) {
            return ViewType.PARENT.ordinal();
        } else if (listItem != null) {
            return ViewType.CHILD.ordinal();
        } else {
            // getItemAt returns null for out-of-range positions, so such a position ends here.
            throw new IllegalStateException("Null object added");
        }
    }

    public final Object getItemAt(int flatPos) {
        boolean bool;
        // The valid range is [0, size); -1 (NO_POSITION) or size gives null instead of throwing.
        if (flatPos >= 0 && flatPos < this.visibleItems.size()) {
            bool = true;
        } else {
            bool = false;
        }
        return bool ? this.visibleItems.get(flatPos) : null;
    }

    @Override
    public final int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.attachedRecyclers.add(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.attachedRecyclers.remove(recyclerView);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.PARENT.ordinal()) {
            // This cast requires the adapter to be a MovieCategoryAdapter, which supplies the
            // inflater.
            final View itemView = ((MovieCategoryAdapter)this).inflater.inflate(R.layout.movie_category_view, parent, false);
            final ExpandableViewHolder parentViewHolder = new CategoryViewHolder(itemView);
            // Routes header clicks back to this adapter so that toggling can edit visibleItems.
            parentViewHolder.toggleListener = this;
            return parentViewHolder;
        } else if (viewType == ViewType.CHILD.ordinal()) {
            final View itemView = ((MovieCategoryAdapter)this).inflater.inflate(R.layout.movies_view, parent, false);
            return new MovieViewHolder(itemView);
        } else {
            throw new IllegalStateException("Incorrect ViewType found");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPos) {
        Object listItem = getItemAt(flatPos);
        if (listItem instanceof ExpandableWrapper) {
            ExpandableViewHolder parentViewHolder = (ExpandableViewHolder) holder;
            // The holder listens to its own row, so its onClick toggles this parent.
            parentViewHolder.itemView.setOnClickListener(parentViewHolder);
            ExpandableWrapper expandableWrapper = (ExpandableWrapper) listItem;
            // The arrow state is restored from the model, so a recycled holder does not show its
            // previous row's state.
            parentViewHolder.setExpanded(expandableWrapper.expanded);
            ((CategoryViewHolder) parentViewHolder).categoryName.setText(((ParentListItem)expandableWrapper.item).title);
        } else if (listItem != null) {
            MovieViewHolder childViewHolder = (MovieViewHolder) holder;
            String item = ((ChildListItem)listItem).name;
            // For example, "Name=Street 1=12345" gives [Name, Street 1, 12345]; a string with
            // fewer than three fields throws ArrayIndexOutOfBoundsException below.
            childViewHolder.details = item.split("=");
            childViewHolder.nameView.setText(childViewHolder.details[0]);
            childViewHolder.addressView.setText(childViewHolder.details[1]);
            childViewHolder.phoneView.setText(childViewHolder.details[2]);
            // Each bind creates a new listener that captures this holder and its details.
            childViewHolder.callButton.setOnClickListener(new CallClickListener(childViewHolder));
        } else {
            throw new IllegalStateException("Incorrect ViewHolder found");
        }
    }

    public ExpandableRecyclerAdapter(List<? extends ExpandableItem> parentItemList) {
        this.items = parentItemList;
        ArrayList visibleList = new ArrayList();
        int i = 0;
        // Wraps parents in list order and calls resetExpansion on each one.
        for (int n = this.items.size(); i < n; ++i) {
            ExpandableItem parentObject = this.items.get(i);
            ExpandableWrapper wrapper = new ExpandableWrapper(parentObject);
            visibleList.add(wrapper);
            ExpandableItem value = (ExpandableItem)wrapper.item;
            value.resetExpansion();
        }

        this.visibleItems = visibleList;
        // Attach and detach callbacks add and remove RecyclerViews here.
        this.attachedRecyclers = new ArrayList();
    }

    public interface AdapterCallback {
    }

    private enum ViewType {
        PARENT,
        CHILD;

        ViewType() {
        }
    }
}
