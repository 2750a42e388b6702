/*
 * Backs a list or drop-down whose rows show items as plain text, with case-insensitive search.
 * getView and getDropDownView both inflate or reuse a one-line TextView row and fill it from the
 * current objects list. The filter from getFilter copies the full list into originalValues on its
 * first run and builds every later result from that copy. publishResults then swaps objects for
 * the result, so getCount and getItem see the latest filtered list. The lock guards the copies
 * made on the filter's background thread.
 */
package app.radio;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FilterableArrayAdapter<T>  extends BaseAdapter implements Filterable {
    public final Object lock = new Object();
    /**
     * 0 means the whole inflated row is the TextView; any other value is an id looked up inside
     * the row.
     */
    public int fieldId = 0;
    public LayoutInflater inflater;
    public int dropDownResource;
    public int resource;
    public List<T> objects;
    /**
     * The unfiltered list. It is null until the first filter run; after that, filtering reads only
     * this list and not objects.
     */
    public ArrayList<T> originalValues;
    public FilterableArrayAdapter<T>.ArrayFilter filter;

    public FilterableArrayAdapter(@NonNull FragmentActivity context, @NonNull T[] objects) {
        List<T> objects2 = Arrays.asList(objects);
        int textViewResourceId = android.R.layout.simple_list_item_1;


        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.dropDownResource = textViewResourceId;
        this.resource = textViewResourceId;
        // Arrays.asList wraps the given array as a fixed-size list, so rows are never added or
        // removed one by one; filtering replaces the whole list instead.
        this.objects = objects2;
        this.fieldId = 0;
    }

    public int getCount() {
        return this.objects.size();
    }

    @NonNull
    public T getItem(int position) {
        return this.objects.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so they change whenever a filter removes rows.
        return (long)position;
    }

    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return this.createViewFromResource(position, this.resource, convertView, parent);
    }

    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return this.createViewFromResource(position, this.dropDownResource, convertView, parent);
    }

    public View createViewFromResource(int position, int layoutResource, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled row is kept as it is; only its text is replaced below.
        if (convertView == null) {
            convertView = this.inflater.inflate(layoutResource, parent, false);
        }

        try {
            if (this.fieldId == 0) {
                textView = (TextView)convertView;
            } else {
                textView = (TextView)convertView.findViewById(this.fieldId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }

        T item = this.getItem(position);
        // CharSequence items keep any styling they carry; other items show their toString text.
        if (item instanceof CharSequence) {
            textView.setText((CharSequence)item);
        } else {
            textView.setText(item.toString());
        }

        return convertView;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public Filter getFilter() {
        // Created once and reused, so every query works from the same originalValues copy.
        if (this.filter == null) {
            this.filter = new ArrayFilter();
        }

        return this.filter;
    }

    public final class ArrayFilter extends Filter {

        @NonNull
        public FilterResults performFiltering(@Nullable CharSequence charSequence) {
            FilterResults results = new FilterResults();
            ArrayList list;
            // Runs only on the first pass: it copies the current items as the master list.
            if (FilterableArrayAdapter.this.originalValues == null) {

                synchronized(FilterableArrayAdapter.this.lock){

                    ArrayList newlist = new ArrayList(FilterableArrayAdapter.this.objects);

                    FilterableArrayAdapter.this.originalValues = newlist;

                }
            }

            // Example: the query "DIO" becomes "dio", and "Radio One" lowercases to "radio one",
            // which contains "dio", so that item is kept.
            if (charSequence != null && charSequence.length() != 0) {
                String filterSeq = charSequence.toString().toLowerCase();
                ArrayList<T> values;
                synchronized(FilterableArrayAdapter.this.lock) {
                    values = new ArrayList<>(FilterableArrayAdapter.this.originalValues);

                }

                int count = values.size();
                ArrayList newValues = new ArrayList();

                nextValue:
                for(int i = 0; i < count; ++i) {
                    T value = values.get(i);
                    String valueText = value.toString().toLowerCase();
                    if (valueText.contains(filterSeq)) {
                        newValues.add(value);
                    } else {
                        // Each space-separated word of the lowercased text is also checked for the
                        // query.
                        String[] words = valueText.split(" ");
                        int wordCount = words.length;

                        for(int k = 0; k < wordCount; ++k) {
                            if (words[k].contains(filterSeq)) {
                                newValues.add(value);
                                continue nextValue;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            } else {
                synchronized(FilterableArrayAdapter.this.lock) {
                    list = new ArrayList(FilterableArrayAdapter.this.originalValues);

                }

                results.values = (ArrayList) list;
                results.count = ((ArrayList)list).size();
            }

            return results;
        }

        public void publishResults(@Nullable CharSequence charSequence, @NonNull FilterResults filterResults) {
            FilterableArrayAdapter.this.objects = (List) filterResults.values;
            // An empty result invalidates the list instead of reporting a change.
            if (filterResults.count > 0) {
                FilterableArrayAdapter.this.notifyDataSetChanged();
            } else {
                FilterableArrayAdapter.this.notifyDataSetInvalidated();
            }

        }
    }
}
