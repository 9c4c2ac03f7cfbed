/*
 * Runs a one-to-one chat between the signed-in user (senderId, from UserPreferences) and one
 * receiver, stored as Parse "PrivateChat" objects and mirrored in a local chat database.
 * onCreate(...) restores the receiver from saved state or arguments; onCreateView(...) binds the
 * views and, when the network is available, starts with a lookup of the user's own record.
 * ensureUserPointer() leads through UserFoundCallback and ChatInitCallback to loadMessages().
 * Sending echoes the message into the list at once and then saves it, and the static access
 * methods let callback classes in this package reach the private steps.
 */
package com.calvoro.fantasycricket.fragments;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.activities.FC_HomeActivity;
import com.calvoro.fantasycricket.adapters.PrivateChatAdapter;
import com.calvoro.fantasycricket.classes.NetworkUtils;
import com.calvoro.fantasycricket.classes.PlaceholderImageLoader;
import com.calvoro.fantasycricket.classes.SpinnerDialog;
import com.calvoro.fantasycricket.classes.UserPreferences;
import com.calvoro.fantasycricket.database.ChatDatabase;
import com.calvoro.fantasycricket.model.FC_PrivateChatModel;
import com.calvoro.fantasycricket.services.GcmIntentService;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateChatFragment extends Fragment {

    ListView chatList;
    /**
     * Shared with chatAdapter, which is built on this list; new messages are added both here and
     * through chatAdapter.addMessage(...).
     */
    ArrayList<FC_PrivateChatModel> messages;
    Context context;
    EditText messageInput;
    /**
     * Picks the header image in the narrow layout: 0 uses the first header image, 3 the second,
     * any other value none. Also passed to the adapter and the header title.
     */
    int screenType;
    Button sendButton;
    Button blockButton;
    /**
     * Read by sendPushNotification(...) to target installations whose userPointer is this record,
     * and by addChatUser(...), which falls back to a receiverId query while it is null or has no
     * objectId.
     */
    ParseObject userObject;
    PrivateChatAdapter chatAdapter;
    SpinnerDialog loadingDialog;
    private ChatDatabase chatDatabase;
    private RelativeLayout profileLayout;
    private TextView errorText;
    private UserPreferences userSession;
    private PlaceholderImageLoader imageLoader;
    private String receiverName;
    private String receiverImageUrl;
    String receiverId;
    String senderId;
    /**
     * Row cap for loadMessages() and loadNewerMessages(), and for loadOlderMessages() only when
     * lastMessageDate is null.
     */
    private final int pageSize = 50;
    /**
     * When set, loadOlderMessages() asks only for messages created after it, with no row cap.
     */
    Date lastMessageDate;
    boolean isBlocked = false;
    boolean isSenderListLoaded = false;
    boolean isReceiverListLoaded = false;
    /**
     * Set by sendMessage(...) and read by sendPushNotification(...), so a push carries the time of
     * the latest send.
     */
    String createdAtText;
    DateFormat dateFormat;
    private boolean isWideLayout = false;
    /**
     * Set true at the start of each load; while it is true handleChatEvent(...) drops every event.
     */
    boolean isLoadingMessages = false;

    /**
     * These package-private static wrappers let the listener and callback classes in this package
     * call the private methods they name.
     */
    static void accessShowErrorForCode(PrivateChatFragment fragment, int code) {
        fragment.showErrorForCode(code);
    }

    static void accessSendMessage(PrivateChatFragment fragment, String messageText) {
        fragment.sendMessage(messageText);
    }

    static void accessUpdateLocalChat(PrivateChatFragment fragment, String senderMessage, String createdAt) {
        fragment.updateLocalChat(senderMessage, createdAt);
    }

    static void accessFetchBlockState(PrivateChatFragment fragment, boolean isModelBlocked) {
        fragment.fetchBlockState(isModelBlocked);
    }

    static void accessSendPushNotification(PrivateChatFragment fragment, String messageText) {
        fragment.sendPushNotification(messageText);
    }

    static void accessFetchReceiverUser(PrivateChatFragment fragment, String messageText) {
        fragment.fetchReceiverUser(messageText);
    }

    /**
     * Only the receiver's userId, name and imageUrl strings plus screenType go into the arguments;
     * the ParseObject itself is not kept, so userObject starts null.
     */
    public static PrivateChatFragment newInstance(int screenType, ParseObject userObject) {
        PrivateChatFragment chatFragment = new PrivateChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("receiverId", userObject.getString("userId"));
        bundle.putString("receiverName", userObject.getString("name"));
        bundle.putString("receiverImageUrl", userObject.getString("imageUrl"));
        bundle.putInt("screenType", screenType);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Decided once from the portrait_only resource; it picks the layout and whether the
        // receiver appears in the activity header.
        isWideLayout = !(getActivity().getResources().getBoolean(R.bool.portrait_only));

        if (savedInstanceState != null) {
            receiverId = savedInstanceState.getString("receiverId");
            receiverName = savedInstanceState.getString("receiverName");
            receiverImageUrl = savedInstanceState.getString("receiverImageUrl");
            screenType = savedInstanceState.getInt("screenType");
            // The two loaded flags are restored only from saved state; a fresh instance starts
            // with both false.
            isSenderListLoaded = savedInstanceState.getBoolean("isSenderChatListSet");
            isReceiverListLoaded = savedInstanceState.getBoolean("isReceiverChatListSet");
        } else if (getArguments() != null) {
            receiverId = getArguments().getString("receiverId");
            receiverName = getArguments().getString("receiverName");
            receiverImageUrl = getArguments().getString("receiverImageUrl");
            screenType = getArguments().getInt("screenType");
        }


        userSession = new UserPreferences(getActivity());
        // senderId is the signed-in user; the message queries below pair it with receiverId.
        senderId = userSession.getUserId();
        messages = new ArrayList<FC_PrivateChatModel>();
        imageLoader = new PlaceholderImageLoader(context, 8);
        // imageLoader, loadingDialog and chatDatabase use context, which onAttach(...) stored
        // before onCreate(...) runs.
        loadingDialog = new SpinnerDialog(context);
        chatDatabase = new ChatDatabase(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if(isWideLayout){
            view = inflater.inflate(
                    R.layout.fragment_privatechat_leaderboard, container,
                    false);
        } else {
            view = inflater.inflate(
                    R.layout.fragment_privatechat, container,
                    false);
        }


        chatList = (ListView) view.findViewById(R.id.listview_privatechat);
        sendButton = (Button) view.findViewById(R.id.btn_sendmsg);
        messageInput = (EditText) view.findViewById(R.id.edit_message);
        // The adapter is built on messages, so it shows the same rows this fragment adds to that
        // list.
        chatAdapter = new PrivateChatAdapter(context, R.layout.fragment_privatechat, messages, screenType);
        chatList.setAdapter(chatAdapter);

        blockButton = (Button) view.findViewById(R.id.btn_blockreceiver);
        ImageView closeImage = (ImageView) view.findViewById(R.id.img_closeprofile);

        profileLayout = (RelativeLayout) view.findViewById(R.id.relative_profile);
        ImageView receiverImage = (ImageView) view.findViewById(R.id.img_profilepic);
        errorText = (TextView)view.findViewById(R.id.txt_privatechat_error);

        // Only the wide layout shows the receiver's name and picture inline; tapping the picture
        // opens the profile panel.
        if(isWideLayout){
            TextView receiverNameText = (TextView) view.findViewById(R.id.txt_receivername);
            receiverNameText.setText(receiverName);
            ImageView receiverPic = (ImageView) view.findViewById(R.id.img_receiverpic);
            imageLoader.loadImage(receiverPic, receiverImageUrl);
            receiverPic.setOnClickListener(new ReceiverPicClickListener(this));
        }

        sendButton.setOnClickListener(new SendClickListener2(this));
        // In the narrow layout the receiver goes in the activity header instead, which requires
        // the host to be FC_HomeActivity.
        if(!isWideLayout) {
            ((FC_HomeActivity) context).showHeaderIcons(false, false);
            ((FC_HomeActivity) context).setHeaderTitle(receiverName,screenType);
            if (screenType == 0) {
                imageLoader.loadImage(((FC_HomeActivity) context).getFirstHeaderImage(), receiverImageUrl);
                ((FC_HomeActivity) context).showFirstHeaderImage(true, true);
            } else if (screenType == 3) {
                imageLoader.loadImage(((FC_HomeActivity) context).getSecondHeaderImage(), receiverImageUrl);
                ((FC_HomeActivity) context).showSecondHeaderImage(true, true);
            }
        }
        imageLoader.loadImage(receiverImage, receiverImageUrl);
        messageInput.addTextChangedListener(new MessageLengthWatcher(this));
        messageInput.setOnEditorActionListener(new SendEditorActionListener(this));
        closeImage.setOnClickListener(new HideListener(this));
        blockButton.setOnClickListener(new BlockToggleListener(this));

        // Without a network nothing is fetched here; only the no-connection text is shown and the
        // chat stays empty.
        if(NetworkUtils.isNetworkAvailable(context)) {
            fetchUserProfile();
            showErrorMessage(false, null);
        } else {
            showErrorMessage(true, context.getResources().getString(R.string.no_Internet_connection_error_description));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels the notification posted under tag receiverId with
        // GcmIntentService.notificationId, so opening this chat clears that receiver's
        // notification.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        if(receiverId!=null) {
            notificationManager.cancel(receiverId, GcmIntentService.notificationId);
        }
    }

    /**
     * Looks up the signed-in user's own record; BlockStatusCallback decides what follows.
     */
    void fetchUserProfile(){
        ParseQuery query = ParseQuery.getQuery("user");
        query.whereEqualTo("userId", userSession.getUserId());
        query.getFirstInBackground(new BlockStatusCallback(this));
    }

    /**
     * Same lookup as fetchUserProfile(), with ChatExistsCallback handling the result.
     */
    final void checkChatExists() {
        ParseQuery query = ParseQuery.getQuery("user");
        query.whereEqualTo("userId", userSession.getUserId());
        query.getFirstInBackground(new ChatExistsCallback(this));
    }

    /**
     * Creates the signed-in user's record from the session; imageUrl is written only when the
     * session has one, so the field can be absent.
     */
    final void createUser() {
        ParseObject newUser = new ParseObject("user");
        newUser.put("userId",userSession.getUserId());
        newUser.put("name",userSession.getRealName());
        newUser.put("email",userSession.getEmail());
        if(userSession.getImageUrl() != null) {
            newUser.put("imageUrl", userSession.getImageUrl());
        }
        newUser.saveInBackground(new ChatSavedCallback(this));
    }


    // Looks up the current user's record and links it to this installation
    final void ensureUserPointer() {
        ParseQuery query = ParseQuery.getQuery("user");
        query.whereEqualTo("userId", userSession.getUserId());
        query.getFirstInBackground(new UserFoundCallback(this));
    }

    /**
     * The two whereContainedIn constraints together match messages in either direction between the
     * two users. Results come newest first and capped at pageSize, so with 120 matching messages
     * only the latest 50 return.
     */
    final void loadMessages() {

        isLoadingMessages = true;

        // Shown only when not already showing, so repeated loads reuse the one dialog.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        ParseQuery query = ParseQuery.getQuery("PrivateChat");
        ArrayList<String> senderKeys = new ArrayList<String>();
        senderKeys.add(senderId);
        senderKeys.add(receiverId);
        query.whereContainedIn("senderId", senderKeys);
        ArrayList<String> receiverKeys = new ArrayList<String>();
        receiverKeys.add(senderId);
        receiverKeys.add(receiverId);
        query.whereContainedIn("receiverId", receiverKeys);
        query.orderByDescending("createdAt");
        query.setLimit(pageSize);
        query.findInBackground(new MessageHistoryCallback(this));
    }

    private void sendMessage(final String messageText) {
        // The time is formatted and then parsed back with the same seconds-only pattern, so the
        // local message date drops milliseconds: 14:03:07.850 becomes 14:03:07.
        createdAtText = new SimpleDateFormat("E MMM d H:m:s z y").format(new Date());
        dateFormat = new SimpleDateFormat("E MMM d H:m:s z y");
        final FC_PrivateChatModel message = new FC_PrivateChatModel();
        try {
            message.setUserId(userSession.getUserId());
            message.setUserName(userSession.getRealName());
            message.setMessage(messageText);
            message.setDate(dateFormat.parse(createdAtText));

            // The message is shown before the server save begins, so it appears at once while the
            // save is still pending.
            messages.add(message);

            chatAdapter.addMessage(message);
            chatList.setSelection(chatAdapter.getCount() - 1);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared outside the try, so the input empties even if the local add threw.
        messageInput.setText("");

        ParseObject privateChat = new ParseObject("PrivateChat");
        privateChat.put("senderId", senderId);
        privateChat.put("receiverId", receiverId);
        privateChat.put("message", messageText);
        // The callback receives both the text and the local model created above.
        privateChat.saveInBackground(new SendMessageCallback(this, messageText, message));
    }

    /**
     * Needs createdAtText from sendMessage(...) and a non-null userObject; the push goes to
     * installations whose userPointer refers to userObject's objectId.
     */
    private void sendPushNotification(String messageText) {
        JSONObject data = null;
        try {
            data = new JSONObject();

            JSONObject alertJson = new JSONObject();
            data.put("senderId", senderId);
            alertJson.put("body", "Message from " + userSession.getRealName() + ": " + messageText);
            alertJson.put("title", userSession.getRealName());
            data.put("alert", alertJson);
            // imageUrl is always present in the payload, as an empty string when the session has
            // no image.
            if (userSession.getImageUrl() != null && userSession.getImageUrl().length() > 0) {
                data.put("imageUrl", userSession.getImageUrl());
            } else {
                data.put("imageUrl", "");
            }
            data.put("createdAt", formatDate(createdAtText));
            data.put("sound", "default");
            data.put("badge", "Increment");
            data.put("content-available", 1);
            data.put("notificationId", "chat");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ParseQuery<ParseInstallation> pushQuery = ParseInstallation.getQuery();
        pushQuery.whereEqualTo("userPointer", ParseObject.createWithoutData("user", userObject.getObjectId()));

        ParsePush push = new ParsePush();
        push.setQuery(pushQuery);
        push.setData(data);
        push.sendInBackground(new NoopSaveCallback(this));
    }

    /**
     * Converts sendMessage(...)'s text into zero-padded "yyyy-MM-dd HH:mm:ss". The zone written by
     * the z field governs parsing and the output uses the default zone, so 9:5:7 prints as
     * 09:05:07 when both zones match.
     */
    private String formatDate(String inputString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat jsonFormat = new SimpleDateFormat("E MMM d H:m:s z y");

        Date inputDate = null;

        jsonFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            inputDate = jsonFormat.parse(inputString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateFormat.format(inputDate);
    }

    /**
     * Looks up the record for senderId, the signed-in user, and lets AddChatUserCallback act on
     * it.
     */
    final void fetchUserById() {
        ParseQuery query = ParseQuery.getQuery("user");
        query.whereEqualTo("userId",senderId);
        query.getFirstInBackground(new AddChatUserCallback(this));
    }

    /**
     * addUnique leaves chatUsers unchanged when senderId is already listed. Without a saved
     * userObject it first fetches the receiver's record by receiverId.
     */
    final void addChatUser() {
        if(userObject!=null && userObject.getObjectId()!=null){
            userObject.addUnique("chatUsers", senderId);
            userObject.saveInBackground(new ChatReadyCallback(this));
        } else {
            ParseQuery query = ParseQuery.getQuery("user");
            query.whereEqualTo("userId", receiverId);
            query.getFirstInBackground(new ChatUserQueryCallback(this));
        }
    }

    /**
     * Looks up the receiver's record, carrying the message text on to ChatPartnerQueryCallback.
     */
    private void fetchReceiverUser(final String messageText) {
        ParseQuery query = ParseQuery.getQuery("user");
        query.whereEqualTo("userId", receiverId);
        query.getFirstInBackground(new ChatPartnerQueryCallback(this, messageText));
    }

    /**
     * Keeps one local row per receiverId: updates its last message when the row exists, otherwise
     * inserts one with unread count 0. The cursor is closed before the activity's chat list is
     * refreshed.
     */
    private void updateLocalChat(String senderMessage, String createdAt){
        Cursor cursor = chatDatabase.getChatUser(receiverId);
        if(cursor.getCount()>0) {
            chatDatabase.updateLastMessage(receiverId, senderMessage, createdAt);
        } else {
            chatDatabase.insertChatUser(receiverId, receiverName, receiverImageUrl, senderMessage, createdAt, 0);
        }
        cursor.close();
        ((FC_HomeActivity) context).refreshChatList();
    }

    /**
     * Resets the unread count only for an existing row; unlike updateLocalChat(...) it never
     * inserts one.
     */
    final void markLocalChatRead(){
        Cursor cursor = chatDatabase.getChatUser(receiverId);
        if(cursor.getCount()>0) {
            chatDatabase.setUnreadCount(receiverId,0);
        }
        cursor.close();
    }

    /**
     * Fetches messages created after lastMessageDate, oldest first and without a cap; when
     * lastMessageDate is null it fetches the 50 oldest instead.
     */
    private void loadOlderMessages(){
        isLoadingMessages = true;
        ParseQuery query = ParseQuery.getQuery("PrivateChat");
        ArrayList<String> senderKeys = new ArrayList<String>();
        senderKeys.add(senderId);
        senderKeys.add(receiverId);
        query.whereContainedIn("senderId", senderKeys);
        ArrayList<String> receiverKeys = new ArrayList<String>();
        receiverKeys.add(senderId);
        receiverKeys.add(receiverId);
        query.whereContainedIn("receiverId", receiverKeys);
        if(lastMessageDate != null) {
            query.whereGreaterThan("createdAt", lastMessageDate);
        }
        query.orderByAscending("createdAt");
        if(lastMessageDate==null){
            query.setLimit(pageSize);
        }
        query.findInBackground(new RefreshMessagesCallback(this));
    }

    /**
     * Event 1 starts loadOlderMessages(), event 2 appends chatModel and scrolls to it; other
     * types, and any event during a load, are ignored.
     */
    public void handleChatEvent(FC_PrivateChatModel chatModel, int eventType){
        if(!isLoadingMessages) {
            if (eventType == 1) {
                loadOlderMessages();
            } else if (eventType == 2) {
                messages.add(chatModel);
                chatAdapter.addMessage(chatModel);
                chatList.setSelection(chatAdapter.getCount() - 1);
            }
        }
    }

    /**
     * Pages backwards: asks for up to 50 messages created before the earliest dated message in the
     * list, newest first, and turns on the adapter's loading-more state. With no dated message
     * there is no bound, so it returns the newest 50 like loadMessages().
     */
    public void loadNewerMessages(){
        isLoadingMessages = true;
        chatAdapter.setLoadingMore(true);
        ParseQuery query = ParseQuery.getQuery("PrivateChat");
        ArrayList<String> senderKeys = new ArrayList<String>();
        senderKeys.add(senderId);
        senderKeys.add(receiverId);
        query.whereContainedIn ("senderId", senderKeys);
        ArrayList<String> receiverKeys = new ArrayList<String>();
        receiverKeys.add(senderId);
        receiverKeys.add(receiverId);
        query.whereContainedIn ("receiverId", receiverKeys );

        Date firstMessageDate = findFirstMessageDate();
        if(firstMessageDate!=null) {
            query.whereLessThan ("createdAt", firstMessageDate);
        }
        query.orderByDescending("createdAt");
        query.setLimit(pageSize);
        query.findInBackground(new LoadOlderMessagesCallback(this));
    }

    /**
     * Compares against receiverId, which must be non-null here.
     */
    public boolean isReceiver(String checkUserId){
        return receiverId.equals(checkUserId);
    }

    /**
     * Returns the date of the first message in list order that has one, not the smallest date;
     * null for an empty or undated list.
     */
    private Date findFirstMessageDate(){
        Date date = null;
        for(int i=0;i<messages.size();i++){
            if(messages.get(i).getDate() != null){
                date = messages.get(i).getDate();
                break;
            }
        }
        return date;
    }

    /**
     * While the profile panel is visible, sending and typing are disabled; hiding it enables both
     * again.
     */
    public void setProfileVisible(boolean isVisible){
        if(isVisible){
            profileLayout.setVisibility(View.VISIBLE);
        } else {
            profileLayout.setVisibility(View.GONE);
        }
        sendButton.setEnabled(!isVisible);
        messageInput.setEnabled(!isVisible);
    }

    /**
     * Looks up the signed-in user's record and passes the requested block state on to
     * BanUserCallback.
     */
    private void fetchBlockState(final boolean isModelBlocked){
        ParseQuery query = ParseQuery.getQuery("user");
        query.whereEqualTo("userId",senderId);
        query.getFirstInBackground(new BanUserCallback(this, isModelBlocked));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves exactly the keys onCreate(...) restores, including both loaded flags under their
        // "ChatListSet" keys.
        super.onSaveInstanceState(outState);
        outState.putString("receiverId", receiverId);
        outState.putString("receiverName", receiverName);
        outState.putString("receiverImageUrl", receiverImageUrl);
        outState.putInt("screenType", screenType);
        outState.putBoolean("isSenderChatListSet",isSenderListLoaded);
        outState.putBoolean("isReceiverChatListSet", isReceiverListLoaded);
    }

    /**
     * Shows responseString in the error view, or hides the view and ignores responseString.
     */
    private void showErrorMessage(boolean isShown, String responseString){
        if(isShown){
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(responseString);;
        } else {
            errorText.setVisibility(View.GONE);
        }
    }

    /**
     * Code 100 gets the network message; every other code gets the generic one.
     */
    private void showErrorForCode(int code) {
        if(code == 100) {
            showErrorMessage(true, "Network Unavailable");
        } else {
            showErrorMessage(true, "Oops something went wrong. Please try after sometime.");
        }
    }

    /**
     * Stores the state and labels the button with the opposite action, so a blocked user shows
     * "Unblock The User".
     */
    public void setBlocked(boolean isModelBlocked){
        this.isBlocked = isModelBlocked;
        if(this.isBlocked){
            blockButton.setText("Unblock The User");
        } else {
            blockButton.setText("Block The User");
        }
    }
}
