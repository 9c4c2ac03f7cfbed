/*
 * Turns JSON response text into budget data. parseBudgets maps index-keyed entries to
 * FC_BudgetModel objects with Gson, parsePurchase reads one purchase string, and parseBudgetInfo
 * stores the budget, transfers and team-created values in fields that the getters read back. These
 * fields live on the instance, so a key missing from a later response can leave an earlier value
 * in place.
 */
package com.calvoro.fantasycricket.parser;

import com.google.gson.Gson;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.model.FC_BudgetModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BudgetParser 
{	
	private double remainingBudget;
	private String purchase;
	private String transfersLeft;
	private Boolean teamCreated;
	
	public ArrayList<FC_BudgetModel> parseBudgets(String response)
	{
		ArrayList<FC_BudgetModel> arrBudgetModel = new ArrayList<FC_BudgetModel>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			FC_BudgetModel budget = new FC_BudgetModel();
			int length = jsonObject.length();
			Gson gson = new Gson();
			// Entries are keyed by their index ("0", "1", ...)
			for(int i=0;i<length;i++)
			{
				// Only keys "0" to count-1 are read; with keys "0" and "2" the count is 2, so "2"
				// is skipped.
				if(jsonObject.has(String.valueOf(i)) && !jsonObject.isNull(String.valueOf(i)))
				{
					// A non-object value throws JSONException to the outer catch, which ends the
					// loop and returns the entries gathered so far.
					if(jsonObject.getJSONObject(String.valueOf(i))!=null)
					{
						try {
							budget = gson.fromJson(jsonObject.getJSONObject(String.valueOf(i)).toString(), FC_BudgetModel.class);
						} catch (Exception e) {
							// An entry Gson cannot map is skipped rather than added.
							continue;
						}
						arrBudgetModel.add(budget);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arrBudgetModel;
	}
	
	public String parsePurchase(String response)
	{
		try {
			JSONObject jsonObject = new JSONObject(response);
			purchase = jsonObject.getString("purchase");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
		}
		// On a missing key or bad JSON the earlier value, or null before any success, is returned.
		return purchase;
	}
	
	public void parseBudgetInfo(String response)
	{
		try {
			JSONObject jsonObject = new JSONObject(response);
			// The key test is on the raw text; a remainingBudget that is absent or JSON null
			// yields -1.0.
			if(response.contains("remainingBudget") && !jsonObject.isNull("remainingBudget"))
			{
				remainingBudget = jsonObject.getDouble("remainingBudget");
				setRemainingBudget(jsonObject.getDouble("remainingBudget"));
				Logger.logInfo("Budget Value", String.valueOf(remainingBudget));
			}
			else
			{
				setRemainingBudget(-1.0);
			}
			
			if(response.contains("transfersLeft"))
			{
				transfersLeft = jsonObject.getString("transfersLeft");
				setTransfersLeft(jsonObject.getString("transfersLeft"));
			}
			if(response.contains("teamCreated"))
			{
				teamCreated = jsonObject.getBoolean("teamCreated");
				setTeamCreated(jsonObject.getBoolean("teamCreated"));
			}
			else
			{
				// An absent teamCreated counts as true; any exception above skips the fields after
				// it.
				setTeamCreated(true);
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Boolean getTeamCreated() {
		return teamCreated;
	}

	private void setTeamCreated(Boolean teamCreated) {
		this.teamCreated = teamCreated;
	}

	public double getRemainingBudget() {
		return remainingBudget;
	}

	private void setRemainingBudget(double remainingBudget) {
		this.remainingBudget = remainingBudget;
	}

	public String getTransfersLeft() {
		return transfersLeft;
	}

	private void setTransfersLeft(String transfersLeft) {
		this.transfersLeft = transfersLeft;
	}
}
