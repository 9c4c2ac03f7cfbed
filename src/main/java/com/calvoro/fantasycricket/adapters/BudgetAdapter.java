/*
 * Lists purchasable budget and transfer packs as rows with a title, an amount and a buy button.
 * Items are held twice, in the ArrayAdapter base list and in the budgets list, and only the
 * budgets list drives getCount and getView. Each bind attaches a BudgetClickListener that carries
 * the row position.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.model.FC_BudgetModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BudgetAdapter extends ArrayAdapter {

    /**
     * Sets the row count and the row content; replaceBudgets changes only this list, not the base
     * list.
     */
    final ArrayList<FC_BudgetModel> budgets = new ArrayList<>();
    final Context context;
	boolean enabled = true;
    private final LayoutInflater inflater;

	/**
	 * Routes the untyped add through addBudget so both lists receive the item; an argument that is
	 * not an FC_BudgetModel throws ClassCastException.
	 */
	@Override
    public void add(Object e) {

        addBudget((FC_BudgetModel) e);
    }
	public BudgetAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		this.context = context;
		this.budgets.addAll(objects);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void addBudget(FC_BudgetModel budget) {
		super.add(budget);

		budgets.add(budget);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return budgets.size();
	}

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ItemViewHolder holder;
		
		// Inflates the row and looks up its views only for a fresh row; recycled rows reuse the
		// holder stored in the tag.
		if(rowView == null) {
			rowView = inflater.inflate(R.layout.adapter_powerups, parent, false);
			
			holder = new ItemViewHolder();
			holder.title = (TextView) rowView.findViewById(R.id.txt_Budget);
			holder.subtitle = (TextView) rowView.findViewById(R.id.txt_Amount);
			holder.actionButton = (ImageButton) rowView.findViewById(R.id.imgview_buy);
			rowView.setTag(holder);
		} else {
			holder = (ItemViewHolder) rowView.getTag();
		}

		if(budgets.get(position) != null) {
			// Type is matched case-insensitively with a fixed locale, so "Budget" and "BUDGET"
			// both get the million label, e.g. an extra budget of 5 shows "5 Million"; other types
			// leave the title as it was.
			if(budgets.get(position).getType().toLowerCase(Locale.ENGLISH).equals("budget"))
				holder.title.setText(budgets.get(position).getExtraBudget() + " Million");
			else if(budgets.get(position).getType().toLowerCase(Locale.ENGLISH).equals("transfer"))
				holder.title.setText(budgets.get(position).getExtraTransfer() + " Transfer");
		}

		holder.subtitle.setText(budgets.get(position).getAmount());
        holder.actionButton.setOnClickListener(new BudgetClickListener(this, position));

		return rowView;
	}

    public void replaceBudgets(ArrayList<FC_BudgetModel> budgets) {
        this.budgets.clear();
        this.budgets.addAll(budgets);
		notifyDataSetChanged();
    }

}
