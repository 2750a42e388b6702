/*
 * Header-row holder that toggles its parent when clicked. The holder's expanded flag and arrow
 * flip first. Then the adapter's wrapper at this position is checked, and its children are removed
 * from or inserted into the flat visibleItems list, with the matching RecyclerView range
 * notification. When an expand listener is set, the parent's index among parents is worked out
 * from the flat position.
 */
package app.movies;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.radio.TelephoneDirectoryFragment;

public class ExpandableViewHolder
        extends RecyclerView.ViewHolder implements View.OnClickListener {
    public boolean expanded = false;
    /**
     * Set by the adapter in onCreateViewHolder, and must be an ExpandableRecyclerAdapter for the
     * casts below.
     */
    public ToggleListener toggleListener;

    public interface ToggleListener {
    }

    public ExpandableViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View view) {
        // The holder's flag picks the direction. The wrapper's flag is checked again below, so a
        // mismatch never removes or inserts children twice.
        if (this.expanded) {
            this.setExpanded(false);
            this.animateArrow(true);
            ToggleListener listener = this.toggleListener;
            if (listener != null) {
                int position = this.getAdapterPosition();
                ExpandableRecyclerAdapter adapter = (ExpandableRecyclerAdapter) listener;
                // NO_POSITION (-1) makes getItemAt return null, so the model is left unchanged.
                Object listItem = adapter.getItemAt(position);
                if (listItem instanceof ExpandableWrapper) {
                    ExpandableWrapper parentWrapper = (ExpandableWrapper) listItem;
                    if (parentWrapper.expanded) {
                        parentWrapper.expanded = false;
                        List childList = parentWrapper.item.getChildItems();
                        if (childList != null) {
                            int changeCount = childList.size();
                            // Removes from the last child to the first so the indices still to be
                            // removed do not shift. For a parent at 2 with three children, this
                            // removes 5, 4 and 3, then notifies (3, 3).
                            for (int i = changeCount - 1; i >= 0; i--) {
                                adapter.visibleItems.remove(position + i + 1);
                            }
                            adapter.notifyItemRangeRemoved(position + 1, changeCount);
                        }

                        if (adapter.expandListener != null) {
                            // Number of child rows shown above this parent
                            int childCount = 0;
                            // Subtracting the child rows above gives the parent's index among
                            // parents. For example, rows [P0, c, c, P1] with P1 clicked at 3 give
                            // childCount 2, so the index is 1.
                            for (int i = 0; i < position; i++) {
                                if (!(adapter.getItemAt(i) instanceof ExpandableWrapper)) {
                                    childCount++;
                                }
                            }
                            ParentListItem parentItem = (ParentListItem) ((TelephoneDirectoryFragment.AdapterCallbackImpl) adapter.expandListener).parentItems.get(position - childCount);
                        }
                    }
                }
            }
        } else {
            this.setExpanded(true);
            this.animateArrow(false);
            ToggleListener listener = this.toggleListener;
            if (listener != null) {
                int position = this.getAdapterPosition();
                ExpandableRecyclerAdapter adapter = (ExpandableRecyclerAdapter) listener;
                Object listItem = adapter.getItemAt(position);
                if (listItem instanceof ExpandableWrapper) {
                    ExpandableWrapper parentWrapper = (ExpandableWrapper) listItem;
                    if (!parentWrapper.expanded) {
                        parentWrapper.expanded = true;
                        List childList = parentWrapper.item.getChildItems();
                        if (childList != null) {
                            int changeCount = childList.size();
                            // Inserts in ascending order. For a parent at 2 with children a and b,
                            // a lands at 3 and b at 4, then (3, 2) is notified.
                            for (int i = 0; i < changeCount; i++) {
                                adapter.visibleItems.add(position + i + 1, childList.get(i));
                            }
                            adapter.notifyItemRangeInserted(position + 1, changeCount);
                        }

                        if (adapter.expandListener != null) {
                            // Number of child rows shown above this parent
                            int childCount = 0;
                            for (int i = 0; i < position; i++) {
                                if (!(adapter.getItemAt(i) instanceof ExpandableWrapper)) {
                                    childCount++;
                                }
                            }
                            ParentListItem parentItem = (ParentListItem) ((TelephoneDirectoryFragment.AdapterCallbackImpl) adapter.expandListener).parentItems.get(position - childCount);
                        }
                    }
                }
            }
        }

    }

    /**
     * Overridden by CategoryViewHolder, which also sets the arrow rotation to match.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Does nothing here; CategoryViewHolder supplies the rotation.
     */
    public void animateArrow(boolean shouldRotateUp) {
    }

}
