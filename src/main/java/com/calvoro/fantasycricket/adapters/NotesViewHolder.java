/*
 * Caches a row's note TextView so recycled rows skip findViewById.
 */
package com.calvoro.fantasycricket.adapters;

import android.widget.TextView;

class NotesViewHolder {
	TextView notesText;
}
