/*
 * Callback interface that receives budget details, a purchase outcome with player and team text,
 * and a list of budget models tagged by an identifier.
 */
package com.calvoro.fantasycricket.parser;

import com.calvoro.fantasycricket.model.FC_BudgetModel;

import java.util.ArrayList;

public interface BudgetListener 
{
	public void onBudgetDetails(double remainingBudget, String transfersLeft, boolean teamCreated, String fantasyConstants);
	public void onPurchaseResult(String purchase, String player, String team);
	public void onBudgetList(ArrayList<FC_BudgetModel> arrBudgets, String identifier);
}
