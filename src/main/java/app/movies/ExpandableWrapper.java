/*
 * One parent row in the adapter's flat list, pairing the item with its expanded flag, which starts
 * false.
 */
package app.movies;

public final class ExpandableWrapper {

    public boolean expanded;
    public ExpandableItem item;

    public ExpandableWrapper(ExpandableItem item){
        this.item = item;
        this.expanded = false;
    }
}
