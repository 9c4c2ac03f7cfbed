/*
 * Shows a fixed array of help strings, one per row, each in a single text view. The row count
 * comes from the array given at construction. Rows are recycled, with the text view cached in each
 * row's tag.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;

public class HelpAdapter extends ArrayAdapter<String> {

	private final LayoutInflater inflater;
	private final String[] points;

	public HelpAdapter(Context context, int resource, String[] points) {
		super(context, resource, points);
		// The array is kept by reference, so each bind reads its current entries.
		this.points = points;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return points.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		HelpPointViewHolder helpPointViewHolder;

		if (rowView == null) {
			rowView = inflater.inflate(R.layout.adapter_help, parent, false);

			helpPointViewHolder = new HelpPointViewHolder();
			helpPointViewHolder.pointText = (TextView) rowView
					.findViewById(R.id.txt_helppoint);
			rowView.setTag(helpPointViewHolder);
		} else {
			helpPointViewHolder = (HelpPointViewHolder) rowView.getTag();
		}

		helpPointViewHolder.pointText.setText(points[position]);
		return rowView;
	}

}
