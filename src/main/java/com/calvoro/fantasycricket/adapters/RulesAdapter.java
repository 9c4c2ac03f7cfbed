/*
 * Shows scoring rules, one row per key-value pair, with the key as the rule text and the value as
 * the points. The adapter keeps its own rules list next to ArrayAdapter's storage, and it counts
 * and binds rows from that list. A value that parses as a negative whole number is shown in red
 * without its sign; any other value is shown in black exactly as given.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class RulesAdapter extends ArrayAdapter {

    private final ArrayList<KeyValuePair> rules;
    private final LayoutInflater inflater;

    public RulesAdapter(Context context, int resource, List objects) {
        super(context,resource,objects);
        rules = new ArrayList<>();
        rules.addAll(objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * rules is updated before super.add, so the change notification that ArrayAdapter sends by
     * default already sees the new entry.
     */
    public void addRule(KeyValuePair object) {
        rules.add(object);
        super.add(object);
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    @Override
    public void add(Object object) {
        this.addRule((KeyValuePair) object);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View row = view;
        RuleViewHolder ruleViewHolder;

        if(row == null) {
            row = inflater.inflate(R.layout.adapter_rules, parent, false);
            ruleViewHolder = new RuleViewHolder();
            ruleViewHolder.pointsLabel = (TextView) row.findViewById(R.id.txt_points);
            ruleViewHolder.ruleText = (TextView) row.findViewById(R.id.txt_rule);
            ruleViewHolder.pointsValue = (TextView) row.findViewById(R.id.txt_pointsvalue);
            row.setTag(ruleViewHolder);
        } else {
            ruleViewHolder = (RuleViewHolder) row.getTag();
        }

        final KeyValuePair thisRule = rules.get(position);

        // Example: "-5" is shown as a red "5", "3" stays a black "3", and non-numeric text falls
        // into the catch and is shown as given in black. Colours are set on every bind because
        // recycled rows keep their last colour.
        try {
            int isNegative = Integer.parseInt(thisRule.value);
            if (isNegative < 0) {
                ruleViewHolder.pointsValue.setTextColor(Color.RED);
                ruleViewHolder.pointsLabel.setTextColor(Color.RED);
                ruleViewHolder.pointsValue.setText(String.valueOf(isNegative*-1));
            } else {
                ruleViewHolder.pointsValue.setTextColor(Color.BLACK);
                ruleViewHolder.pointsLabel.setTextColor(Color.BLACK);
                ruleViewHolder.pointsValue.setText(thisRule.value);
            }

        } catch (NumberFormatException ex) {
            ruleViewHolder.pointsLabel.setTextColor(Color.BLACK);
            ruleViewHolder.pointsValue.setTextColor(Color.BLACK);
            ruleViewHolder.pointsValue.setText(thisRule.value);
        }

        ruleViewHolder.ruleText.setText(thisRule.key);

        return row;
    }

    /**
     * Replaces only the rules list; ArrayAdapter's own storage still holds the constructor
     * objects.
     */
    public void setRules(ArrayList<KeyValuePair> rulesList) {
        rules.clear();
        rules.addAll(rulesList);
        notifyDataSetChanged();
    }
}
