/*
 * Shows leaderboard rows and starts private chats from them. The adapter keeps its own boards
 * list, which drives getCount, getView and the click listeners; add and setBoards change that list
 * and refresh the view. getView reuses rows through a LeaderboardViewHolder, highlights the
 * current user's row, and adds live points when setShowLive is on. A chat tap runs through
 * startPrivateChat and UserQueryCallback, and if needed saveAndOpenChat and ChatSaveCallback, and
 * all of these share loadingDialog and requestPending.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.calvoro.fantasycricket.model.FC_SingleLeaderBoard;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardAdapter extends ArrayAdapter<FC_SingleLeaderBoard> {
	/**
	 * Filled from the constructor list with addAll; later changes arrive through add or setBoards.
	 */
	final ArrayList<FC_SingleLeaderBoard> boards = new ArrayList<FC_SingleLeaderBoard>();
	final Context context;
	private final PlaceholderImageLoader imageLoader;
	final UserPreferences prefs;
	private boolean landscape = false;
	private boolean showLive = false;
	/**
	 * PrivateChatClickListener sets this when a chat request starts and the callbacks clear it, so
	 * a second tap is ignored until the first request ends.
	 */
	boolean requestPending = false;
	private String userId = "";
	private final LayoutInflater inflater;
	final String leagueName; 
	
	public LeaderboardAdapter(Context context, int layoutResourceId, List<FC_SingleLeaderBoard> boards, String leagueName) {
		super(context, layoutResourceId, boards);
		this.context=context;
		this.boards.addAll(boards);
		prefs = new UserPreferences(context);
		imageLoader = new PlaceholderImageLoader(context, 4);
		// Landscape means the portrait_only resource is false, and it decides which extra views a
		// row looks up and fills.
		this.landscape = ! context.getResources().getBoolean(R.bool.portrait_only);
		// The current user's id is read once here, and any row whose user id equals it gets the
		// highlighted style.
		this.userId = prefs.getUserId();
		loadingDialog = new SpinnerDialog(this.context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.leagueName = leagueName;
	}
	
	@Override
	public void add(FC_SingleLeaderBoard userObject) {
		addBoard(userObject);
	}
	
	/**
	 * Adds the row to both the superclass and the local boards list; getCount reads only the local
	 * list, so without the local add the row would not be counted.
	 */
	public void addBoard(FC_SingleLeaderBoard userObject) {
		super.add(userObject);
		this.boards.add(userObject);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.boards.size();
	}

	@Override			
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		LeaderboardViewHolder holder = null;
		
		if(row == null) {
			row = inflater.inflate(R.layout.adapter_leaderboard, parent, false);
			holder = new LeaderboardViewHolder();
            holder.rowLayout=(LinearLayout)row.findViewById(R.id.linear_leaderboarditem);
            holder.divider=(ImageView)row.findViewById(R.id.img_divider);
			holder.rank=(TextView)row.findViewById(R.id.txt_rank);
			holder.teamName=(TextView)row.findViewById(R.id.txt_teamname);
			holder.points=(TextView)row.findViewById(R.id.txt_points);
			holder.realName=(TextView)row.findViewById(R.id.txt_realname);
			holder.transfersLeft=(TextView)row.findViewById(R.id.txt_transfersleft);
			
			holder.livePoints=(TextView)row.findViewById(R.id.txt_livepoints);
			holder.totalPoints=(TextView)row.findViewById(R.id.txt_totalpoints);
            holder.liveLayout=(LinearLayout)row.findViewById(R.id.linear_liveleaderboard);
			
			holder.chatButton=(Button)row.findViewById(R.id.btn_privatechat);
			holder.shareButton=(Button)row.findViewById(R.id.btn_share);
			
            // These views are looked up only in landscape and stay null otherwise, so every later
            // use of them is guarded by landscape.
            if(landscape) {
				holder.totalRuns=(TextView)row.findViewById(R.id.txt_totalruns);
				holder.totalWickets=(TextView)row.findViewById(R.id.txt_totalwickets);
				holder.totalCatches=(TextView)row.findViewById(R.id.txt_totalcatches);
				holder.manOfTheMatch=(TextView)row.findViewById(R.id.txt_mom);
				holder.userImage=(ImageView)row.findViewById(R.id.img_user);
            }
			
			row.setTag(holder);
		}
		else {
			holder=(LeaderboardViewHolder)row.getTag();
		}
		
		// The listeners are rebuilt on each bind because a recycled row may now show a different
		// position.
		holder.chatButton.setOnClickListener(new PrivateChatClickListener(this, position));
		holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
		
		//Row layout complete. Now fill in the views
		if(boards.get(position).getRank().equals("-")) {
			holder.points.setText("-");
			holder.rank.setText("N/A");
		} else {
			holder.rank.setText(boards.get(position).getRank() + ".");
			if(!showLive)
				holder.points.setText(boards.get(position).getScore());
			else {
				// With live on, points show the score plus the live points, so score "120" and
				// live "15" give "135"; if either value fails to parse, the plain score is shown.
				try
				{
					int livePoints = Integer.parseInt(boards.get(position).getLivePoints());
					holder.points.setText(String.valueOf(Integer.parseInt(boards.get(position).getScore()) + livePoints));
				}
				catch(Exception ex) {
					holder.points.setText(boards.get(position).getScore());
				}
			}
		}
		if(boards.get(position).getTeamName()!=null && boards.get(position).getTeamName().length() > 0)
			holder.teamName.setText(boards.get(position).getTeamName());
		else 
			holder.teamName.setText("-");
		// The user's own row is purple, hides the chat button and shows share only when ranked and
		// named; other rows show chat, hide share and show the divider.
		if(boards.get(position).getUserId().equals(userId)) {
			holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.purple));
			holder.chatButton.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			if(boards.get(position).getRank().equals("-") || boards.get(position).getTeamName() == null || boards.get(position).getTeamName().length() <= 0)
				holder.shareButton.setVisibility(View.GONE);
			else
				holder.shareButton.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.black_transparent));
			holder.chatButton.setVisibility(View.VISIBLE);
			holder.shareButton.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
		}
		if(boards.get(position).getRealName() != null && boards.get(position).getRealName().length() > 0)
			holder.realName.setText(boards.get(position).getRealName());
		else 
			holder.realName.setText("-");
		// For example, "2" shows as "Transfers : 2", and a null or empty value gives "Transfers :
		// -".
		if(boards.get(position).getTransfersLeft() != null && boards.get(position).getTransfersLeft().length() > 0)
			holder.transfersLeft.setText("Transfers : " + boards.get(position).getTransfersLeft());
		else 
			holder.transfersLeft.setText("Transfers : -");
		
		// The live block appears only when live is on and the live points are non-null. Live "15"
		// shows as "+15" in green and "0" as "+0", while "-5" stays "-5" in red; unparsable live
		// points set both totals to "-" in white.
		if(showLive) {
			if(boards.get(position).getLivePoints() != null) {
				holder.liveLayout.setVisibility(View.VISIBLE);
				holder.totalPoints.setText(boards.get(position).getScore());
				holder.livePoints.setText(boards.get(position).getLivePoints());
				try
				{
					int livePoints = Integer.parseInt(boards.get(position).getLivePoints());
					if(livePoints >= 0) {
						holder.livePoints.setText("+" + holder.livePoints.getText());
						holder.livePoints.setTextColor(context.getResources().getColor(R.color.light_green));
					}
					else {
						holder.livePoints.setText(holder.livePoints.getText());
						holder.livePoints.setTextColor(context.getResources().getColor(R.color.red));
					}
				}
				catch(Exception ex) {
					holder.totalPoints.setText("-");
					holder.livePoints.setText("-");
					holder.livePoints.setTextColor(context.getResources().getColor(R.color.white));
				}
			} else {
				holder.liveLayout.setVisibility(View.GONE);
			}
		} else {
			holder.liveLayout.setVisibility(View.GONE);
		}
		
		if(landscape) {
			if(boards.get(position).getTotalRuns() != null && boards.get(position).getTotalRuns().length() > 0)
				holder.totalRuns.setText(boards.get(position).getTotalRuns());
			else 
				holder.totalRuns.setText("-");
			if(boards.get(position).getTotalWickets() != null && boards.get(position).getTotalWickets().length() > 0)
				holder.totalWickets.setText(boards.get(position).getTotalWickets());
			else 
				holder.totalWickets.setText("-");
			if(boards.get(position).getTotalCatches() != null && boards.get(position).getTotalCatches().length() > 0)
				holder.totalCatches.setText(boards.get(position).getTotalCatches());
			else 
				holder.totalCatches.setText("-");
			if(boards.get(position).getManOfTheMatch() != null && boards.get(position).getManOfTheMatch().length() > 0)
				holder.manOfTheMatch.setText(boards.get(position).getManOfTheMatch());
			else 
				holder.manOfTheMatch.setText("-");
			// A null or empty URL shows the placeholder drawable instead of loading an image.
			if((boards.get(position).getImageUrl()!= null && boards.get(position).getImageUrl().length() > 0))
				imageLoader.loadImageNoStore(holder.userImage, boards.get(position).getImageUrl());
			else
				holder.userImage.setImageResource(R.drawable.user_placeholder);
		}
		
		return row;
	}

	/**
	 * Replaces the local rows and refreshes; getCount and getView read only this list.
	 */
	public void setBoards(ArrayList<FC_SingleLeaderBoard> boards) {
		this.boards.clear();
		this.boards.addAll(boards);
		notifyDataSetChanged();
	}
	
	/**
	 * This spinner shows while a chat lookup or save runs, and the callbacks dismiss it.
	 */
	final SpinnerDialog loadingDialog;
	
	/**
	 * This does not refresh the list; the new mode takes effect when rows are next bound.
	 */
	public void setShowLive(boolean showLive) {
		this.showLive = showLive;
	}
	
	/**
	 * Shows the spinner and looks up the first "user" object whose userId matches the partner's;
	 * UserQueryCallback handles the result.
	 */
	void startPrivateChat(final FC_PrivateChatModel chatModel) {

		if (!loadingDialog.isShowing())
			loadingDialog.show();
		ParseQuery<ParseObject> userQuery = ParseQuery.getQuery("user");
		userQuery.whereEqualTo("userId",
				chatModel.getUserId());
		userQuery.getFirstInBackground(new UserQueryCallback(this, chatModel));

	}
	
	/**
	 * Creates a new "user" object for the partner with their id, their name and, when present,
	 * their image URL, then saves it in the background; ChatSaveCallback then opens the chat and
	 * clears requestPending.
	 */
	final void saveAndOpenChat(FC_PrivateChatModel chatModel) {
		ParseObject userObject = new ParseObject("user");
		userObject.put("userId", chatModel.getUserId());
		userObject.put("name", chatModel.getUserName());
		
		if (chatModel.getUserImageUrl() != null) {
			userObject.put("imageUrl", chatModel.getUserImageUrl());
		}

		userObject.saveInBackground(new ChatSaveCallback(this, userObject, chatModel));
		
	}

}
