/*
 * Holds one child row's text, which the adapter splits into name, address and phone on "=".
 */
package app.movies;

public final class ChildListItem {

    public String name;

    public ChildListItem(String name) {
        this.name = name;
    }

}
