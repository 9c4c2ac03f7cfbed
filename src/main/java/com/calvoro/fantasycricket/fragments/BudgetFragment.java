/*
 * Shows a tournament's remaining budget and transfers, lists purchasable power-up products and
 * handles their in-app purchases. onCreateView requests budget details, onBudgetUpdated shows them
 * and requests products, and onProductsLoaded starts billing setup. That setup continues through
 * BillingReadyListener and BudgetInventoryListener, which price the list and record owned
 * purchases. recordPurchase stores each order in shared preferences before submitPurchase sends it
 * to the server, and resumePendingPurchases resends a stored order for the current tournament. The
 * spinner closes only once details and products are both handled, and saved state is restored only
 * if both had arrived.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.BudgetAdapter;
import com.calvoro.fantasycricket.billing.BillingHelper;
import com.calvoro.fantasycricket.billing.BillingResult;
import com.calvoro.fantasycricket.billing.ConsumeListener;
import com.calvoro.fantasycricket.billing.Purchase;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.SharePrefs;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.fantasycricket_api.ApiClient;
import com.calvoro.fantasycricket.parser.ResultCallback;
import com.calvoro.fantasycricket.model.FC_BudgetModel;
import com.calvoro.fantasycricket.model.FC_SingleTournament;
import com.calvoro.fantasycricket.response_classes.MatchSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This Fragment is used in case of invite as well as we can get the remaining budget of the tournament
 */

public class BudgetFragment extends Fragment implements ResultCallback, ConsumeListener {
    /**
     * Holds the budget text shown after onBudgetUpdated and is saved for restore;
     * startPurchaseFlow overwrites it with the tournament id passed in, and RetryClickListener2
     * resends it as the amount.
     */
    String currentBudget = "";
    String productId = "";
    private String currentTransfers = "";
    private TextView txtRemainingBudget;
    private boolean teamCreated;
    private boolean signupDatePassed;
    private FC_SingleTournament tournament;
    /**
     * Holds the amount argument of the last startPurchaseFlow call, which is also the product
     * passed to launchPurchaseFlow.
     */
    String payload = "";
    BillingHelper mHelper;
    /**
     * Set once products for this tournament arrive or the inventory has been processed; until then
     * onBudgetUpdated keeps requesting products and onSaveInstanceState marks the response as
     * pending.
     */
    boolean responseReceived = false;
    Context mContext;
    /**
     * Set when the tournament is finished or when budget details for it arrive;
     * dismissLoadingIfDone and onCreateView read it as "details handled", so it must be true
     * before the spinner can close.
     */
    private boolean tournamentOver = false;
    /**
     * Cleared after a state restore or a successful purchase; while true, onCreateView re-reads
     * the tournament and creates the billing helper only if Play Services are present.
     */
    private boolean initialLoad = true;
    /**
     * True until budget details arrive or state is restored; onCreateView requests details only
     * while it holds.
     */
    private boolean loadPending = true;
    private boolean finished;
    private final String platform = "android";
    String tournamentId = "";
    private Activity mActivity;
    private ApiClient apiClient;
    /**
     * Backing list of the adapter; BudgetInventoryListener writes prices into its items, and the
     * product lookups scan it in order.
     */
    ArrayList<FC_BudgetModel> budgetModels = new ArrayList<>();
    UserPreferences userSession;
    private SpinnerDialog loadingDialog;
    /**
     * Token, package name, json data and order id of the last submission, kept so a retry with
     * request id 171 can resend the same request.
     */
    String token = "";
    String packageName = "";
    String jsonData = "";
    String orderId = "";
    /**
     * Static, so every instance shares it. It is reassigned in onCreate() before recordPurchase or
     * resumePendingPurchases can use it.
     */
    private static SharedPreferences prefs;
    /**
     * Guards startPurchaseFlow so only one purchase flow is launched; nothing in this class clears
     * it.
     */
    boolean purchaseStarted;

    /**
     * Wraps the tournament in the arguments bundle, which the framework restores when it
     * re-creates the fragment, unlike constructor fields.
     */
    public static BudgetFragment newInstance(FC_SingleTournament singleTournamentItem) {
        BudgetFragment fragment = new BudgetFragment();

        Bundle args = new Bundle();
        // The key must match the one read in onCreate(). Without it, tournament stays null and onCreate() throws
        // on getTournamentId.
        args.putParcelable("tournament", singleTournamentItem);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Built in onCreateView over budgetModels; disabled when no purchase is allowed.
     */
    BudgetAdapter budgetAdapter;

    // Public key handed to the billing helper
    private final String publicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";

    // product ids of the loaded budget products
    private final ArrayList<String> productIds = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read after super.onAttach, so getActivity() already returns the host; later code casts
        // it to FC_HomeActivity and uses it for dialogs and billing.
        mContext = getActivity();
        mActivity = activity;
    }

