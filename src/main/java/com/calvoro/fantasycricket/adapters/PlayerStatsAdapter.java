/*
 * Each row view holds both a header text and a name/value layout, and getView picks one per item
 * and hides the other, so one recycled view serves either kind. The holder is built once per
 * inflated view and kept as its tag. getCount and getView read a private copy, and setItems
 * replaces that copy and redraws.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows key/value rows: a player's stats or profile details. A pair whose value is "Image" is a
 * section header ("Batting", "Bowling", "Fielding") and shows only its key.
 */
public class PlayerStatsAdapter extends ArrayAdapter<KeyValuePair> {

    private final ArrayList<KeyValuePair> items;
    private final LayoutInflater inflater;

    public PlayerStatsAdapter(Context context, int resource, List<KeyValuePair> objects) {
        super(context, resource, objects);
        items = new ArrayList<>();
        // A separate copy, so the callers may clear and refill their own list.
        items.addAll(objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = view;
        KeyValueViewHolder holder;

        if (row == null) {
            row = inflater.inflate(R.layout.adapter_playerstats, parent, false);
            holder = new KeyValueViewHolder();
            holder.headerText = (TextView) row.findViewById(R.id.txt_statheader);
            holder.statLayout = (LinearLayout) row.findViewById(R.id.linear_statrow);
            holder.nameText = (TextView) row.findViewById(R.id.txt_statname);
            holder.valueText = (TextView) row.findViewById(R.id.txt_statvalue);
            row.setTag(holder);
        } else {
            holder = (KeyValueViewHolder) row.getTag();
        }

        KeyValuePair item = items.get(position);
        // Comparing from the literal makes a null value count as a plain row instead of throwing;
        // a pair with key Batting and value Image draws as a header reading Batting.
        boolean isHeader = "Image".equals(item.value);
        // Both visibilities are set on every bind, because a recycled view may last have shown the
        // other kind of row.
        holder.headerText.setVisibility(isHeader ? View.VISIBLE : View.GONE);
        holder.statLayout.setVisibility(isHeader ? View.GONE : View.VISIBLE);
        if (isHeader) {
            holder.headerText.setText(item.key);
        } else {
            holder.nameText.setText(item.key);
            holder.valueText.setText(item.value);
        }

        return row;
    }

    /**
     * The old items are dropped before the new ones are copied in, so this is a full replacement
     * followed by a redraw.
     */
    public void setItems(ArrayList<KeyValuePair> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
