/*
 * A category with a title and the child entries shown under it when expanded.
 */
package app.movies;

import java.util.List;

public final class ParentListItem implements ExpandableItem {
    public List<ChildListItem> childItems;
    public String title;

    @Override
    public final List<?> getChildItems() {
        // Returns the stored list itself, so expanding inserts exactly these objects, in this
        // order.
        return childItems;
    }

    @Override
    public final void resetExpansion(){

    }


    public ParentListItem(String title, List<ChildListItem> childItems) {
        this.title = title;
        this.childItems = childItems;
    }
}
