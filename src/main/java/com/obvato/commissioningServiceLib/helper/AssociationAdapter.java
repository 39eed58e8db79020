package com.obvato.commissioningServiceLib.helper;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the person and vehicle pickers (AutoCompleteTextView). Unlike the plain ArrayAdapter,
 * which matches word prefixes, it suggests every name that contains the typed text, ignoring case.
 */
public class AssociationAdapter extends ArrayAdapter<String> {

    /**
     * All names; the adapter itself shows the filtered ones.
     */
    private final List<String> allItems;

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread.
     */
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<String> items;
            synchronized (allItems) {
                // Copied under the lock so clear and addAll on the UI thread cannot change the
                // list while it is iterated.
                items = new ArrayList<>(allItems);
            }

            List<String> matches = new ArrayList<>();
            // A null constraint becomes "", which every name contains, so all names are suggested.
            String text = constraint != null ? constraint.toString().toLowerCase(Locale.getDefault()) : "";
            for (String item : items) {
                // Null names are skipped rather than matched.
                if (item != null && item.toLowerCase(Locale.getDefault()).contains(text)) {
                    matches.add(item);
                }
            }

            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Keeps clear and addAll from notifying one by one; a single notification follows.
            setNotifyOnChange(false);
            // The super calls change only the shown list; the overrides below would also empty or
            // extend allItems.
            AssociationAdapter.super.clear();
            AssociationAdapter.super.addAll((List<String>) results.values);
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    };

    /**
     * @param context  the context
     * @param resource the layout of one suggestion row
     * @param items    the names to suggest
     */
    public AssociationAdapter(Context context, int resource, List<String> items) {
        // Separate copies: filtering never touches allItems, and the caller's list is changed by
        // neither.
        super(context, resource, new ArrayList<>(items));
        this.allItems = new ArrayList<>(items);
    }

    @Override
    public void clear() {
        synchronized (allItems) {
            allItems.clear();
        }
        super.clear();
    }

    @Override
    public void addAll(Collection<? extends String> collection) {
        synchronized (allItems) {
            allItems.addAll(collection);
        }
        super.addAll(collection);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