    /**
     * mContext comes from onAttach, and the tournament must be in the arguments, since the getters
     * below dereference it without a check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userSession = new UserPreferences(mContext);
        // Reassigns the shared static prefs from this instance's activity.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (getArguments() != null) {
            tournament = getArguments().getParcelable("tournament");
        }

        tournamentId = tournament.getTournamentId();
        finished = tournament.isFinished();
        signupDatePassed = tournament.getLastSignupDatePassed();
        // logger is built by its field initializer, so it exists here; initialize must run before
        // any tracking call.
        logger.initialize(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View budgetView = inflater.inflate(R.layout.fragment_menubudget, container, false);

        // The adapter wraps budgetModels itself, so later changes to that list reach it without a
        // new adapter.
        budgetAdapter = new BudgetAdapter(mContext, R.layout.fragment_menubudget, budgetModels);

        // initialize the api client and add to variable
        apiClient = new ApiClient();
        loadingDialog = new SpinnerDialog(mContext);

        TextView txtInviteMsg = (TextView) budgetView.findViewById(R.id.txt_invitemsg);
        ListView listView = (ListView) budgetView.findViewById(R.id.billing_listView);

        txtRemainingBudget = (TextView) budgetView.findViewById(R.id.txt_remaningBudget);
        txtRemainingBudget.setVisibility(View.VISIBLE);
        messageText = (TextView) budgetView.findViewById(R.id.txt_fixture_msg);

        listView.setAdapter(budgetAdapter);

        // Restores only when the previous instance saved a complete state; onSaveInstanceState
        // writes these keys only with responsePending false, so with a pending response everything
        // is fetched again.
        if (savedInstanceState != null && !savedInstanceState.getBoolean("responsePending")) {
            currentBudget = savedInstanceState.getString("CurrentBudget");
            currentTransfers = savedInstanceState.getString("CurrentTransfers");
            teamCreated = savedInstanceState.getBoolean("teamCreated");
            budgetModels.clear();
            budgetModels.addAll(savedInstanceState.<FC_BudgetModel>getParcelableArrayList("ProductResponse"));
            txtRemainingBudget.setText(savedInstanceState.getString("message"));
            // Clearing both flags skips the detail request below and keeps the restored text.
            initialLoad = false;
            loadPending = false;
        }

        // On a fresh load the helper is created only if Play Services are present, checked without
        // a dialog; otherwise onProductsLoaded creates it later.
        if (initialLoad) {
            tournamentId = tournament.getTournamentId();
            finished = tournament.isFinished();
            signupDatePassed = tournament.getLastSignupDatePassed();
            if (isPlayServicesAvailable(false)) {
                mHelper = new BillingHelper(mContext, publicKey);
            }
        } else {
            // On a restored load billing is rebuilt from the saved products, leading to setup and
            // an inventory query without another server request.
            mHelper = new BillingHelper(mContext, publicKey);
            onProductsLoaded(budgetModels, tournamentId);
        }

        // With a bonus budget and a bonus transfer count other than "0" both are named, with only
        // the budget just that, and otherwise or on a finished tournament the text is hidden;
        // bonus budget "5" with transfers "2" yields "$5M and 2 transfers".
        if (tournament.getBonusBudget() != null && !tournament.getBonusBudget().equals("") &&
                tournament.getBonusTransfers() != null && !tournament.getBonusTransfers().equals("0") && !finished) {
            txtInviteMsg.setText("Invite your friends to join a league to get more budget and transfers! You will get $" + tournament.getBonusBudget() + "M and " + tournament.getBonusTransfers() + " transfers for each new user that joins league.");
        } else if (tournament.getBonusBudget() != null && !tournament.getBonusBudget().equals("") && !finished) {
            txtInviteMsg.setText("Invite your friends to join a league to get more budget! You will get $" + tournament.getBonusBudget() + "M for each new user that joins league.");
        } else {
            txtInviteMsg.setVisibility(View.GONE);
        }

        // This check may show the Play Services error dialog; details are requested only if
        // neither a finish nor an earlier response has been handled.
        if (isPlayServicesAvailable(true)) {
            if (!tournamentOver && loadPending) {
                if (finished) {
                    // A finished tournament is marked handled without a server call, and the list
                    // is disabled.
                    tournamentOver = true;
                    txtRemainingBudget.setText("You can not upgrade budget as tournament is over.");
                    budgetAdapter.setEnabled(false);
                } else {
                    upgradeBudget(tournamentId, platform);
                }
            }
        }

        // mContext must be an FC_HomeActivity, or this cast throws.
        FC_HomeActivity.class.cast(mContext).setHeaderTitle("Power Ups", 0);

        return budgetView;
    }

    private TextView messageText;

    /**
     * Shows the spinner unless it is already visible, then asks a new ApiClient for the
     * tournament's products; the spinner is closed by dismissLoadingIfDone or by onResult.
     */
    void loadBudgetProducts(String id, String platform) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        ApiClient apiClient = new ApiClient();
        apiClient.fetchBudgetProducts(id, platform);
    }

    /**
     * method used to request the budget state of a tournament from the api
     *
     * @param id       tournament id for which we need to check for
     * @param platform platform name sent to the api
     */
    void upgradeBudget(String id, String platform) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Uses a local client, as loadBudgetProducts does; the apiClient field is read only by
        // sendErrorLogs.
        ApiClient apiClient = new ApiClient();
        apiClient.fetchBudgetDetails(id, platform);
    }

    /**
     * method used to submit purchase to api after receiving token from google
     *
     * @param tournamentId tournament id where purchase has to be done
     * @param amount       amount associated with the product
     * @param type         type of product like budget or transfer
     * @param platform     this value is android here
     * @param token        token received from google after purchase is needed here
     * @param productId    google product id
     * @param orderId      google generated order id
     */
    final void submitPurchase(String tournamentId, String amount, String type, String platform,
                                                      String token, String productId, String orderId, String packageName, String jsonData) {

        // The request values go into fields first, so RetryClickListener2 can resend them after a
        // timeout.
        this.token = token;
        this.jsonData = jsonData;
        this.packageName = packageName;
        this.orderId = orderId;


        ApiClient apiClient = new ApiClient();
        apiClient.submitPurchase(tournamentId, amount, type, platform, token, productId, orderId, packageName, jsonData);
    }

    /**
     * method used to refresh purchases which are made already through google
     */
    final void refreshPurchases() {

        // Results of the inventory query go to BudgetInventoryListener, which prices and records
        // purchases.
        BudgetInventoryListener inventoryCallback = new BudgetInventoryListener(this);

        // Copied so the query gets its own list, not the productIds field that onProductsLoaded
        // clears and refills.
        List<String> Ids = new ArrayList<>();
        Ids.addAll(productIds);

        // A null mHelper, as after onDestroy, is caught here and reported to the tracker instead
        // of crashing.
        try {
            mHelper.queryInventoryAsync(true, Ids, inventoryCallback);
        } catch (NullPointerException npe) {
            logger.trackException("FC_HomeBudgetFragment", npe.fillInStackTrace());
        }
    }

    /**
     * Ignores product lists for other tournaments; otherwise records the ids for the inventory
     * query and fills budgetModels only if it is empty, so restored items and their prices are
     * kept.
     */
    public void onProductsLoaded(ArrayList<FC_BudgetModel> budgets, String id) {
        if (id.equals(tournamentId)) {
            responseReceived = true;
            productIds.clear();
            for (int i = 0; i < budgets.size(); i++) {
                productIds.add(budgets.get(i).getProductId());
            }

            if (budgetModels.size() == 0) {
                budgetModels.clear();
                budgetModels.addAll(budgets);
            }

            // Makes sure a helper exists even when Play Services were missing at creation.
            if (mHelper == null)
                mHelper = new BillingHelper(mContext, publicKey);

            // Setup is asynchronous; refreshPurchases runs only from the success callback.
            mHelper.startSetup(new BillingReadyListener(this));
        }
    }

    /**
     * shows the purchase confirmation and reloads the budget of the tournament
     *
     * @param message      response message
     * @param tournamentId tournament id where purchase is made
     * @param orderId      order id of the purchase
     */
    public void onPurchaseSuccess(String message, String tournamentId, String orderId) {
        // Only acts for this tournament: confirms with a non-cancelable dialog, reloads budget
        // details and then resends the first stored order for this tournament.
        if (tournamentId.equals(this.tournamentId)) {
            // With initialLoad cleared, a later onCreateView on this instance builds the helper
            // without the Play Services check.
            initialLoad = false;
            logger.trackPowerupPurchaseResponse(productId + ", userId= " + userSession.getUserId() + ", orderId= " + orderId, this.tournamentId);
            AlertDialog alert = new AlertDialog.Builder(mContext).create();
            alert.setCancelable(false);
            alert.setTitle("Purchase Successfull");
            alert.setMessage("You have successfully purchased the product");
            alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DismissClickListener(this));
            alert.show();

            ApiClient apiClient = new ApiClient();
            apiClient.fetchBudgetDetails(this.tournamentId, platform);
            resumePendingPurchases();
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // mHelper must be set. After onDestroy() this call throws.
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * For this tournament it marks details as handled, closes the spinner if products are also in,
     * and either disables purchases (no team and signup closed) or shows the totals. A negative
     * budget or a transfers value of null or "null" falls back to the tournament's own value;
     * budget 12.5 with transfers "3" shows "$12.5M, Remaining Transfers : 3".
     */
    public void onBudgetUpdated(double budget, String transfers, boolean teamCreated, String id) {
        if (id.equals(tournamentId)) {
            tournamentOver = true;
            loadPending = false;

            dismissLoadingIfDone();

            if (!teamCreated && signupDatePassed) {
                txtRemainingBudget.setText("You can not make purchase as signup date is passed and you don't have team created.");
                budgetAdapter.setEnabled(false);
            } else {
                if (budget >= 0) {
                    // save the current budget and transfers
                    this.currentBudget = String.valueOf(budget);
                } else {
                    this.currentBudget = String.valueOf(tournament.getBudget());
                }

                if (transfers != null && !transfers.equals("null")) {
                    this.currentTransfers = transfers;
                } else {
                    this.currentTransfers = String.valueOf(tournament.getTransfer());
                }

                // set the budget and transfers to the textview

                txtRemainingBudget.setText("Remaining Budget : $" + currentBudget + "M, Remaining Transfers : " + currentTransfers + ". Choose available cap to increase your budget or transfer.");
            }
        }

        // Runs for any tournament id: products are requested after details until a product
        // response has been received.
        if (!responseReceived) {
            loadBudgetProducts(tournamentId, platform);
        }
    }

    /**
     * Launches the store purchase of the product passed as amount, with request code 1111, which
     * handleActivityResult hands to the helper. The developer payload is the user id, "_" and this
     * fragment's tournament id, later split by recordPurchase.
     */
    public void startPurchaseFlow(String tournamentId, String productId, String amount) {
        currentBudget = tournamentId;
        this.productId = productId;
        this.payload = amount;

        if (!purchaseStarted) {
            purchaseStarted = true;
            mHelper.launchPurchaseFlow(mActivity, amount, 1111, new PurchaseResponseHandler(this, tournamentId), userSession.getUserId() + "_" + this.tournamentId);
        }
    }

    /**
     * Dispose may throw IllegalArgumentException, which is only printed; mHelper is nulled in
     * every case, so later billing calls on this instance find no helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // release the billing helper
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        mHelper = null;
    }

    /**
     * A failed consume is tried once more with no listener, so a second failure is not retried.
     */
    @Override
    public void onPurchaseConsumed(Purchase purchase, BillingResult result) {
        if (result.isFailure()) {
            mHelper.consumeAsync(purchase, null);
        }
    }

    ////// Private Methods ////

    private boolean isPlayServicesAvailable(boolean shouldDisplayDialog) {
        // Returns true only on SUCCESS; for a user-recoverable status it shows the Play Services
        // dialog (request code 9000) when asked, and returns false either way.
        int googlePlayServicesAvailability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
        if (googlePlayServicesAvailability != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(googlePlayServicesAvailability) && shouldDisplayDialog) {
                GooglePlayServicesUtil.getErrorDialog(googlePlayServicesAvailability, mActivity, 9000).show();
            }
            return false;
        }

        return true;
    }

    /**
     * Saves the full state only when both the product and the details responses are in; otherwise
     * only responsePending=true is written, which makes onCreateView start over.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!responseReceived || loadPending) {
            outState.putBoolean("responsePending", true);
        } else {
            outState.putBoolean("responsePending", false);
            outState.putString("CurrentBudget", currentBudget);
            outState.putString("CurrentTransfers", currentTransfers);
            outState.putBoolean("teamCreated", teamCreated);
            outState.putParcelableArrayList("ProductResponse", budgetModels);
            outState.putString("message", txtRemainingBudget.getText().toString());
        }
    }

    /**
     * Called from both response paths, so the spinner closes after products (responseReceived) and
     * details (tournamentOver) are both handled, whichever arrives last.
     */
    final void dismissLoadingIfDone() {
        if (responseReceived && tournamentOver) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Adds OS version, API level and device model to the report; needs apiClient, which is set in
     * onCreateView.
     */
    void sendErrorLogs(String errorTitle, String errorMessage, String requestTag, int requestId) {
        String version = " OS Version : " + System.getProperty("os.version") + " API Level : " + Build.VERSION.SDK_INT + " Model : " + Build.MODEL;
        apiClient.sendErrorLog(errorTitle, errorMessage, requestTag, requestId, version);
    }

    /**
     * Error path for API requests; the spinner closes first. When the logs setting is on and the
     * data did not come from a file, the send-logs dialog replaces the normal handling. Timeouts
     * offer a retry, a product-unavailable error with maxValue 202 is shown inline, an invalid
     * purchase with 400 goes to a dialog, and anything else to a centered toast.
     */
    @Override
    public void onResult(MatchSummary error, String requestTag, Boolean isLoadFromFile) {
        SharePrefs sp = new SharePrefs(mContext);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (!isLoadFromFile && sp.getDisplayLogs()) {
            showSendLogsDialog(getResources().getString(R.string.send_logs_title),
                    getResources().getString(R.string.send_logs_message),
                    getResources().getString(R.string.send_logs_yes),
                    getResources().getString(R.string.send_logs_no), requestTag, error);
        } else {
            Logger.logError("FC_HomeBudgetFragment", "error title :" + error.name);
            Logger.logError("FC_HomeBudgetFragment", "error message :" + error.description);
            Logger.logError("FC_HomeBudgetFragment", "requestId : " + error.minValue);

            if (error.name.equals(getResources().getString(R.string.connection_timeout_error_title)) ||
                    error.name.equals(getResources().getString(R.string.socket_timeout_error_title))) {
                // RetryClickListener2 matches this id against 161, 171 and 181 to pick the request
                // to repeat.
                int requestId = error.minValue;

                showRetryDialog(error.name, error.description,
                        getResources().getString(R.string.retry),
                        null,
                        getResources().getString(R.string.cancel), requestId);
            } else if (error.name.equals(getResources().getString(R.string.product_unavailable)) && error.maxValue == 202) {
                // product is not available
                messageText.setText(error.description);
                messageText.setVisibility(View.VISIBLE);
            } else if (error.name.equals(getResources().getString(R.string.invalidPurchase)) && error.maxValue == 400) {
                AlertDialog alert = new AlertDialog.Builder(mContext).create();
                alert.setCancelable(false);
                alert.setTitle(error.name);
                alert.setMessage(error.description);
                alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new OkDismissListener(this));
                alert.show();
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                Toast toast = Toast.makeText(mContext, error.description, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * The positive button hands the error and request tag to SendLogsListener; the neutral one
     * goes to CancelListener.
     */
    private void showSendLogsDialog(String title, String message, String positiveText, String neutralText,
                                    String requestTag, MatchSummary err) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(title);
        builder.setMessage(message)
                .setPositiveButton(positiveText, new SendLogsListener(this, positiveText, err, requestTag))
                .setNeutralButton(neutralText, new CancelListener(this));

        builder.create().show();
    }

    /**
     * The positive button carries the request id to RetryClickListener2; onResult passes null as
     * neutralText.
     */
    private void showRetryDialog(String title, String message, String positiveText, String neutralText, String negativeText, int requestId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(title);
        builder.setMessage(message)
                .setPositiveButton(positiveText, new RetryClickListener2(this, positiveText, requestId))
                .setNeutralButton(neutralText, new RetryCancelListener(this))
                .setNegativeButton(negativeText, new ErrorCancelListener(this));

        builder.create().show();
    }

    /**
     * Linear search by product id; the first match wins, and null comes back when the id is not
     * among the loaded products.
     */
    String getProductType(String productid) {
        for (int i = 0; i < budgetModels.size(); i++) {
            if (budgetModels.get(i).getProductId().equals(productid)) {
                return budgetModels.get(i).getType();
            }
        }

        return null;
    }

    /**
     * Gives the extra budget for a "budget" product or the extra transfers for a "transfer"
     * product, lowercasing under Locale.ENGLISH so the device locale cannot change the match;
     * unknown types and ids give null.
     */
    String getProductAmount(String productid) {
        for (int i = 0; i < budgetModels.size(); i++) {
            if (budgetModels.get(i).getProductId().equals(productid)) {
                if (budgetModels.get(i).getType().toLowerCase(Locale.ENGLISH).equals("budget")) {
                    return budgetModels.get(i).getExtraBudget();
                } else if (budgetModels.get(i).getType().toLowerCase(Locale.ENGLISH).equals("transfer")) {
                    return budgetModels.get(i).getExtraTransfer();
                }
            }
        }

        return null;
    }

    /**
     * method used to add purchase details to shared preferences till its successfully completed
     *
     * @param orderId        order id of the purchase
     * @param token          unique token of the purchase
     * @param tournamentId   purchase payload whose part after '_' is the tournament id
     * @param productId      unique product id
     * @param type           which can be budget or transfer
     * @param amount         amount which needs to be added for this purchase
     * @param packageName    package name of the purchase
     * @param jsonData       data received from playstore after purchase is made
     */
    final void recordPurchase(String orderId, String token, String tournamentId,
                              String productId, String type, String amount,
                              String packageName, String jsonData) {

        // The tournamentId argument is the purchase payload and only its part after "_" is kept:
        // "42_7" becomes "7", while a payload without exactly one "_" becomes an empty string and
        // never matches the current tournament.
        tournamentId = splitOrderId(tournamentId, 1);

        SharedPreferences.Editor editor = prefs.edit();
        // PurchaseCnt counts records, OrderIds joins all order ids with "_", and each order's
        // fields sit under keys prefixed with its order id, the layout resumePendingPurchases
        // reads back.
        int i = prefs.getInt("PurchaseCnt", 0);
        editor.putInt("PurchaseCnt", i + 1);
        if (prefs.getString("OrderIds", null) != null) {
            editor.putString("OrderIds", prefs.getString("OrderIds", "") + "_" + orderId);
        } else {
            editor.putString("OrderIds", orderId);
        }

        editor.putString(orderId + "Token", token);
        editor.putString(orderId + "TournamentId", tournamentId);
        editor.putString(orderId + "ProductId", productId);
        editor.putString(orderId + "PackageName", packageName);
        editor.putString(orderId + "JsonData", jsonData);
        // commit writes synchronously, so the record is stored before the submission below.
        editor.commit();

        // Purchases for another tournament stay stored and are picked up by resumePendingPurchases
        // in a fragment for that tournament.
        if (tournamentId.equals(this.tournamentId)) {
            submitPurchase(tournamentId, getProductAmount(productId), getProductType(productId), platform, token, productId, orderId, packageName, jsonData);
        }
    }

    /**
     * method used to split a value at '_'
     *
     * @param orderId      value to split
     * @param returnType   0 returns the part before '_', any other value the part after it
     * @return the requested part, or an empty string
     */
    private String splitOrderId(String orderId, int returnType) {
        String[] split = null;
        if (orderId != null) {
            split = orderId.split("_");
        }

        String xorderId = "", tournamentId = "";
        if (split[0] != null) {
            xorderId = split[0];
        }
        // "A_B" gives "A" for returnType 0 and "B" otherwise; "A" alone gives "A" and an empty
        // string, and three or more parts give the first part and an empty string.
        if (split.length == 2) {
            tournamentId = split[1];
        }

        if (returnType == 0) {
            return xorderId;
        } else {
            return tournamentId;
        }
    }

    /**
     * Scans the stored order ids in insertion order and resends the first one recorded for this
     * tournament; amount and type are looked up again in budgetModels, so they are null while
     * products are not loaded.
     */
    final void resumePendingPurchases() {
        if (prefs.getString("OrderIds", null) != null) {
            String[] orderids = prefs.getString("OrderIds", null).split("_");

            for (int i = 0; i < orderids.length; i++) {
                String orderid = orderids[i];
                if (tournamentId.equals(prefs.getString(orderid + "TournamentId", ""))) {
                    submitPurchase(prefs.getString(orderid + "TournamentId", ""),
                            getProductAmount(prefs.getString(orderid + "ProductId", "")),
                            getProductType(prefs.getString(orderid + "ProductId", "")),
                            platform, prefs.getString(orderid + "Token", ""),
                            prefs.getString(orderid + "ProductId", ""),
                            orderid, prefs.getString(orderid + "PackageName", ""),
                            prefs.getString(orderid + "JsonData", ""));
                    // Stops at the first match, so each call submits at most one order.
                    break;
                }
            }
        }
    }

    /**
     * Built when the fragment is constructed, so it already exists when onCreate() initializes it.
     */
    final GoogleAnalyticsTracker logger = new GoogleAnalyticsTracker();
}
