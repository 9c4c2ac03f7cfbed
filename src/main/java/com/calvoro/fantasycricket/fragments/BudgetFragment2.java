/*
 * Shows the user's remaining budget and transfers alongside a list of purchasable products, and
 * runs in-app purchases through BillingHelper. Arguments packed by newInstance are read in
 * onCreate. onCreateView builds the adapter, restores saved state, and either reuses a saved
 * product list or calls the activity's showError. setProducts records the product ids and starts
 * billing setup, and startPurchase launches a purchase flow while recording a pending value and
 * type for applyPendingBonus. savePurchase stores each order in default SharedPreferences under
 * keys prefixed with the order id, so restorePendingPurchase can later show the receipt again for
 * the current tournament.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.adapters.BudgetAdapter;
import com.calvoro.fantasycricket.billing.BillingHelper;
import com.calvoro.fantasycricket.billing.BillingResult;
import com.calvoro.fantasycricket.billing.ConsumeListener;
import com.calvoro.fantasycricket.billing.Purchase;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.model.FC_BudgetModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BudgetFragment2 extends Fragment implements ConsumeListener
{
    /**
     * Hosting activity, cast in onAttach; receives showError and showReceipt calls.
     */
    PurchaseListener callback;
    private TextView remainingBudgetView;
    private Activity activity;
    /**
     * BigDecimal keeps fractional millions exact when added: "12.5" plus "2.5" gives 15.0.
     */
    private BigDecimal currentBudget;
    private int currentTransfers;
    private boolean teamCreated;
    private boolean signUpPassed;
	private SharedPreferences prefs;
    private TextView fixtureMessageView;
    UserPreferences settings;
	/**
	 * Set when a purchase flow is launched; while it is true, startPurchase only overwrites the
	 * pending value and type.
	 */
	boolean purchaseInProgress = false;
	Context context;
    BudgetAdapter budgetAdapter;
	/**
	 * Set by setProducts and saved, so a recreated view can reuse the stored products instead of
	 * calling showError.
	 */
	private boolean productsLoaded = false;
    boolean loading = false;
	/**
	 * Value recorded by the last startPurchase call and applied by applyPendingBonus according to
	 * pendingType.
	 */
	private String pendingValue = "";
	String pendingType = "";
    String tournamentId;
    private String bonusBudget;
    private String bonusTransfers;
    private final String platform = "android";
    /**
     * Product ids passed to queryProducts; rebuilt from every list given to setProducts.
     */
    private final ArrayList<String> productIds = new ArrayList<>();
    /**
     * Product list given to the adapter and saved as parcelables in onSaveInstanceState.
     */
    ArrayList<FC_BudgetModel> products = new ArrayList<>();

    BillingHelper billing;
    final GoogleAnalyticsTracker logger = new GoogleAnalyticsTracker();
    public BudgetFragment2()
    {
        tournamentId = "";
        bonusBudget = "";
        bonusTransfers = "";
    }

    /**
     * The budget is stored as a string so onCreate can rebuild the exact BigDecimal. These keys
     * must match the ones read in onCreate and written in onSaveInstanceState.
     */
    public static BudgetFragment2 newInstance(String tournamentId, BigDecimal budget, int transfer, boolean teamCreated, boolean lastSignUpDate, String setbonusBudget, String bonusTransfer)
    {
        final BudgetFragment2 fragment = new BudgetFragment2();
        final Bundle args = new Bundle();

        args.putString("CurrentBudget", budget.toString());
        args.putInt("CurrentTransfers", transfer);
        args.putBoolean("teamCreated", teamCreated);
        args.putBoolean("LastSignUpDate", lastSignUpDate);
        args.putString("TournamentId", tournamentId);
        args.putString("bonusBudget", setbonusBudget);
        args.putString("bonusTransfers", bonusTransfer);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the context field assigned in onAttach(Activity).
        settings = new UserPreferences(context);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Arguments replace the empty defaults set in the constructor. The bonus strings can still
        // be null here if newInstance received null.
        if (getArguments() != null){
            this.currentBudget = new BigDecimal(getArguments().getString("CurrentBudget"));
            this.currentTransfers = getArguments().getInt("CurrentTransfers");
            this.teamCreated = getArguments().getBoolean("teamCreated");
            this.signUpPassed = getArguments().getBoolean("LastSignUpDate");
            this.tournamentId = getArguments().getString("TournamentId");
            this.bonusBudget = getArguments().getString("bonusBudget");
            this.bonusTransfers =  getArguments().getString("bonusTransfers");
        }
        logger.initialize(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
        this.activity = activity;
        try
        {
            this.callback = (PurchaseListener)activity;
        }
        catch(ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement Fragment Interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_budget, container, false);
        // The adapter is built over the products list as it is at this point.
        this.budgetAdapter = new BudgetAdapter(context, R.layout.fragment_budget, products);
        ListView listView = (ListView) view.findViewById(R.id.billing_listView);

        this.remainingBudgetView = (TextView) view.findViewById(R.id.txt_remaningBudget);
        remainingBudgetView.setVisibility(View.VISIBLE);
        fixtureMessageView = (TextView) view.findViewById(R.id.txt_fixture_msg);
        final TextView inviteMessageText = (TextView) view.findViewById(R.id.txt_invitemsg);
        listView.setAdapter(budgetAdapter);
        // A billing helper is created here only when Play Services report success. Otherwise the
        // check may show a recovery dialog, and setProducts creates the helper later.
        if(isPlayServicesAvailable()) {
            billing = new BillingHelper(context, "YOUR_BASE64_LICENSE_KEY");
            // Saved values override the arguments read in onCreate.
            if (savedInstanceState != null) {
                this.currentBudget = new BigDecimal(savedInstanceState.getString("CurrentBudget"));
                this.currentTransfers = savedInstanceState.getInt("CurrentTransfers");
                this.teamCreated = savedInstanceState.getBoolean("teamCreated");
                this.signUpPassed = savedInstanceState.getBoolean("LastSignUpDate");
                this.productsLoaded = savedInstanceState.getBoolean("isProductResponse");
                this.tournamentId = savedInstanceState.getString("TournamentId");
                this.bonusBudget = savedInstanceState.getString("bonusBudget");
                this.bonusTransfers = savedInstanceState.getString("bonusTransfers");

                // Reuses the saved products and runs setProducts again to rebuild the product ids
                // and restart billing setup.
                if (productsLoaded)
                {
                    products = savedInstanceState.getParcelableArrayList("ProductResponse");
                    this.setProducts(products);
                }

            }

            // When no product list is known yet, the activity is told through showError with the
            // tournament id.
            if (!productsLoaded)
                callback.showError(tournamentId);
        }

        ImageView close_button = (ImageView) view.findViewById(R.id.btn_closebudgetfrag);
        final ShowPanelClickListener listener = new ShowPanelClickListener(this);
        close_button.setOnClickListener(listener);
        // Both bonuses set, with transfers other than "0", gives the combined message. A budget
        // bonus alone, or transfers of "0" or null, gives the budget-only text: bonusBudget "5"
        // gives "You will get $5M for each new user...". A null or empty budget bonus hides the
        // view.
        if(bonusBudget!=null && !bonusBudget.equals("") && bonusTransfers!=null && !bonusTransfers.equals("0")){
            inviteMessageText.setText("Invite your friends to join a league to get more budget and transfers! You will get $"+bonusBudget+"M and "+bonusTransfers+ " transfers for each new user that joins league.");
        }
        else if(bonusBudget!=null && !bonusBudget.equals("")){
            inviteMessageText.setText("Invite your friends to join a league to get more budget! You will get $"+bonusBudget+"M for each new user that joins league.");
        }else{
            inviteMessageText.setVisibility(View.GONE);
        }
        updateBudgetText(teamCreated,signUpPassed);
        return view;
    }

    public void setLoading(boolean value){
        loading = value;
    }

    /**
     * Start purchase process.
     *
     * @param value value of transfer or budget
     * @param type budget or transfer
     * @param productId id of product
     */
	public void startPurchase(String value, String type, String productId)
	{
		pendingValue = value;
		pendingType = type;

		// Request code 1111 identifies this flow's activity result. The payload is the user id and
		// the tournament id joined by "_".
		if (!purchaseInProgress){
			purchaseInProgress = true;
            final PurchaseResultHandler handler = new PurchaseResultHandler(this);
            billing.launchPurchaseFlow(activity, productId, 1111, handler, settings.getUserId() + "_" + tournamentId);
        }
	}

    /**
     * Query product information from google play services
     */
	final void queryProducts()
	{
        // The product ids are copied into a new list before the query. A NullPointerException,
        // such as when billing has been cleared by onDestroy, is reported to analytics instead of
        // being thrown.
        final BudgetResponseHandler handler = new BudgetResponseHandler(this);
		final List<String> skus = new ArrayList<>();
        skus.addAll(productIds);
		try{
            billing.queryInventoryAsync(true, skus, handler);
		}
		catch(NullPointerException e){
			logger.trackException("FC_BudgetFragment", e.fillInStackTrace());
		}
	}

    /**
     * Fill product id list, keep the products if none are stored yet and start billing setup
     *
     * @param value product list
     */
	public void setProducts(ArrayList<FC_BudgetModel> value)
	{
        // Only the id list is refreshed on every call. The products themselves are kept only when
        // none are stored yet, so later lists do not replace the displayed ones.
        productsLoaded = true;
        productIds.clear();
        for (int i = 0; i < value.size(); i++)
            productIds.add(value.get(i).getProductId());

        if (products.size() == 0)
        {
            products.clear();
            products.addAll(value);
        }
        // Covers calls made before onCreateView created the helper or after the Play Services
        // check failed.
        if(billing == null) {
            billing = new BillingHelper(context, "YOUR_BASE64_LICENSE_KEY");
        }
		billing.startSetup(new StatusHandler(this));
	}

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // billing must be non-null here, and onDestroy() sets it to null.
        return billing.handleActivityResult(requestCode, resultCode, data);
    }

	private String getBudgetText(){

		return String.valueOf(currentBudget);
	}

    public void setBudget(String value){
        // Throws NumberFormatException if the value is not a decimal number.
        currentBudget = new BigDecimal(value);
    }

	private String getTransfersText(){

		return String.valueOf(currentTransfers);
	}

    public void setTransfers(int value){
        currentTransfers = value;
    }

    private void addTransfers(int value){
		currentTransfers += value;
	}

	private void addBudget(String value) {
        currentBudget = currentBudget.add(new BigDecimal(value));
    }

	/**
	 * Only the combination of no team and a passed signup date disables the adapter. Other
	 * combinations show the totals, for example "Current Remaining Budget : $12.5M, Current
	 * Remaining Transfers : 3. ...", and leave the adapter's enabled state as it was.
	 */
	public void updateBudgetText(boolean team, boolean lastSignUp){
		if((!team && lastSignUp)){
			remainingBudgetView.setText("You can not make purchase as signup date is passed and you don't have team created.");
            budgetAdapter.setEnabled(false);
		}
		else{
			remainingBudgetView.setText( "Current Remaining Budget : $" + getBudgetText() + "M, Current Remaining Transfers : " + getTransfersText() + ". Choose available cap to increase your budget or transfer.");
		}
	}

    /**
     * Apply the pending purchase value to current budget or transfers
     */
	public void applyPendingBonus()
	{
		// The type is compared case-insensitively, so "Budget" with pending value "2.5" raises
		// 12.5 to 15.0. A "transfer" value must parse as an int. Any other type changes nothing,
		// and the displayed text is not refreshed here.
		if (pendingType.toLowerCase(Locale.ENGLISH).equals("budget"))
		{
            addBudget(pendingValue);
		}
		else if (pendingType.toLowerCase(Locale.ENGLISH).equals("transfer"))
		{
			addTransfers(Integer.parseInt(pendingValue));
		}
	}

    /**
     * Show a message in the fixture message view
     *
     * @param message message to show
     */
    public void showFixtureMessage(String message){
        // Requires onCreateView to have run, since the view is assigned there.
        fixtureMessageView.setText(message);
        fixtureMessageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // billing is cleared even when dispose throws IllegalArgumentException.
        if (billing != null)
        {
            try {
                billing.dispose();
            }
            catch (IllegalArgumentException ex)
            {
                ex.printStackTrace();
            }
        }
        billing = null;
    }

    /**
     * Consume completed
     *
     * @param purchase purchase to consume
     * @param result result of consume
     */
    @Override
    public void onPurchaseConsumed(Purchase purchase, BillingResult result)
    {
        // Consumes only after a successful result. The null listener means no further callback
        // arrives for this consume.
        if(result.isSuccess())
        {
            billing.consumeAsync(purchase, null);
        }
    }

    private boolean isPlayServicesAvailable()
    {
        boolean returnValue = false;
        // Returns true only on SUCCESS. A user-recoverable status shows an error dialog with
        // request code 9000, and any other status shows nothing.
        int status =  GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS)
        {
            if (GooglePlayServicesUtil.isUserRecoverableError(status))
                GooglePlayServicesUtil.getErrorDialog(status, activity, 9000).show();
        }
        else
            returnValue = true;
        return returnValue;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys mirror newInstance, plus isProductResponse and ProductResponse, which
        // onCreateView reads back.
        outState.putString("CurrentBudget", currentBudget.toString());
        outState.putInt("CurrentTransfers", currentTransfers);
        outState.putBoolean("teamCreated", teamCreated);
        outState.putBoolean("LastSignUpDate", signUpPassed);
        outState.putBoolean("isProductResponse", productsLoaded);
        outState.putParcelableArrayList("ProductResponse", products);
        outState.putString("TournamentId",tournamentId);
        outState.putString("bonusBudget",bonusBudget);
        outState.putString("bonusTransfers",bonusTransfers);
    }

    final void savePurchase(String orderId, String token, String tournamentId, String productId, String packageName, String jSonData)
    {
        // Takes the part after "_" of the tournamentId argument, so "42_7" gives "7".
        final String partTournamentId = getOrderPart(tournamentId, 1);
        final SharedPreferences.Editor editor = prefs.edit();
        // PurchaseCnt counts every saved order. OrderIds is a "_"-joined list, so adding "B" to
        // "A" stores "A_B".
        final int count = prefs.getInt("PurchaseCnt", 0) + 1;
        editor.putInt("PurchaseCnt", count);

        if (prefs.getString("OrderIds", null) != null)
            editor.putString("OrderIds", prefs.getString("OrderIds", "") + "_" + orderId);
        else
            editor.putString("OrderIds", orderId);

        editor.putString(orderId + "Token", token);
        editor.putString(orderId + "TournamentId", partTournamentId);
        editor.putString(orderId + "ProductId", productId);
        editor.putString(orderId + "PackageName", packageName);
        editor.putString(orderId + "JsonData", jSonData);

        // commit writes synchronously, so the order is stored before showReceipt runs.
        editor.commit();

        // A receipt is shown only when the stored tournament part matches this fragment's
        // tournament. Other orders stay stored for restorePendingPurchase.
        if (partTournamentId.equals(this.tournamentId))
        {
            callback.showReceipt(getExtraValue(productId), getProductType(productId), platform, token, productId, orderId, packageName, jSonData);
        }
    }

    /**
     * Get product type from product member and loop through it
     *
     * @param productId get type by productId
     * @return product type or null if value not found
     */
    private String getProductType(String productId)
    {
        String value = null;
        // The first product with a matching id decides the result.
        for (int i = 0; i < products.size(); i++)
        {
            if (products.get(i).getProductId().equals(productId))
            {
                value = products.get(i).getType();
                break;
            }
        }
        return value;
    }

    /**
     * Get extra budget or transfer from product member and loop through it
     *
     * @param productId get value by productId
     * @return budget or transfer bonus or null of value not found
     */
    private String getExtraValue(String productId)
    {
        String value = null;
        for (int i = 0; i < products.size(); i++)
        {
            if (products.get(i).getProductId().equals(productId))
            {
                // A matching product whose type is neither budget nor transfer does not stop the
                // loop, so a later product with the same id can still supply the value.
                if (products.get(i).getType().toLowerCase(Locale.ENGLISH).equals("budget"))
                {
                    value = products.get(i).getExtraBudget();
                    break;
                }
                if (products.get(i).getType().toLowerCase(Locale.ENGLISH).equals("transfer"))
                {
                    value = products.get(i).getExtraTransfer();
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Split string to array by "_" character and return selected value
     *
     * @param source source string
     * @param index 0 for the first part, any other value for the second part
     * @return selected part, or an empty string for the second part when the source has not exactly two parts
     */
    private String getOrderPart(String source, int index)
    {
        String parts[] = null;
        if (source != null)
            parts = source.split("_");
        String first = parts [0];
        String second;
        // "42_7" with index 1 gives "7". "42" or "1_2_3" with index 1 gives "". Index 0 always
        // returns the text before the first "_".
        if (parts.length == 2)
            second = parts[1];
        else
            second = "";

        String value;
        if (index == 0)
            value = first;
        else
            value = second;

        return value;
    }

    /**
     * Show receipt of the first stored purchase that belongs to the current tournament
     */
    final void restorePendingPurchase() {
        // Orders are checked in the order they were appended, and the loop stops at the first one
        // stored for this tournament. Entries are read here without being removed.
        if (prefs.getString("OrderIds", null) != null)
        {
            final String orderIds[] = prefs.getString("OrderIds", null).split("_");
            for (String orderId : orderIds)
            {
                if (tournamentId.equals(prefs.getString(orderId + "TournamentId", "")))
                {
                    callback.showReceipt(getExtraValue(prefs.getString(orderId + "ProductId", "")),
                            getProductType(prefs.getString(orderId + "ProductId", "")),
                            platform,
                            prefs.getString(orderId + "Token", ""),
                            prefs.getString(orderId + "ProductId", ""),
                            orderId,
                            prefs.getString(orderId + "PackageName", ""),
                            prefs.getString(orderId + "JsonData", ""));
                    break;
                }
            }
        }
    }

}
