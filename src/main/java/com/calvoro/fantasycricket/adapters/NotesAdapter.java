/*
 * Shows a list of note strings, one TextView per row, from a private copy of the list that
 * setNotes replaces wholesale before refreshing.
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

public class NotesAdapter extends ArrayAdapter<String> {
	
	private final LayoutInflater inflater;
	/**
	 * getCount and getView read this copy rather than the caller's list, so later changes to the
	 * caller's list do not show until setNotes is called.
	 */
	private final ArrayList<String> notes = new ArrayList<String>();

	public NotesAdapter(Context context, int textViewResourceId, List<String> notes) {
	    super(context, textViewResourceId, notes);
	    this.notes.addAll( notes );       
	    inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	}

	@Override	
	public int getCount() {
		return notes.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		NotesViewHolder holder;
	  
		// A view is inflated only when none is recycled; otherwise the holder tagged on the reused
		// view is taken back.
		if (convertView == null){
			holder = new NotesViewHolder();
			convertView = inflater.inflate(R.layout.adpater_notes, parent, false);
			holder.notesText = (TextView)convertView.findViewById(R.id.txt_notes);

			convertView.setTag(holder);
		}
		else	
			holder = (NotesViewHolder) convertView.getTag();
		
		holder.notesText.setText(notes.get(position));
		
		return convertView;	
	}
	
	public void setNotes(ArrayList<String> list){
		notes.clear();
		notes.addAll(list);
		notifyDataSetChanged();
	}
	
}
