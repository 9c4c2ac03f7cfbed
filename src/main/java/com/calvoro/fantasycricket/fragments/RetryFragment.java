/*
 * Error view that shows a message and a button for re-running a request. The message and request
 * id come from the newInstance arguments and are written back in onSaveInstanceState, so they
 * survive recreation. onCreate prefers saved state over the arguments. Pressing the button acts
 * only for request id 41: it asks FC_HomeActivity to refresh and then removes this fragment.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;

public class RetryFragment extends Fragment implements View.OnClickListener {

    /**
     * Chooses what the button does; only 41 triggers an action in onClick.
     */
    private int requestId;
    private String errorMsg;
    /**
     * Host captured in onAttach; onClick casts it to FC_HomeActivity.
     */
    private Context activity;

    /**
     * Both values go into the arguments Bundle, so they are still readable in onCreate after the
     * system recreates the fragment.
     */
    public static RetryFragment newInstance(int requestId, String errorMsg) {
        RetryFragment fragment = new RetryFragment();
        Bundle args = new Bundle();
        args.putString("errorMsg", errorMsg);
        args.putInt("requestId", requestId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is checked first, so values from a recreated instance win over the original
        // arguments.
        if (savedInstanceState != null) {
            errorMsg = savedInstanceState.getString("errorMsg");
            requestId = savedInstanceState.getInt("requestId");
        } else if (getArguments() != null) {
            errorMsg = getArguments().getString("errorMsg");
            requestId = getArguments().getInt("requestId");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain btn_api_recall and txt_error_msg, since both are used without
        // null checks.
        View view =  inflater.inflate(R.layout.fragment_refresh, container, false);

        Button refresh = (Button) view.findViewById(R.id.btn_api_recall);
        TextView errorTxt = (TextView) view.findViewById(R.id.txt_error_msg);
        errorTxt.setText(errorMsg);
        refresh.setOnClickListener(this);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys onCreate reads back, so the two must stay in step.
        outState.putString("errorMsg", errorMsg);
        outState.putInt("requestId", requestId);
    }

    public int getRequestId() {
        return requestId;
    }

    @Override
    public void onClick(View v) {
        // Any other request id leaves the button without effect and keeps the fragment on screen.
        if (requestId == 41) {
            // The host must be an FC_HomeActivity for this cast to succeed.
            FC_HomeActivity leagueActivity = (FC_HomeActivity) activity;
            leagueActivity.refreshData(0);
            // After starting the refresh, the fragment removes itself so the error view
            // disappears.
            getFragmentManager().beginTransaction()
                    .remove(this)
                    .commit();
        }
    }
}
