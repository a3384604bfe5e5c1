/*
 * Lists one contact's addresses and returns the tapped one to the activity that started this
 * screen. Each row shows city and street on separate lines. A click puts the contact's name and
 * the chosen ContactAddressItem into a result Intent, sets RESULT_OK on the owning activity and
 * finishes it.
 */
package com.torvatec.remote.map.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvatec.remote.map.data.ContactAddressItem;

import java.util.List;

import us.bmw.remote.R;

class ContactAddressAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final PhevContactMultiAddressesActivity activity;
    private final Context context;
    private final List<ContactAddressItem> items;

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    /**
     * The raw List is stored as given, not copied; a null list gives zero rows and a null item for
     * any position.
     */
    public ContactAddressAdapter(PhevContactMultiAddressesActivity phevContactMultiAddressesActivity, Context context, List items) {
        this.activity = phevContactMultiAddressesActivity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public ContactAddressItem getItemAt(int i) {
        // A null list gives null, which formatAddress turns into an empty row; an index outside a
        // non-null list throws, as List.get does.
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart; onItemClick uses the position
        // instead.
        return 0;
    }

    @Override
    public View getView(int position, View aConvertView, ViewGroup aParent) {
        // A recycled row is reused and only its text is reset; a fresh row is inflated with
        // attachToRoot false, so the ListView adds it itself.
        if (aConvertView == null) {
            aConvertView = LayoutInflater.from(context).inflate(R.layout.subhero_map_contact_multi_addresses_listitem, aParent, false);
        }
        ((TextView) aConvertView.findViewById(R.id.contactAddress)).setText(formatAddress(getItemAt(position)));
        return aConvertView;
    }

    /**
     * Example: city "Berlin" and street "Main St" give "Berlin", a line break, then "Main St". If
     * only one is present, that one is returned alone. A null item, or both parts null or empty,
     * gives an empty string.
     */
    private String formatAddress(ContactAddressItem aContactAddressItem) {
        if (aContactAddressItem != null) {
            String street = aContactAddressItem.getStreet();
            String city = aContactAddressItem.getCity();
            boolean hasCity = city != null && !city.isEmpty();
            boolean hasStreet = street != null && !street.isEmpty();
            if (hasCity && hasStreet) {
                return String.format("%1$s\n%2$s", city, street);
            } else if (hasCity && !hasStreet) {
                return city;
            } else if (!hasCity && hasStreet) {
                return street;
            }
        }
        return "";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int aPosition, long id) {
        // Without a loaded contact the click is ignored and the activity stays open.
        if (activity.contact != null) {
            String name = activity.contact.getName();
            ContactAddressItem clickedItem = getItemAt(aPosition);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("contact_name", name);
            returnIntent.putExtra("contact_address", clickedItem);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        }
    }
}
