/*
 * Hosts the tournament home screen as child fragments: a tournament list, a menu for the selected
 * tournament (only when the portrait_only resource is false) and a prize panel. It keeps its own
 * tournament list, restored from saved state or arguments in onCreate, and pushes that list to the
 * children through showTournaments and selectTournamentById. Selection is kept as a flag on each
 * tournament and the list position in position, both saved across recreation. Prize actions arrive
 * through onPrizeSelected, which shows, updates or hides the prize panel, and onBackPressed closes
 * that panel before anything else.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.model.FC_SingleTournament;

import java.util.ArrayList;

public class HomeTournamentFragment extends Fragment {

    /**
     * menuFrame stays null unless isPortrait is true, so any code touching it must check
     * isPortrait first.
     */
    private FrameLayout menuFrame, prizeFrame, listFrame;
    private TournamentMenuFragment tourMenuFragment;
    private TournamentListFragment tourListFragment;
    private PrizeFragment prizeFragment;
    private Context context;
    private int position = 0;
    /**
     * True when the portrait_only resource is false; every use of the menu frame and menu fragment
     * is gated on it.
     */
    private boolean isPortrait = false;
    private GoogleAnalyticsTracker analyticsTracker;
    private ArrayList<FC_SingleTournament> tournaments = new ArrayList<>();

    /**
     * Copies the given list into the new fragment and also stores it under the "tournament"
     * argument key, so onCreate can rebuild it after recreation.
     */
    public static HomeTournamentFragment newInstance(ArrayList<FC_SingleTournament> tournaments) {
        HomeTournamentFragment fragment = new HomeTournamentFragment();
        fragment.tournaments.addAll(tournaments);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tournament", fragment.tournaments);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPortrait = !getResources().getBoolean(R.bool.portrait_only);

        // Saved state wins over arguments, so a recreated fragment keeps the list and position it
        // had when saved rather than the initial ones.
        if (savedInstanceState != null) {
            tournaments = savedInstanceState.getParcelableArrayList("tournament");
            position = savedInstanceState.getInt("position");
        } else if (getArguments() != null) {
            tournaments = getArguments().getParcelableArrayList("tournament");
        }

        analyticsTracker = new GoogleAnalyticsTracker();
        analyticsTracker.initialize(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hometournament, container, false);
        if (isPortrait)
            menuFrame = (FrameLayout) view.findViewById(R.id.frame_tourmenu);
        prizeFrame = (FrameLayout) view.findViewById(R.id.frame_prize);
        listFrame = (FrameLayout) view.findViewById(R.id.frame_tourlist);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Children are looked up by tag first so that after recreation the existing ones are
        // reused instead of being added a second time in showTournaments.
        tourListFragment = (TournamentListFragment) getChildFragmentManager().findFragmentByTag("frag_TourList");
        if (isPortrait)
            tourMenuFragment = (TournamentMenuFragment) getChildFragmentManager().findFragmentByTag("frag_TourMenu");
        prizeFragment = (PrizeFragment) getChildFragmentManager().findFragmentByTag("frag_Prize");
        // A restored prize fragment means the panel was open, so its frame is made visible again.
        if (prizeFragment != null) prizeFrame.setVisibility(View.VISIBLE);
        showTournaments(tournaments);
    }

    /**
     * Refills the list in place, keeping the same list object, and flags the first entry selected;
     * other entries keep their existing flags, and the children are only refreshed by
     * showTournaments or selectTournamentById.
     */
    public void updateTournaments(ArrayList<FC_SingleTournament> tournaments) {
        this.tournaments.clear();
        this.tournaments.addAll(tournaments);
        if (this.tournaments.size() > 0)
            this.tournaments.get(0).setSelected(true);
    }

    public void onTournamentSelected(FC_SingleTournament tournament, int position) {
        if (isPortrait)
            tourMenuFragment.setTournament(tournament);
        this.position = position;
    }

    /**
     * Returns the first tournament flagged selected, falling back to index 0; on an empty list
     * that fallback get(0) throws IndexOutOfBoundsException.
     */
    public FC_SingleTournament getSelectedTournament() {
        for (int i = 0; i < tournaments.size(); i++)
            if (tournaments.get(i).isSelected())
                return tournaments.get(i);
        return tournaments.get(0);
    }

    public void showTournaments(ArrayList<FC_SingleTournament> tournaments) {

        // The argument list is taken only when the fragment's own list is empty and the argument
        // is not, so an existing list is never overwritten here.
        if (this.tournaments.size() == 0 && tournaments.size() != 0)
            this.tournaments.addAll(tournaments);

        // The first call creates and adds the list fragment; later calls refresh the existing one,
        // passing 0 as the position.
        if (tourListFragment == null) {
            tourListFragment = TournamentListFragment.newInstance(this.tournaments, position);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(listFrame.getId(), tourListFragment, "frag_TourList");
            ft.addToBackStack(null);
            // commitAllowingStateLoss lets this run even after state was saved, though such a
            // transaction can be lost if the fragment is later restored.
            ft.commitAllowingStateLoss();
        } else
            tourListFragment.updateTournaments(this.tournaments, 0);

        if (isPortrait) {
            if (tourMenuFragment == null) {
                tourMenuFragment = TournamentMenuFragment.newInstance(getSelectedTournament());
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(menuFrame.getId(), tourMenuFragment, "frag_TourMenu");
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            } else
                tourMenuFragment.refreshTournament(getSelectedTournament());
        }
    }

    /**
     * Flags only the tournament whose id equals tournamentId and clears the flag on all others,
     * then refreshes the list with that index. Example: ids [A, B, C] with "B" give pos 1. With no
     * match every flag is cleared, pos stays 0 and null is returned.
     */
    public FC_SingleTournament selectTournamentById(String tournamentId) {
        FC_SingleTournament selectedTournament = null;
        int pos = 0;
        for (int i = 0; i < tournaments.size(); i++)
            if (tournaments.get(i).getTournamentId().equals(tournamentId)) {
                tournaments.get(i).setSelected(true);
                selectedTournament = tournaments.get(i);
                if (isPortrait) {
                    if (tourMenuFragment != null)
                        tourMenuFragment.refreshTournament(tournaments.get(i));
                }
                pos = i;
            } else
                tournaments.get(i).setSelected(false);

        if (tourListFragment != null)
            tourListFragment.updateTournaments(tournaments, pos);

        return selectedTournament;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putParcelableArrayList("tournament", tournaments);
        state.putInt("position", position);
    }

    /**
     * Action codes as handled here: 1 hides the prize panel, 2 stores prizeNumber as the chosen
     * prize of the tournament at index value, and 0 or 2 then show that tournament's chosen prize.
     * The list fragment is told about every action first.
     */
    public void onPrizeSelected(int action, int value, int prizeNumber) {

        tourListFragment.onTournamentAction(action, value, prizeNumber);

        if (action == 2) //Prize selected
            tournaments.get(value).setPrizeSelected(prizeNumber);

        if (action == 1) { // hide the prize screen
            prizeFrame.setVisibility(View.GONE);
            // Pop only while the prize fragment is among the children, since popBackStack removes
            // whichever transaction is on top.
            if (prizeFragment != null && getChildFragmentManager().getFragments().contains(prizeFragment))
                getChildFragmentManager().popBackStack();

        } else if (action == 0 || action == 2) {

            // On the wide layout an existing prize fragment is updated in place; otherwise a new
            // one is built for prize 1, 2 or 3.
            if (tournaments.get(value).getPrizeSelected() == 1) {
                if (prizeFragment != null && isPortrait)
                    prizeFragment.updatePrize(tournaments.get(value).getTournamentId(), 1, tournaments.get(value).getPrizeOneText(), tournaments.get(value).getPrizeOneImageBig());
                else
                    prizeFragment = PrizeFragment.newInstance(tournaments.get(value).getTournamentId(), 1, tournaments.get(value).getPrizeOneText(), tournaments.get(value).getPrizeOneImageBig());
            } else if (tournaments.get(value).getPrizeSelected() == 2) {
                if (prizeFragment != null && isPortrait)
                    prizeFragment.updatePrize(tournaments.get(value).getTournamentId(), 2, tournaments.get(value).getPrizeTwoText(), tournaments.get(value).getPrizeTwoImageBig());
                else
                    prizeFragment = PrizeFragment.newInstance(tournaments.get(value).getTournamentId(), 2, tournaments.get(value).getPrizeTwoText(), tournaments.get(value).getPrizeTwoImageBig());
            } else if (tournaments.get(value).getPrizeSelected() == 3) {
                if (prizeFragment != null && isPortrait)
                    prizeFragment.updatePrize(tournaments.get(value).getTournamentId(), 3, tournaments.get(value).getPrizeThreeText(), tournaments.get(value).getPrizeThreeImageBig());
                else
                    prizeFragment = PrizeFragment.newInstance(tournaments.get(value).getTournamentId(), 3, tournaments.get(value).getPrizeThreeText(), tournaments.get(value).getPrizeThreeImageBig());
            }

            // A newly built prize fragment is added with a back-stack entry, which onBackPressed
            // and the hide action later pop.
            if (!getChildFragmentManager().getFragments().contains(prizeFragment))
                getChildFragmentManager().beginTransaction().replace(prizeFrame.getId(), prizeFragment, "frag_Prize").addToBackStack(null).commit();

            if (isPortrait)
                tourListFragment.onTournamentAction(1, value, 0);

            prizeFrame.setVisibility(View.VISIBLE);

            analyticsTracker.trackScreenWithDimensions("Prize Screen", tournaments.get(value).getTournamentId(), null, "Home", tournaments.get(value).getShortName());
        }
    }

    /**
     * Always hides the prize frame; returns false when it popped the prize fragment and true when
     * there was no attached prize fragment to pop.
     */
    public boolean onBackPressed() {
        boolean flag;
        prizeFrame.setVisibility(View.GONE);
        if (prizeFragment != null && getChildFragmentManager().getFragments().contains(prizeFragment)) {
            getChildFragmentManager().popBackStack();
            flag = false;
        } else
            flag = true;
        return flag;
    }
}
