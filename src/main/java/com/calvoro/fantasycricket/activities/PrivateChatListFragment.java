/*
 * Lists the current user's private chats and opens one in a child fragment inside chatContainer.
 * Chats come from the local ChatDatabase when it has rows. Otherwise loadChatUsers starts a chain
 * of background queries whose callbacks fill chatModels step by step through the shared userIndex.
 * Opening a chat runs checkUserAndOpenChat, then ChatStartCallback, then createUserRecord and
 * ChatCreateSaveCallback when needed, then openChat. The flags openingChat, fetchingChats, loaded
 * and animatingOut, written by those helper classes, stop duplicate work. On phones the list and
 * the chat slide in place of each other; on tablets the first chat opens automatically after
 * loading.
 */
package com.calvoro.fantasycricket.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.adapters.ChatAdapter;
import com.calvoro.fantasycricket.classes.GoogleAnalyticsTracker;
import com.calvoro.fantasycricket.classes.ChatComparator;
import com.calvoro.fantasycricket.classes.NetworkUtils;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.database.ChatDatabase;
import com.calvoro.fantasycricket.fragments.PrivateChatFragment;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrivateChatListFragment extends Fragment {

    Context context;
    /**
     * Set once chats are shown from the database or the server chain finishes; after that
     * loadChatsIfNeeded does nothing.
     */
    boolean loaded = false;
    /**
     * Shared cursor of the server chain: it indexes chatUserIds while messages are fetched and
     * chatModels while profiles are fetched.
     */
    int userIndex = 0;
    ListView chatListView;
    List<String> chatUserIds;
    UserPreferences currentUser;
    TextView errorText;
    List<FC_PrivateChatModel> chatModels;
    ChatAdapter chatAdapter;
    /**
     * True while the container's slide-out runs, so closeChat does not start the same animations
     * twice.
     */
    boolean animatingOut = false;
    FrameLayout chatContainer;
    private PrivateChatFragment chatFragment;
    private FragmentTransaction fragmentManager;
    ChatDatabase chatDatabase;
    /**
     * True from loadChatUsers until the chain finishes or finds no chat users, which blocks a
     * second load.
     */
    boolean fetchingChats = false;
    /**
     * True while a tapped chat is being looked up or created, so further taps are ignored.
     */
    boolean openingChat = false;


    /**
     * Used as the back stack entry name for the opened chat fragment.
     */
    public static String getClassName(Object o) {
        return o.getClass().getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = new UserPreferences(getActivity());
        chatUserIds = new ArrayList<>();
        chatModels = new ArrayList<>();
        // Relies on onAttach having set context, which the fragment lifecycle runs before
        // onCreate.
        chatDatabase = new ChatDatabase(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chatview, container, false);

        ((FC_HomeActivity)context).setVisibleChatFragment(this);


        chatListView = (ListView) v.findViewById(R.id.listview_chatview);
        chatAdapter = new ChatAdapter(context, R.layout.fragment_chatview, chatModels);
        chatListView.setAdapter(chatAdapter);
        errorText = (TextView) v.findViewById(R.id.txt_errorchatview);
        chatContainer = (FrameLayout) v.findViewById(R.id.frame_chatview);
        chatListView.setOnItemClickListener(new ChatItemClickListener(this));

        // Loading chats from the local database, or the chat users from parse

        if (NetworkUtils.isNetworkAvailable(context)) {
            // With a network, stored chats show at once and loaded is set. An empty database falls
            // back to the server chain, which sets loaded itself. Without a network only the error
            // text shows and loaded stays false, so loadChatsIfNeeded can try again later.
            if (chatDatabase.getChatCount() > 0) {
                refreshChatList(false);
                loaded = true;
            } else {
                loadChatUsers();
            }
        } else {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(context.getResources()
                    .getString(R.string.no_Internet_connection_error_description));
        }

        /**
         * Check if user has a open chat fragment or not
         */
        chatFragment = (PrivateChatFragment) getChildFragmentManager().findFragmentByTag("privateChatViewFrag");

        // A chat fragment still held by the child manager under the tag, as after recreation, is
        // shown on phones by swapping the list for the container.
        if( chatFragment!=null && !FC_HomeActivity.isTablet ){
            chatListView.setVisibility(View.GONE);
            chatContainer.setVisibility(View.VISIBLE);
        }

        return v;
    }

    /**
     * Rebuilds chatModels from the database, copying each row into a new model. Unread counts are
     * kept and summed only for partners whose chat is open neither in the activity nor here; for
     * an open partner the stored count is reset to 0. Example: rows with 2 and 3 unread, where the
     * second partner's chat is open, give a tab total of 2 and store 0 for that partner.
     */
    public void refreshChatList(boolean manualRefresh){
        ArrayList<FC_PrivateChatModel> chats = chatDatabase.getChats();
        if(chats.size()>0){
            errorText.setVisibility(View.GONE);
        }
        chatModels.clear();
        int unreadCount = 0;
        for(int i = 0; i < chats.size(); i++){
            FC_PrivateChatModel chat = new FC_PrivateChatModel();
            chat.setDate(chats.get(i).getDate());
            chat.setMessage(chats.get(i).getMessage());
            if( !((FC_HomeActivity)context).hasPrivateChat(chats.get(i).getUserId()) && !isUserInChat(chats.get(i).getUserId()) ){
                chat.setMsgCnt(chats.get(i).getMsgCnt());
                unreadCount = unreadCount + chats.get(i).getMsgCnt();
            } else {
                chatDatabase.setUnreadCount(chats.get(i).getUserId(), 0);
            }
            chat.setUserId(chats.get(i).getUserId());
            chat.setUserName(chats.get(i).getUserName());
            chat.setUserImageUrl(chats.get(i).getUserImageUrl());
            chatModels.add(chat);
        }

        // Setting the total unread count
        ((FC_HomeActivity)context).updateTabInfo(unreadCount);

        // On tablets an automatic refresh opens the first chat in date order; a manual refresh
        // does not open one.
        Collections.sort(chatModels, ChatComparator.BY_DATE);
        chatAdapter.setChats(chatModels);
        if(FC_HomeActivity.isTablet && !manualRefresh){
            checkUserAndOpenChat(chatModels.get(0));
        }
    }

    /**
     * Loads at most once and only with a network; while the server chain runs, fetchingChats stops
     * a second start.
     */
    public void loadChatsIfNeeded(){
        if(!loaded){
            if( NetworkUtils.isNetworkAvailable(context) ){
                if(chatDatabase.getChatCount()>0){
                    refreshChatList(false);
                    loaded = true;
                } else {
                    if(!fetchingChats)
                        loadChatUsers();
                }
            }
        }
    }

    /**
     * Looks up the partner's "user" record by id; ChatStartCallback then chooses between opening,
     * creating and refusing.
     */
    public void checkUserAndOpenChat(FC_PrivateChatModel user){
        ParseQuery users = ParseQuery.getQuery("user");
        users.whereEqualTo("userId", user.getUserId());
        users.getFirstInBackground(new ChatStartCallback(this, user));
    }

    public void createUserRecord(FC_PrivateChatModel chatModel){
        ParseObject user = new ParseObject("user");

        user.put("userId", chatModel.getUserId());
        user.put("name", chatModel.getUserName());
        // The image URL is stored only when present. The saved object goes to the save callback so
        // the chat can open with it.
        if (chatModel.getUserImageUrl() != null)
            user.put("imageUrl", chatModel.getUserImageUrl());

        user.saveInBackground(new ChatCreateSaveCallback(this, chatModel, user));
    }

    public void openChat(ParseObject parseObject){
        try {
            // Replaces any chat in chatContainer and tags it so isChatOpen and onCreateView can
            // find it. The back stack entry lets SlideOutAnimationListener remove it with
            // popBackStackImmediate.
            fragmentManager = getChildFragmentManager().beginTransaction();
            chatFragment = PrivateChatFragment.newInstance(3, parseObject);
            fragmentManager.replace(chatContainer.getId(), chatFragment, "privateChatViewFrag");
            fragmentManager.addToBackStack(getClassName(chatFragment));
            fragmentManager.commit();


            // Only phones animate the swap; tablets show the chat without sliding.
            if (!FC_HomeActivity.isTablet && chatFragment != null) {
                slideInChatView();
            }

            // Track the private chat screen
            GoogleAnalyticsTracker analytics = new GoogleAnalyticsTracker();
            analytics.initialize(context);
            analytics.trackScreen("Private Chat Screen");

        } catch (Exception e){
            // Any exception, such as a commit after the activity has saved its state, is only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Slides the chat container in while the list slides out; the container becomes visible as its
     * animation starts.
     */
    public void slideInChatView(){
        Animation chatIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        Animation listOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
        chatIn.setAnimationListener(new SlideInAnimationListener(this));
        listOut.setAnimationListener(new ListSlideOutAnimationListener(this));
        chatContainer.startAnimation(chatIn);
        chatListView.startAnimation(listOut);
    }

    /**
     * Needs chatFragment non-null and present in getFragments() before asking the tagged fragment; any
     * null along that chain yields false.
     */
    final boolean isChatOpen(){
        if (chatFragment != null && !(getChildFragmentManager() == null || getChildFragmentManager().getFragments() == null || !getChildFragmentManager().getFragments().contains(chatFragment))) {
        	return getChildFragmentManager().findFragmentByTag("privateChatViewFrag").isVisible();
        }else{
        	return false;
        }
    }

    /*
        Returns true if chat is not open
     */
    public boolean closeChat(){
        ((FC_HomeActivity)context).setHeaderTitle("Chat", 3);
        // The list gets the slide_in_right animation and the container slide_out_left, whose
        // listener pops the chat and hides the container at the end. While animatingOut is set no
        // new animations start, but the header is still reset and false is returned.
        if(isChatOpen()){
            Animation chatOut = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
            chatOut.setAnimationListener(new ListSlideInAnimationListener(this));
            Animation listIn = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
            listIn.setAnimationListener(new SlideOutAnimationListener(this));
            if(!animatingOut){
                chatContainer.startAnimation(listIn);
                chatListView.startAnimation(chatOut);
            }
            ((FC_HomeActivity)context).showSecondHeaderImage(false, true);
            ((FC_HomeActivity)context).setHeaderTitle("Chat", 3);
        	return false;
        }else{
        	return true;
        }
    }

    /**
     * Marks the server chain as running and looks up the current user's own record to read its
     * chatUsers list.
     */
    public void loadChatUsers(){
        fetchingChats = true;
        ParseQuery chatUsers = ParseQuery.getQuery("user");
        chatUsers.whereEqualTo("userId", currentUser.getUserId());
        chatUsers.getFirstInBackground(new ChatUsersQueryCallback(this));
    }

    /**
     * Matches messages whose sender and receiver are both among the two ids, so either direction
     * counts. With newest first, getFirstInBackground yields only the latest message of the pair.
     */
    public void fetchMessages(String userId){
        // Fetching the chat between the current user and the given user
        ParseQuery privateChats = ParseQuery.getQuery("PrivateChat");
        List<String> chatUsers = new ArrayList<String>();
        chatUsers.add(currentUser.getUserId());
        chatUsers.add(userId);
        privateChats.whereContainedIn("senderId", chatUsers);
        privateChats.whereContainedIn("receiverId", chatUsers);
        privateChats.orderByDescending("createdAt");

        privateChats.getFirstInBackground(new PrivateChatLoadCallback(this));
    }

    public void fetchUserProfile(String userId){
        ParseQuery userProfiles = ParseQuery.getQuery("user");
        userProfiles.whereEqualTo("userId", userId);
        userProfiles.getFirstInBackground(new UserInfoFetchCallback(this));
    }

    /**
     * True only when a chat is open and its fragment reports this user as receiver;
     * refreshChatList uses it to keep that chat's unread count at 0.
     */
    public boolean isUserInChat(String userId){
        if( isChatOpen() && chatFragment.isReceiver(userId) )
            return true;
        return false;
    }

    /**
     * Chat events reach the chat fragment only while a chat is open; otherwise they are dropped.
     */
    public void updateChatItem(FC_PrivateChatModel chat, int messageType){
        if( isChatOpen() ){
            chatFragment.handleChatEvent(chat, messageType);
        }
    }

    /**
     * Newer messages load only into an open chat.
     */
    public void refreshChatView(){
        if( isChatOpen() ){
            chatFragment.loadNewerMessages();
        }
    }

    public void reloadChatView(){
        chatFragment.setProfileVisible(true);
    }

    /**
     * Passes isUnread to setBlocked only when the open chat's receiver is this user.
     */
    public void setUnreadState(String userId, boolean isUnread){
        if( isChatOpen() && chatFragment.isReceiver(userId) ){
            chatFragment.setBlocked(isUnread);
        }
    }
}
