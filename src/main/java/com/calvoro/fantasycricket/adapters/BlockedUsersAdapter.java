/*
 * Feeds a list view of blocked users, one row per FC_BlockUsersModel, each with a name, an avatar
 * and a checkbox. getCount and getView read the adapter's own users list, which addUser, setUsers
 * and getCheckedUsers change. Each row's checkbox gets a BlockedUserCheckListener that writes the
 * checked state back into the model at the row's tagged position, and getView reads that state
 * back whenever a row is rebound. Users start unchecked, and setUsers clears every check again.
 */
package com.calvoro.fantasycricket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.model.FC_BlockUsersModel;

import java.util.ArrayList;
import java.util.List;

public class BlockedUsersAdapter extends ArrayAdapter {
    /**
     * Kept apart from the ArrayAdapter base list but holding the same model objects;
     * BlockedUserCheckListener reads it by position, so it must stay in row order.
     */
    final ArrayList<FC_BlockUsersModel> users = new ArrayList<FC_BlockUsersModel>();
    private final com.calvoro.fantasycricket.classes.PlaceholderImageLoader imageLoader;
    private final LayoutInflater inflater;

    public BlockedUsersAdapter(Context context, int resourceId, List objects) {
        super(context, resourceId, objects);

        // Only references are copied, so the checks cleared next also clear on the caller's model
        // objects.
        this.users.addAll(objects);

        // uncheck all the checkboxes if they are checked
        this.uncheckAll();

        this.imageLoader = new com.calvoro.fantasycricket.classes.PlaceholderImageLoader(context, 4);
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Adds to both the base list and users so the two stay in step; getCount reports only users.
     */
    public void addUser(FC_BlockUsersModel user) {
        super.add(user);
        this.users.add(user);
        this.notifyDataSetChanged();
    }

    /**
     * Routes base add calls through addUser so both lists grow; an object of another type fails
     * the cast.
     */
    @Override
    public void add(Object object) {
        this.addUser((FC_BlockUsersModel)object);
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BlockedUserViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_blocked_user, parent, false);

            viewHolder = new BlockedUserViewHolder();
            viewHolder.nameText = (TextView)convertView.findViewById(R.id.txt_username);
            viewHolder.image = (ImageView)convertView.findViewById(R.id.img_user);
            viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.chk_friend);
            // One listener per inflated row; it finds its model from the checkbox tag at event
            // time, so it keeps working after the row is recycled for another position.
            viewHolder.checkBox.setOnCheckedChangeListener(new BlockedUserCheckListener(this));

            convertView.setTag(viewHolder);
            convertView.setTag(R.id.chk_friend, viewHolder.checkBox);
        }
        else {
            viewHolder = (BlockedUserViewHolder) convertView.getTag();
        }

        // store the position tag in the checkbox view
        viewHolder.checkBox.setTag(Integer.valueOf(position));

        // The position tag set just above must come before setChecked below, because setChecked
        // fires the listener, which reads that tag to pick the model. A null or empty name shows a
        // dash.
        if (this.users.get(position).getRealName() != null && this.users.get(position).getRealName().length() > 0) {
            viewHolder.nameText.setText(this.users.get(position).getRealName());
        }
        else {
            viewHolder.nameText.setText("-");
        }

        // Users without an image URL get the placeholder drawable instead of a load.
        if (this.users.get(position).getImageUrl() != null && this.users.get(position).getImageUrl().length() > 0) {
            this.imageLoader.loadImageNoStore(viewHolder.image, this.users.get(position).getImageUrl());
        }
        else {
            viewHolder.image.setImageResource(R.drawable.user_placeholder);
        }

        // determines whether a user's checkbox is checked or not
        viewHolder.checkBox.setChecked(this.users.get(position).getChecked());
        // setChecked fires the listener only when the state changes, so this sets the drawable for
        // recycled checkboxes that already had the right state.
        if (viewHolder.checkBox.isChecked()) {
            // change the checkbox background to checked
            viewHolder.checkBox.setButtonDrawable(R.drawable.checkboxright);
        }
        else {
            // change the checkbox background to unchecked
            viewHolder.checkBox.setButtonDrawable(R.drawable.checkbox);
        }


        return convertView;
    }

    public void setUsers(ArrayList<FC_BlockUsersModel> users) {
        // replaces the users shown in the list
        this.users.clear();
        this.users.addAll(users);

        // nothing is checked after the users are replaced
        for (int i = 0; i < this.users.size(); i++) {
            this.users.get(i).setChecked(false);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Replaces users with tempAvailableUsers, then returns the models that report checked, in list
     * order.
     */
    public ArrayList<FC_BlockUsersModel> getCheckedUsers(ArrayList<FC_BlockUsersModel> tempAvailableUsers) {
        // gets all the checked users
        this.users.clear();
        this.users.addAll(tempAvailableUsers);

        ArrayList<FC_BlockUsersModel> checkedUsers = new ArrayList<FC_BlockUsersModel>();

        // iterate through the list and collect each checked user
        for (int i = 0; i < this.users.size(); i++) {
            if (this.users.get(i).getChecked()) {
                checkedUsers.add(this.users.get(i));
            }
        }

        return checkedUsers;
    }

    private void uncheckAll() {
        // uncheck all the users
        for (int i = 0; i < this.users.size(); i++) {
            this.users.get(i).setChecked(false);
        }
    }
}
