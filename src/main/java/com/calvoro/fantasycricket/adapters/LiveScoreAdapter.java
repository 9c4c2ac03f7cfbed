/*
 * Shows live score lines as plain text rows. The lines live in the adapter's own list, which is
 * seeded by the constructor, appended to by addLine and replaced by setLines. Each row binds one
 * line to a recycled text view through a holder.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;

import java.util.ArrayList;
import java.util.List;

public class LiveScoreAdapter extends ArrayAdapter {

    private final ArrayList<String> items = new ArrayList<String>();

    private final LayoutInflater inflater;

    public LiveScoreAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        items.addAll(objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * The cast means adding a non-String throws ClassCastException; a line goes to both the base
     * storage and items.
     */
    @Override
    public void add(Object object) {
        addLine((String) object);
    }

    public void addLine(String line) {
        super.add(line);
        items.add(line);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * A row is inflated only when no recycled view is passed in; the holder saved as its tag
     * avoids repeating findViewById on later binds.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LiveScoreViewHolder holder;

        if (convertView == null) {
            holder = new LiveScoreViewHolder();
            convertView = inflater.inflate(R.layout.adapter_livescore, parent, false);
            holder.liveScoreText = (TextView) convertView.findViewById(R.id.liveScore_Text);
            convertView.setTag(holder);
        } else {
            holder = (LiveScoreViewHolder) convertView.getTag();
        }
        holder.liveScoreText.setText(items.get(position));
        return convertView;
    }

    /**
     * Clears and refills items, then notifies; count and rows follow items only, not the base
     * storage.
     */
    public void setLines(ArrayList<String> lines) {
        items.clear();
        items.addAll(lines);
        this.notifyDataSetChanged();
    }

}
