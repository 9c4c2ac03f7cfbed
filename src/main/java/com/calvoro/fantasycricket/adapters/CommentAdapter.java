/*
 * Supplies rows for a comment list, where each row is either a comment (name, text, time, avatar)
 * or a single load-more row placed at the top. The adapter keeps its own comments list, and
 * getCount and getView read only that list, which the constructor, add, addComment and
 * replaceComments fill. The hasMore flag decides whether replaceComments adds the load-more row,
 * and loadingMore decides whether that row shows its text or a progress bar. So setHasMore should
 * come before replaceComments, and showLoadingMore and removeLoadMore follow a load.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.model.FC_CommentModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CommentAdapter extends ArrayAdapter {
	private final LayoutInflater inflater;
	private final ArrayList<FC_CommentModel> comments = new ArrayList<FC_CommentModel>();
	private final UserPreferences userSession;
	private final PlaceholderImageLoader imageLoader;
	/**
	 * Read only when replaceComments runs; it starts true, so a full first page gets a load-more
	 * row until setHasMore(false) is called.
	 */
	private boolean hasMore = true;
	/**
	 * Switches the load-more row between its prompt text and its progress bar; replaceComments
	 * clears it.
	 */
	private boolean loadingMore = false;

	/**
	 * Routes ArrayAdapter.add through addComment so the comment also lands in the local list that
	 * getCount and getView read.
	 */
	@Override
	public void add(Object object) {
		FC_CommentModel comment = (FC_CommentModel) object;
		addComment(comment);
	}

	public CommentAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		comments.addAll(objects);
		userSession = new UserPreferences(context);
		imageLoader = new PlaceholderImageLoader(context, 4);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Appends to both the base ArrayAdapter's list and the local list, then redraws; the new row
	 * appears at the end, below any load-more row.
	 */
	public void addComment(FC_CommentModel comment) {
		super.add(comment);
		comments.add(comment);
		notifyDataSetChanged();

	}

	/**
	 * Counts the local list, including the load-more placeholder when present, so every getView
	 * position indexes that list.
	 */
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		// Inflates and looks up child views only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.adapter_comment, parent, false);
			holder = new CommentViewHolder();

			holder.detailsLayout = (LinearLayout) convertView
					.findViewById(R.id.linear_commentDetails);
			holder.loadLayout = (LinearLayout) convertView
					.findViewById(R.id.linear_loadmsg);
			holder.usernameText = (TextView) convertView
					.findViewById(R.id.txt_username);
			holder.commentText = (TextView) convertView
					.findViewById(R.id.txt_comment);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.txt_commenttime);
			holder.loadText = (TextView) convertView
					.findViewById(R.id.txt_loadmsg);
			holder.userImage = (ImageView) convertView
					.findViewById(R.id.img_user);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_comment);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// Load-more placeholder: the comment details are hidden, and the row shows the prompt text
		// or, while loadingMore is set, the progress bar.
		if (comments.get(position).getMoreMsgsTitle()) {
			holder.loadLayout.setVisibility(View.VISIBLE);
			if (!loadingMore) {
				holder.loadText.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.GONE);
			} else {
				holder.loadText.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.VISIBLE);
			}
			holder.detailsLayout.setVisibility(View.GONE);

		} else {
			// Both layouts get their visibility set in each branch because a recycled row may last
			// have shown the other kind.
			holder.loadLayout.setVisibility(View.GONE);
			holder.detailsLayout.setVisibility(View.VISIBLE);

			// A comment whose user id equals the signed-in id from UserPreferences is labelled
			// "Me" instead of the poster's name.
			if (comments.get(position).getUserId()
					.equals(userSession.getUserId())) {
				holder.usernameText.setText("Me");
			} else {
				holder.usernameText.setText(comments.get(position).getName());
			}
			holder.commentText.setText(comments.get(position).getComments());
			// The date is turned into text by string concatenation before formatDate parses it.
			holder.timeText.setText(formatDate(comments.get(position)
					.getLatestDate() + ""));
			imageLoader.loadImage(holder.userImage, comments.get(position)
					.getImageUrl());
		}

		return convertView;
	}

	/**
	 * Resets loadingMore and rebuilds the list from commentsNew, adding a placeholder at index 0
	 * only when there are at least ten comments and hasMore is true. Example: 10 comments with
	 * hasMore true give 11 rows, the first being the load-more row, while 9 comments give 9 rows.
	 */
	public void replaceComments(ArrayList<FC_CommentModel> commentsNew) {
		comments.clear();
		loadingMore = false;
		comments.addAll(commentsNew);
		FC_CommentModel commentModel = new FC_CommentModel();
		if (comments.size() >= 10)
			if (canLoadMore()) {
				commentModel.setLoadMoreMsgsTitle(true);
				comments.add(0, commentModel);
			}
		notifyDataSetChanged();
	}

	/**
	 * Parses text such as "Tue Mar 05 14:02:09 GMT 2013" (US locale, GMT when no zone applies) and
	 * rewrites it in the device's default zone and locale, e.g. "Tue 2013.03.05 at 02:02 PM" on a
	 * GMT device. Text that fails to parse is returned unchanged.
	 */
	private String formatDate(String dateInString) {
		SimpleDateFormat simpleformatter = new SimpleDateFormat(
				"E MMM d H:m:s z y", Locale.US);
		SimpleDateFormat simpleformatter2 = new SimpleDateFormat(
				"E yyyy.MM.dd 'at' hh:mm aa");
		String dateString;
		Date date = null;

		try {
			simpleformatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			date = simpleformatter.parse(dateInString);
		} catch (ParseException e) {
			e.printStackTrace();
			return dateInString;
		}
		dateString = simpleformatter2.format(date);

		return dateString;
	}

	/**
	 * True when the row at position is the load-more placeholder, letting a caller tell it apart
	 * from a comment.
	 */
	public boolean isLoadMoreItem(int position) {
		return comments.get(position).getMoreMsgsTitle();
	}

	public void setHasMore(boolean more) {
		hasMore = more;

	}

	private boolean canLoadMore() {
		return hasMore;
	}

	/**
	 * Redraws so the load-more row shows its progress bar; the flag stays set until
	 * replaceComments runs.
	 */
	public void showLoadingMore() {
		loadingMore = true;
		notifyDataSetChanged();
	}

	/**
	 * Removes only the first load-more row found in the local list, then redraws; with no such row
	 * it only redraws.
	 */
	public void removeLoadMore() {
		for (int i = 0; i < comments.size(); i++) {
			if (comments.get(i).getMoreMsgsTitle()) {
				comments.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}

}
