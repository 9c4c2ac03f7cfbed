/*
 * Handles a tap on one budget list item. When the adapter is enabled, it asks the home activity to
 * buy the extra budget or the extra transfers that the item offers, and passes along the item's
 * type and product id.
 */
package com.calvoro.fantasycricket.adapters;

import android.view.View;

import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.model.FC_BudgetModel;

import java.util.Locale;

class BudgetClickListener implements View.OnClickListener {
	/**
	 * This is the index into adapter.budgets and is fixed when the listener is created.
	 */
	final int position;
	final BudgetAdapter adapter;
	
	BudgetClickListener(BudgetAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.enabled){
			// The type is matched case-insensitively, so "Budget" and "BUDGET" both take this
			// branch; any type other than budget or transfer does nothing.
			if(((FC_BudgetModel) adapter.budgets.get(position)).getType().toLowerCase(Locale.ENGLISH).equals("budget")) {
				if(adapter.context instanceof FC_HomeActivity)
					((FC_HomeActivity) adapter.context).buyExtra(((FC_BudgetModel) adapter.budgets.get(position)).getExtraBudget(), ((FC_BudgetModel) adapter.budgets.get(position)).getType(), ((FC_BudgetModel) adapter.budgets.get(position)).getProductId());
			} else if(((FC_BudgetModel) adapter.budgets.get(position)).getType().toLowerCase(Locale.ENGLISH).equals("transfer")) {
				if(adapter.context instanceof FC_HomeActivity)
					((FC_HomeActivity) adapter.context).buyExtra(((FC_BudgetModel) adapter.budgets.get(position)).getExtraTransfer(), ((FC_BudgetModel) adapter.budgets.get(position)).getType(), ((FC_BudgetModel) adapter.budgets.get(position)).getProductId());
			}
		}
		
	}

}
