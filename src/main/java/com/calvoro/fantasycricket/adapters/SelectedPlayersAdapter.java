/*
 * Shows the user's squad padded to eleven rows: real players first, then placeholder entries with
 * an empty player id. Every edit works on squad, and refreshDisplayList rebuilds displayedPlayers
 * from it; getCount, getItem and getView read displayedPlayers. The adapter also tracks the
 * captain and vice-captain ids, a one-slot undo buffer for a removed player, and a snapshot of the
 * loaded squad and leaders, which decides whether a player may be removed and whether anything
 * changed. Row taps go to the three click listeners, and most edits are mirrored to the hosting
 * FC_HomeActivity.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.model.FC_SinglePlayer;

import java.util.ArrayList;
import java.util.List;

public class SelectedPlayersAdapter extends ArrayAdapter {

    /**
     * Actual chosen players in order, possibly including empty-id slots added by insertEmptySlot;
     * package-visible for the click listeners.
     */
    final ArrayList<FC_SinglePlayer> squad;
    /**
     * Copy of squad padded with placeholders up to eleven entries; refreshDisplayList is the only
     * code that changes it.
     */
    private final ArrayList<FC_SinglePlayer> displayedPlayers;
    final Context context;
    private final LayoutInflater inflater;
    private final PlaceholderImageLoader playerImageLoader;
    private final PlaceholderImageLoader teamImageLoader;
    private final Bitmap defaultImage;
    private String viceCaptainId;
    /**
     * An empty string means no captain or vice-captain is chosen; both start empty.
     */
    private String captainId;
    /**
     * Leader ids at load time, set from outside and compared in hasChanges.
     */
    private String originalCaptainId;
    private String originalViceCaptainId;
    /**
     * Player kept by removePlayer with storeForUndo, with its former squad index in pendingIndex;
     * null and -1 mean the buffer is empty.
     */
    private FC_SinglePlayer pendingPlayer;
    private int pendingIndex;
    /**
     * Set from outside; added to the squad size in the removal checks against the limit of 11.
     */
    private int overseasCount;
    /**
     * When false, captain, vice-captain and remove taps do nothing, and isSelectionAllowed returns
     * false.
     */
    boolean editable;
    /**
     * Height of the photo view taken from its layout params, recorded each time a row is inflated.
     */
    private int itemHeight;
    /**
     * True when the portrait_only resource is false; in that case rows also show the player name
     * and team image.
     */
    private boolean showExtended;
    private final GoogleAnalyticsTracker changeTracker;
    /**
     * Squad as first loaded; a player found here is not new and, under the default rules, may not
     * be removed.
     */
    private ArrayList<FC_SinglePlayer> originalSquad;
    /**
     * Lets RemovePlayerClickListener skip the overseas and new-player checks.
     */
    boolean overrideLimits;

    public SelectedPlayersAdapter(Context context, int resource, List objects) {
        super(context,resource,objects);

        pendingIndex = -1;
        editable = true;
        itemHeight = 0;
        showExtended = false;
        changeTracker = new GoogleAnalyticsTracker();
        originalSquad = new ArrayList<>();
        overrideLimits = false;

        if (!context.getResources().getBoolean(R.bool.portrait_only)) {
            showExtended = true;
        }

        displayedPlayers = new ArrayList<>();
        squad = new ArrayList<>();

        this.context = context;
        changeTracker.initialize(this.context);

        squad.addAll(objects);
        // squad and displayedPlayers must exist before this call, which fills the display list and
        // pads it to eleven rows.
        refreshDisplayList();

        setCaptainId("");
        setViceCaptainId("");

        playerImageLoader = new PlaceholderImageLoader(this.context, 1);
        teamImageLoader = new PlaceholderImageLoader(this.context, 5);

        defaultImage = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.playerdefault);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Adds to squad and rebuilds displayedPlayers so the new player is shown.
     */
    public void addPlayer(FC_SinglePlayer object) {
        squad.add(object);
        refreshDisplayList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayedPlayers.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void add(Object object) {
        // Routes the base add into squad, leaving ArrayAdapter's storage untouched; an object that
        // is not an FC_SinglePlayer throws ClassCastException.
        this.addPlayer((FC_SinglePlayer) object);
    }

    /**
     * Reads the padded list, so positions 0 to 10 are valid even with fewer players, and the
     * result may be a placeholder.
     */
    public FC_SinglePlayer getPlayer(int position){
      return displayedPlayers.get(position);
    }

    @Override
    public Object getItem(int position) {
        return this.getPlayer(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        View row = view;
        SelectedPlayerViewHolder viewHolders;

        // A row's views are looked up once and cached in its tag; recycled rows reuse that holder.
        if (row == null) {
            row = inflater.inflate(R.layout.adapter_selectedplayer, parent, false);
            viewHolders = new SelectedPlayerViewHolder();
            viewHolders.teamText = (TextView) row.findViewById(R.id.txt_selplayerteam);
            viewHolders.priceText = (TextView) row.findViewById(R.id.txt_selplayerprice);
            viewHolders.photoImage = (ImageView) row.findViewById(R.id.img_selplayer);
            viewHolders.categoryImage = (ImageView) row.findViewById(R.id.img_selcategory);
            viewHolders.removeButton = (ImageView) row.findViewById(R.id.img_selremove);
            viewHolders.captainImage = (ImageView) row.findViewById(R.id.img_selcaptain);
            viewHolders.viceCaptainImage = (ImageView) row.findViewById(R.id.img_selvicecaptain);

            // The name and team-image views exist only in extended rows; otherwise they stay null,
            // and every use of them is guarded by showExtended.
            if (showExtended) {
                viewHolders.nameText = (TextView) row.findViewById(R.id.txt_selplayername);
                viewHolders.playerTeamImage = (ImageView) row.findViewById(R.id.img_selplayerteam);
            }

            setItemHeight(viewHolders.photoImage.getLayoutParams().height);
            row.setTag(viewHolders);
        } else {
            viewHolders = (SelectedPlayerViewHolder) row.getTag();
        }

        // An empty id marks a placeholder, which hides the leader and remove controls and shows
        // the default photo. Each branch sets every visibility it touches, because a row can be
        // recycled between a player and a placeholder.
        if (!displayedPlayers.get(position).getPlayerId().equals("")) {

            viewHolders.removeButton.setVisibility(View.VISIBLE);
            viewHolders.captainImage.setEnabled(true);
            viewHolders.viceCaptainImage.setEnabled(true);
            viewHolders.captainImage.setVisibility(View.VISIBLE);
            viewHolders.viceCaptainImage.setVisibility(View.VISIBLE);
            ((View) viewHolders.captainImage.getParent()).setVisibility(View.VISIBLE);
            viewHolders.priceText.setVisibility(View.VISIBLE);
            viewHolders.teamText.setVisibility(View.VISIBLE);
            viewHolders.categoryImage.setVisibility(View.VISIBLE);

            if (showExtended) {
                viewHolders.nameText.setVisibility(View.VISIBLE);
                viewHolders.playerTeamImage.setVisibility(View.VISIBLE);
            }

            // The abbreviation is set only when a team name exists; otherwise the recycled row
            // keeps its previous team text.
            if (displayedPlayers.get(position).getTeamName() != null)
                viewHolders.teamText.setText(displayedPlayers.get(position).getTeamAbbreviation());

            viewHolders.priceText.setText(String.valueOf("$ " + displayedPlayers.get(position).getPrice()));

            if (showExtended) {
                viewHolders.nameText.setText(displayedPlayers.get(position).getPlayerName());
            }

            // A player who matches neither id gets resource 0, which clears the badge left by a
            // recycled row.
            if (displayedPlayers.get(position).getPlayerId().equals(getCaptainId()))
                viewHolders.categoryImage.setImageResource(R.drawable.leftside_c);
            else if (displayedPlayers.get(position).getPlayerId().equals(getViceCaptainId()))
                viewHolders.categoryImage.setImageResource(R.drawable.leftside_vc);
            else
                viewHolders.categoryImage.setImageResource(0);

            playerImageLoader.loadImage(viewHolders.photoImage, displayedPlayers.get(position).getImageUrl());

            if (showExtended) {
                teamImageLoader.loadImage(viewHolders.playerTeamImage, displayedPlayers.get(position).getTeamImageUrl());
            }

        } else {

            viewHolders.removeButton.setVisibility(View.INVISIBLE);
            viewHolders.captainImage.setEnabled(false);
            viewHolders.viceCaptainImage.setEnabled(false);
            viewHolders.captainImage.setVisibility(View.GONE);
            viewHolders.viceCaptainImage.setVisibility(View.GONE);
            ((View) viewHolders.captainImage.getParent()).setVisibility(View.GONE);

            viewHolders.photoImage.setImageBitmap(defaultImage);
            viewHolders.priceText.setVisibility(View.INVISIBLE);
            viewHolders.teamText.setVisibility(View.INVISIBLE);
            viewHolders.categoryImage.setVisibility(View.INVISIBLE);

            playerImageLoader.loadImage(viewHolders.photoImage, "");

            if (showExtended) {
                viewHolders.nameText.setVisibility(View.GONE);
                viewHolders.playerTeamImage.setVisibility(View.GONE);
            }
        }

        // Listeners are rebuilt on each bind so they carry this row's position rather than the
        // position the recycled row showed before.
        viewHolders.removeButton.setOnClickListener(new RemovePlayerClickListener(this, position));
        viewHolders.captainImage.setOnClickListener(new CaptainClickListener(this, position));
        viewHolders.viceCaptainImage.setOnClickListener(new ViceCaptainClickListener(this, position));

        return row;
    }

    public void setEditable(boolean state) {
        editable = state;
    }

    /**
     * Copies the incoming list before clearing squad, so passing squad itself, as insertPlayer and
     * the other edits do, does not empty it.
     */
    public void setSquad(ArrayList<FC_SinglePlayer> playersList) {
        ArrayList<FC_SinglePlayer> cleanList = new ArrayList<>();
        cleanList.addAll(playersList);

        squad.clear();
        squad.addAll(cleanList);

        refreshDisplayList();
        notifyDataSetChanged();
    }

    /**
     * Inserts at position when it lies inside the squad; -1 or a position at or past the end
     * appends instead. Example: with 5 players, position 2 shifts players 2 to 4 up, while
     * position 7 adds the player as the sixth.
     */
    public void insertPlayer(FC_SinglePlayer player, int position) {
        if (position != -1 && position < squad.size()) {
            squad.add(position, player);
        } else {
            squad.add(player);
        }
        setSquad(squad);
        notifyDataSetChanged();
    }

    /**
     * Empties the squad from the last player backwards. For each player it clears any captain or
     * vice-captain role, returns the player to the activity's available list, then removes it
     * without undo, rebuilding the display list each time.
     */
    public void clearSquad() {

        while (squad.size() != 0) {
            if (squad.get(squad.size() - 1).getPlayerId()
                    .equals(getCaptainId())) {
                setCaptainId("");
                ((FC_HomeActivity) context).updateCaptain("");
            }

            if (squad.get(squad.size() - 1).getPlayerId()
                    .equals(getViceCaptainId())) {
                setViceCaptainId("");
                ((FC_HomeActivity) context).updateViceCaptain("");
            }
            // first clear available play list
            ((FC_HomeActivity) context).updateAvailablePlayer(
                    squad.get(squad.size() - 1), 1, false);
            // then, remove from selected list
            removePlayer(squad.size() - 1, false);
        }

    }

    /**
     * Puts the undo-buffered player back at the given position, appending when the position is
     * past the end, then empties the buffer and re-enables editing. It does nothing for position
     * -1, an empty buffer or a placeholder.
     */
    public void restorePlayer(int position) {

        if (position != -1 && pendingPlayer != null
                && !pendingPlayer.getPlayerId().equals("")) {
            FC_SinglePlayer playerToRestore = pendingPlayer;
            if (position < squad.size()) {
                squad.add(position, playerToRestore);
            } else {
                squad.add(playerToRestore);
            }
            setSquad(squad);
            pendingPlayer = null;
            pendingIndex = -1;
            notifyDataSetChanged();
            editable = true;
        }
    }

    /**
     * Moves the first empty-id slot in squad to targetPosition, but only when the displayed row
     * there holds a real player. The slot is removed first, which shortens the list; for example,
     * squad A, slot, B, C, D with target 3 becomes A, B, C, slot, D.
     */
    public void movePlayerToPosition(int targetPosition) {

        int addPosition = targetPosition;

        // displayedPlayers.get throws for a target outside the padded list, so callers must pass
        // -1 or a valid row.
        if (targetPosition != -1 && !(displayedPlayers.get(targetPosition).getPlayerId().equals(""))) {
            int index = 0;
            while (index < squad.size()) {
                if (squad.get(index).getPlayerId().equals("")) break;
                index++;
            }

            if (index < squad.size()) {
                FC_SinglePlayer playerToRestore = squad.get(index);
                squad.remove(playerToRestore);
                if (addPosition < squad.size()) {
                    squad.add(addPosition, playerToRestore);
                } else {
                    squad.add(playerToRestore);
                }

                setSquad(squad);

                notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds an empty-id player to squad itself, not just to the display, so it counts toward
     * squad.size() and reduces the placeholder padding until removeEmptySlot takes it out.
     */
    public void insertEmptySlot(int position) {
        FC_SinglePlayer emptyPlayer = new FC_SinglePlayer();
        emptyPlayer.setPlayerId("");
        if ((position < squad.size()) && (position != -1)) {
            squad.add(position, emptyPlayer);
        } else {
            squad.add(emptyPlayer);
        }

        setSquad(squad);
    }

    /**
     * Removes the player at a squad index. With storeForUndo it first keeps the player and its
     * index, so restorePendingPlayer or restorePlayer can put it back, or returnPendingPlayer can
     * send it to the available list. A later call with storeForUndo overwrites the buffer.
     */
    public void removePlayer(int position, boolean storeForUndo) {

        if (storeForUndo) {
            pendingPlayer = new FC_SinglePlayer();
            pendingPlayer = squad.get(position);
            pendingIndex = position;
        }

        squad.remove(position);

        refreshDisplayList();
        notifyDataSetChanged();
    }

    /**
     * Puts the buffered player back at its old index, or at the end if the squad has since shrunk.
     * Example: a player removed from index 4 of a 6-player squad returns to index 4 if five
     * players remain, and is appended if only four remain.
     */
    public void restorePendingPlayer() {
        if (pendingPlayer != null && !pendingPlayer.getPlayerId().equals("") && pendingIndex != -1) {
            if (pendingIndex < squad.size()) {
                squad.add(pendingIndex, pendingPlayer);
            } else {
                squad.add(pendingPlayer);
            }

            pendingPlayer = null;
            pendingIndex = -1;
            setSquad(squad);
        }
    }

    /**
     * Removes only the first empty-id slot; the break also stops the loop before the removal
     * shifts later indices.
     */
    public void removeEmptySlot() {
        for (int index = 0; index < squad.size(); index++) {
            FC_SinglePlayer player = squad.get(index);
            if (player.getPlayerId().equals("")) {
                squad.remove(index);
                break;
            }
        }

        setSquad(squad);
    }

    private String getOriginalCaptainId() {
        return originalCaptainId;
    }

    public void setOriginalCaptainId(String originalCaptainId) {
        this.originalCaptainId = originalCaptainId;
    }

    private String getOriginalViceCaptainId() {
        return originalViceCaptainId;
    }

    public void setOriginalViceCaptainId(String originalViceCaptainId) {
        this.originalViceCaptainId = originalViceCaptainId;
    }

    public String getCaptainId() {
        return captainId;
    }

    public void setCaptainId(String captainId) {
        this.captainId = captainId;
    }

    public String getViceCaptainId() {
        return viceCaptainId;
    }

    public void setViceCaptainId(String viceCaptainId) {
        this.viceCaptainId = viceCaptainId;
    }

    final int getOverseasCount() {
        return overseasCount;
    }

    public void setOverseasCount(int count) {
        overseasCount = count;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it affect isNewPlayer and
     * hasChanges.
     */
    public void setOriginalSquad(ArrayList<FC_SinglePlayer> originalSquad) {
        this.originalSquad = originalSquad;
    }

    /**
     * Linear search of the original squad by id; returns true when no entry matches, including
     * when the original squad is empty.
     */
    boolean isNewPlayer(String playerId) {
        boolean isNew = true;
        for (int i = 0; i < originalSquad.size(); i++) {
            if (originalSquad.get(i).getPlayerId().equals(playerId)) {
                isNew = false;
                break;
            }
        }
        return isNew;
    }

    public ArrayList<FC_SinglePlayer> getSquad() {
        return squad;
    }

    /**
     * Applies the same removal test as RemovePlayerClickListener, with notify in place of
     * overrideLimits. It returns true when overseasCount is positive and its sum with the squad
     * size exceeds 11, when the player is not in the original squad, or when notify is true.
     * Otherwise it asks the activity to show the refusal and returns false; a locked adapter or an
     * out-of-range position returns false without any message.
     */
    public boolean isSelectionAllowed(int position, boolean notify) {

        boolean isAllowed = false;
        boolean overseasExceeded = false;
        boolean overseasAboutToExceed = false;
        boolean newPlayer = false;

        if (editable && (position < squad.size()) && (position < getCount())) {

            // check overseas count
            if ((getOverseasCount() > 0 && (getOverseasCount() + squad.size()) > 11)) {
                overseasExceeded = true;
            } else if ((getOverseasCount() != 0 && (getOverseasCount() + squad.size()) > 11)) {
                overseasAboutToExceed = true;
            } else {
                // check player is new
                newPlayer = isNewPlayer(squad.get(position).getPlayerId());
            }

            if (overseasExceeded || (!overseasAboutToExceed && newPlayer) || notify) {
                isAllowed = true;
            } else {
                ((FC_HomeActivity) context).showRemovalNotAllowed();
            }
        }

        return isAllowed;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    private void setItemHeight(int height) {
        itemHeight = height;
    }

    /**
     * Empties the undo buffer by clearing any captain or vice-captain role the buffered player
     * held and sending it back to the available list; squad itself is not changed.
     */
    public void returnPendingPlayer() {
        if (pendingPlayer != null && !pendingPlayer.getPlayerId().equals("")) {
            if (pendingPlayer.getPlayerId().equals(getCaptainId())) {
                setCaptainId("");
                ((FC_HomeActivity) context).updateCaptain("");
            }
            if (pendingPlayer.getPlayerId().equals(getViceCaptainId())) {
                setViceCaptainId("");
                ((FC_HomeActivity) context).updateViceCaptain("");
            }

            ((FC_HomeActivity) context).updateAvailablePlayer(pendingPlayer, 1, false);
            ((FC_HomeActivity) context).refreshSelection();
            pendingPlayer = null;
            pendingIndex = -1;
        }
    }

    /**
     * Reports whether the squad differs from the loaded one, logging the first kind of change
     * found to the change tracker. A count other than eleven on either side counts as changed
     * without further comparison. Leader changes are checked before players, and players are
     * compared by id at each index, so the same players in a new order also count as changed.
     */
    public boolean hasChanges() {

        // missing lists count as changed
        if (originalSquad == null || squad == null) {
            return true;
        }
        // no point checking otherwise
        if ((!(originalSquad.size() == 11)) || (!(squad.size() == 11))) {
            return true;
        }

        // Both leader changes are logged when both differ; if the original ids were never set they
        // are null, so even an empty current id counts as changed.
        if ((!(getCaptainId().equals(getOriginalCaptainId())))
                || (!(getViceCaptainId().equals(getOriginalViceCaptainId())))) {
            if (!(getCaptainId().equals(getOriginalCaptainId())))
                changeTracker.trackButtonPress("Changed Captain");

            if (!(getViceCaptainId().equals(getOriginalViceCaptainId())))
                changeTracker.trackButtonPress("Changed Vice Captain");

            return true;
        }

        for (int i = 0; i < squad.size(); i++) {
            if (!(squad.get(i).getPlayerId().equals(originalSquad.get(i)
                    .getPlayerId()))) {
                changeTracker.trackButtonPress("Transferred Players");
                return true;
            }
        }

        return false;
    }

    /**
     * Example: with 8 players it shows those 8 and appends 3 new placeholder objects; with 11 or
     * more it appends none.
     */
    private void refreshDisplayList() {
        displayedPlayers.clear();

        // first add players
        int index = 0;
        while (index < squad.size()) {
            displayedPlayers.add(squad.get(index));
            index++;
        }

        // then add "place holders"
        index = squad.size();
        while (index < 11) {
            FC_SinglePlayer placeHolder = new FC_SinglePlayer();
            placeHolder.setPlayerId("");
            displayedPlayers.add(placeHolder);
            index++;
        }

        notifyDataSetChanged();
    }

    /**
     * Joins the ids with '|' and leaves the separator out only after index 10. So eleven players
     * give no trailing bar, while three players give "a|b|c|".
     */
    public String getSquadIds() {

        String selectedIds = "";

        for (int i = 0; i < squad.size(); i++) {
            selectedIds += squad.get(i).getPlayerId();
            if (i != 10) {
                selectedIds += "|";
            }
        }

        return selectedIds;
    }

    /**
     * Returns the first squad player to the activity, passing 2 where the other removals pass 1,
     * then removes it without undo; unlike the other removals, it makes no captain or vice-captain
     * checks.
     */
    public void removeFirstPlayer() {
        if (squad.size() > 0) {
            ((FC_HomeActivity) context).updateAvailablePlayer(squad.get(0), 2, false);
            removePlayer(0, false);
        }
    }

    public void setOverrideLimits(boolean overrideFlag) {
        overrideLimits = overrideFlag;
    }

}
