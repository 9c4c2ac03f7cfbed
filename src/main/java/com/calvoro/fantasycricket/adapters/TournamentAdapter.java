/*
 * Fills the tournament list, one row per FC_SingleTournament, showing the name, up to three team
 * images and, for tournaments with prizes, prize thumbnails plus a large prize image. Its own
 * tournaments list backs getCount and getView and is changed through addTournament and
 * setTournaments. Each bind attaches fresh listeners that report row, image and prize taps to
 * FC_HomeActivity with the row position; the prize listeners also reload the large image through
 * the shared prizeImageLoader. setSelectedTournamentId marks matching models selected, hands the
 * list to the activity and redraws, and in wide mode getView paints the selected row's background.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.model.FC_SingleTournament;

import java.util.ArrayList;
import java.util.List;

public class TournamentAdapter extends ArrayAdapter {
    /**
     * Must be an FC_HomeActivity; updateSelection and the tournament click listeners cast it.
     */
    final Context context;
    /**
     * Package-visible so the prize listeners can read the tournament at their position.
     */
    final ArrayList<FC_SingleTournament> tournaments = new ArrayList<FC_SingleTournament>();
    /**
     * Shared with the prize listeners, which load a tapped prize into a row's large image.
     */
    final com.calvoro.fantasycricket.classes.PlaceholderImageLoader prizeImageLoader;
    private final com.calvoro.fantasycricket.classes.PlaceholderImageLoader teamImageLoader;
    private final LayoutInflater inflater;

    /**
     * Null until setSelectedTournamentId is called; while null, updateSelection marks no
     * tournament selected.
     */
    private String selectedTournamentId = null;
    private boolean wideLayout = false;

    public TournamentAdapter(Context context, int resourceId, List objects) {
        super(context, resourceId, objects);

        this.context = context;

        // Wide mode is any configuration where portrait_only is false; it is read once here.
        wideLayout = !this.context.getResources().getBoolean(R.bool.portrait_only);

        tournaments.addAll(objects);

        this.teamImageLoader = new com.calvoro.fantasycricket.classes.PlaceholderImageLoader(this.context, 3);
        this.prizeImageLoader = new com.calvoro.fantasycricket.classes.PlaceholderImageLoader(this.context, 7);

        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the base list and tournaments in step; getCount counts only tournaments.
     */
    public void addTournament(FC_SingleTournament tournament) {
        super.add(tournament);
        tournaments.add(tournament);
        this.notifyDataSetChanged();
    }

    /**
     * Routes base add calls through addTournament; an object of another type fails the cast.
     */
    @Override
    public void add(Object object) {
        addTournament((FC_SingleTournament)object);
    }

    @Override
    public int getCount() {
        return this.tournaments.size();
    }

    public FC_SingleTournament getTournament(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return this.getTournament(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TournamentViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_tournament, parent, false);

            viewHolder = new TournamentViewHolder();
            viewHolder.teamOneImage = (ImageView)convertView.findViewById(R.id.img_teamone);
            viewHolder.teamTwoImage = (ImageView)convertView.findViewById(R.id.img_teamtwo);
            viewHolder.teamThreeImage = (ImageView)convertView.findViewById(R.id.team3);
            viewHolder.prizeOneImage = (ImageView)convertView.findViewById(R.id.img_prizeone);
            viewHolder.prizeTwoImage = (ImageView)convertView.findViewById(R.id.img_prizetwo);
            viewHolder.prizeThreeImage = (ImageView)convertView.findViewById(R.id.img_prizethree);
            viewHolder.prizeImage = (ImageView)convertView.findViewById(R.id.img_prizeimage);
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.txt_tournament_name);
            viewHolder.prizeLayout = (LinearLayout)convertView.findViewById(R.id.linear_prize);
            viewHolder.tournamentLayout = (LinearLayout)convertView.findViewById(R.id.linear_tournament);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (TournamentViewHolder) convertView.getTag();
        }

        // After the name, the three team images are all hidden, since a recycled row may still
        // show another tournament's teams.
        viewHolder.nameText.setText(this.tournaments.get(position).getTournamentName());

        // hide all the team images
        viewHolder.teamOneImage.setVisibility(View.GONE);
        viewHolder.teamTwoImage.setVisibility(View.GONE);
        viewHolder.teamThreeImage.setVisibility(View.GONE);

        // get the team images and show them
        for (int i = 0; i < this.tournaments.get(position).getTeamImageUrls().size(); i++) {
            // Index i maps straight to slot i, so an empty URL leaves its own slot hidden rather
            // than shifting later ones: with URLs [empty, A, B, C], slot one stays hidden, slots
            // two and three show A and B, and the loop breaks at index 3.
            if (this.tournaments.get(position).getTeamImageUrls().get(i) == null || this.tournaments.get(position).getTeamImageUrls().get(i).length() <= 0) {
                // if there is no team image URL, continue running through the for loop
                continue;
            }

            if (i == 0) {
                viewHolder.teamOneImage.setVisibility(View.VISIBLE);
                this.teamImageLoader.loadImage(viewHolder.teamOneImage, this.tournaments.get(position).getTeamImageUrls().get(i));
            }
            else if (i == 1) {
                viewHolder.teamTwoImage.setVisibility(View.VISIBLE);
                this.teamImageLoader.loadImage(viewHolder.teamTwoImage, this.tournaments.get(position).getTeamImageUrls().get(i));
            }
            else if (i == 2) {
                viewHolder.teamThreeImage.setVisibility(View.VISIBLE);
                this.teamImageLoader.loadImage(viewHolder.teamThreeImage, this.tournaments.get(position).getTeamImageUrls().get(i));
            }
            else if (i > 2) {
                break;
            }
        }

        if (this.wideLayout) {
            // The selected flag comes from updateSelection; an unselected row gets its normal
            // background back, which matters for recycled rows.
            if (this.tournaments.get(position).isSelected()) {
                // highlight the currently selected tournament
                viewHolder.tournamentLayout.setBackgroundResource(R.drawable.orange);
            }
            else {
                // restore the original background
                viewHolder.tournamentLayout.setBackgroundResource(R.drawable.tournament_bg);
            }
        }

        // if the tournament is prizing, show the prize imagery, and show the tournament prize data
        if (this.tournaments.get(position).isTournamentPrizing()) {
            // Prizing rows show the prize strip and large image; each thumbnail below is shown
            // only when its prize URL is non-null and non-empty.
            viewHolder.prizeLayout.setVisibility(View.VISIBLE);
            viewHolder.prizeImage.setVisibility(View.VISIBLE);

            if (this.tournaments.get(position).getPrizeOne() != null && !this.tournaments.get(position).getPrizeOne().equals("")) {
                viewHolder.prizeOneImage.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.prizeOneImage.setVisibility(View.GONE);
            }

            if (this.tournaments.get(position).getPrizeTwo() != null && !this.tournaments.get(position).getPrizeTwo().equals("")) {
                viewHolder.prizeTwoImage.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.prizeTwoImage.setVisibility(View.GONE);
            }

            if (this.tournaments.get(position).getPrizeThree() != null && !this.tournaments.get(position).getPrizeThree().equals("")) {
                viewHolder.prizeThreeImage.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.prizeThreeImage.setVisibility(View.GONE);
            }

            // determine which prize image should be displayed and load it
            if (this.tournaments.get(position).getPrizeSelected() == 2) {
                this.prizeImageLoader.loadImage(viewHolder.prizeImage, this.tournaments.get(position).getPrizeTwo());
            }
            else if (this.tournaments.get(position).getPrizeSelected() == 3) {
                this.prizeImageLoader.loadImage(viewHolder.prizeImage, this.tournaments.get(position).getPrizeThree());
            }
            else {
                this.prizeImageLoader.loadImage(viewHolder.prizeImage, this.tournaments.get(position).getPrizeOne());
            }
        }
        else {
            // Non-prizing rows hide every prize view so a recycled row keeps none from a prizing
            // tournament.
            viewHolder.prizeLayout.setVisibility(View.GONE);
            viewHolder.prizeImage.setVisibility(View.GONE);
            viewHolder.prizeOneImage.setVisibility(View.GONE);
            viewHolder.prizeTwoImage.setVisibility(View.GONE);
            viewHolder.prizeThreeImage.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind so they carry the current position; they are
        // attached even to hidden prize views. The image tap passes 0 and the row tap passes 1 as
        // the first argument to onTournamentClick.
        viewHolder.prizeImage.setOnClickListener(new TournamentImageClickListener(this, position));
        viewHolder.prizeOneImage.setOnClickListener(new PrizeOneClickListener(this, viewHolder, position));
        viewHolder.prizeThreeImage.setOnClickListener(new PrizeThreeClickListener(this, viewHolder, position));
        viewHolder.prizeTwoImage.setOnClickListener(new PrizeTwoClickListener(this, viewHolder, position));
        viewHolder.tournamentLayout.setOnClickListener(new TournamentItemClickListener(this, position));

        return convertView;
    }

    /**
     * Replaces the list without touching selection flags; each model keeps the flag it already
     * holds.
     */
    public void setTournaments(ArrayList<FC_SingleTournament> tournaments) {
        // sets the tournaments for the list view
        this.tournaments.clear();
        this.tournaments.addAll(tournaments);
        this.notifyDataSetChanged();
    }

    private String getSelectedTournamentId() {
        return this.selectedTournamentId;
    }

    /**
     * The id is stored before updateSelection reads it back through getSelectedTournamentId.
     */
    public void setSelectedTournamentId(String id) {
        // sets which tournament id has been selected
        this.selectedTournamentId = id;
        this.updateSelection();
    }

    private void updateSelection() {
        // updates the selected tournament based upon the id
        for (int i = 0; i < this.tournaments.size(); i++) {
            // Each tournament whose id equals the stored one becomes selected and all others are
            // cleared; duplicate ids would all be selected.
            if (this.tournaments.get(i).getTournamentId().equals(this.getSelectedTournamentId())) {
                this.tournaments.get(i).setSelected(true);
            }
            else {
                this.tournaments.get(i).setSelected(false);
            }
        }

        ((FC_HomeActivity)this.context).updateTournaments(this.tournaments);
        // The activity receives the updated list before the redraw is requested.
        this.notifyDataSetChanged();
    }
}
