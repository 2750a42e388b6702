/*
 * Shows items as single TextViews and filters them by case-insensitive substring. getFilter
 * returns one lazily created ArrayItemFilter. On the first filtering it copies the current objects
 * into originalItems under lock, so every later filter starts from the full list rather than the
 * previous result. publishResults swaps objects for the matches, which getCount, getItem and the
 * views then read.
 */
package app.movies;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FilteredArrayAdapter<T> extends BaseAdapter implements Filterable {
    /**
     * Guards the first copy into originalItems and every read of it, because Filter runs
     * performFiltering on a worker thread.
     */
    public final Object lock = new Object();
    public ArrayList<T> originalItems;
    /**
     * 0 means the inflated row itself is the TextView.
     */
    public int textViewResourceId = 0;
    public List<T> objects;
    public int resource;
    public int dropDownResource;
    public LayoutInflater inflater;
    public ArrayItemFilter filter;

    public final View createViewFromResource(int position, int resource, View convertView, ViewGroup parent) {
        View view;
        TextView text;
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        try {
            // With id 0, a root that is not a TextView fails this cast and is reported as an
            // IllegalStateException.
            if (textViewResourceId == 0) {
                text = (TextView) view;
            } else {
                text = view.findViewById(textViewResourceId);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }

        T item = getItem(position);
        // A CharSequence is set as is, keeping any spans; any other item shows its toString().
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, dropDownResource, convertView, parent);
    }

    @Override
    public final int getCount() {
        return objects.size();
    }

    @Override
    public final Filter getFilter() {
        if (filter == null) {
            filter = new ArrayItemFilter();
        }
        return filter;
    }

    @Override
    public final T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an item gets a different id after filtering moves it.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, this.resource, convertView, parent);
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public FilteredArrayAdapter(Context context, Object[] objects) {
        // Arrays.asList gives a fixed-size list backed by the array; this adapter only replaces
        // the list and never resizes it.
        List list = Arrays.asList(objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root of simple_list_item_1 is a TextView, which matches textViewResourceId 0.
        dropDownResource = android.R.layout.simple_list_item_1;
        resource = android.R.layout.simple_list_item_1;
        this.objects = list;
        this.textViewResourceId = 0;
    }

    public final class ArrayItemFilter extends Filter {

        @Override
        public final Filter.FilterResults performFiltering(CharSequence filter) {
            Filter.FilterResults apendFilterResults = new Filter.FilterResults();
            List<T> content;

            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList<>(FilteredArrayAdapter.this.objects);
                }
            }

            if (filter != null && filter.length() != 0) {
                // Lowercased with the default locale. For example, "ma" keeps "Cinema Max",
                // because "cinema max" contains it anywhere.
                String prefix = filter.toString().toLowerCase();

                synchronized (lock) {
                    content = new ArrayList<>(originalItems);
                }

                int count = content.size();
                ArrayList<T> newValues = new ArrayList<>();

                for (int i = 0; i < count; ++i) {
                    T value = content.get(i);
                    String valueText = value.toString().toLowerCase();

                    boolean matches = valueText.contains(prefix);
                    if (!matches) {
                        String[] words = valueText.split(" ");
                        for (String word : words) {
                            if (word.contains(prefix)) {
                                matches = true;
                                break;
                            }
                        }
                    }

                    if (matches) {
                        newValues.add(value);
                    }
                }

                apendFilterResults.values = newValues;
                apendFilterResults.count = newValues.size();
            } else {
                // A null or empty constraint returns a copy of all the original items.
                synchronized (lock) {
                    content = new ArrayList<>(originalItems);
                }

                apendFilterResults.values = content;
                apendFilterResults.count = content.size();
            }

            return apendFilterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; getCount and getItem now read the result list.
            FilteredArrayAdapter.this.objects = (List) results.values;
            // Zero matches invalidate the data set instead of reporting a change.
            if (results.count > 0) {
                FilteredArrayAdapter.this.notifyDataSetChanged();
            } else {
                FilteredArrayAdapter.this.notifyDataSetInvalidated();
            }
        }
    }
}
