/*
 * Shows contacts one name per row, in the order of the list it was given, narrowed to those whose
 * name contains the filter text. The full list and the filter text are kept separately. Each
 * change to either rebuilds the shown list from scratch and notifies observers, so positions
 * always refer to the filtered list.
 */
package com.torvatec.remote.map.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvatec.remote.map.data.ContactItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Contacts in the order given (the loader sorts them), one name a row; setFilterText keeps the
 * contacts whose name contains the text, ignoring case.
 */
public class SortedContactsAdapter extends BaseAdapter {

    private final Context context;
    private List<ContactItem> contacts;
    /**
     * Positions passed to getContact, getContactName and getView index into this list, not the
     * full one.
     */
    private final List<ContactItem> shown = new ArrayList<ContactItem>();
    private String filterText = "";

    public SortedContactsAdapter(Context context, List<ContactItem> contacts) {
        this.context = context;
        setContacts(contacts);
    }

    public void setContacts(List<ContactItem> contacts) {
        this.contacts = contacts != null ? contacts : new ArrayList<ContactItem>();
        applyFilter();
    }

    public void setFilterText(String text) {
        // The text is lowercased once here, so applyFilter lowercases only names. Null clears the
        // filter.
        this.filterText = text != null ? text.toLowerCase(Locale.getDefault()) : "";
        applyFilter();
    }

    private void applyFilter() {
        shown.clear();
        for (ContactItem contact : contacts) {
            String name = contact.getName();
            // An empty filter shows every contact, even those without a name; otherwise a contact
            // with a null name is left out. The filter "an" keeps "Anna" and "Jan".
            if (filterText.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(filterText))) {
                shown.add(contact);
            }
        }
        notifyDataSetChanged();
    }

    public ContactItem getContact(int position) {
        return shown.get(position);
    }

    public String getContactName(int position) {
        return shown.get(position).getName();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getContactName(position));
        return view;
    }
}
