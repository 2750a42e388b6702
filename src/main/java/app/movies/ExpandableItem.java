/*
 * Contract for parent rows: the children to insert on expand, and a hook the adapter constructor
 * calls once per item.
 */
package app.movies;

import java.util.List;

public interface ExpandableItem {
    List<?> getChildItems();
    void resetExpansion();
}
