/*
 * Performs one HTTP call for each intent the IntentService worker thread delivers and reports the
 * outcome as a local broadcast. onHandleIntent copies the request fields from the intent extras
 * and checks connectivity. It then builds the URL from getParameters and hands off to
 * sendWithHttpUrlConnection, or to sendWithHttpClient on release strings starting with 4.0 or 4.1.
 * Both senders add the LOGIN and REQUESTID headers and read the body through readResponse. A 200
 * with a body goes to broadcastResponse, and other outcomes go to the error broadcasts. Timeouts
 * go through retryRequest, and the shared retryCount field limits each intent to three attempts.
 */
package com.calvoro.fantasycricket.fantasycricket_api;

import android.app.IntentService;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;

import com.calvoro.fantasycricket.R;
import com.calvoro.fantasycricket.classes.AnalyticsEvents;
import com.calvoro.fantasycricket.classes.Logger;
import com.calvoro.fantasycricket.classes.UserPreferences;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONException;
import org.json.JSONObject;

public class FC_FantasyCricketApiIntentService extends IntentService {


    /**
     * Instance fields hold the state of the intent being handled, and each onHandleIntent
     * overwrites them. url is set by buildUrl before either sender runs, and every retry reuses it
     * unchanged.
     */
    private String url;
    
    /**
     * Status code of the last HttpClient response; the HttpURLConnection sender keeps its code in
     * a local variable instead.
     */
    private int responseCode;
    
    /**
     * Compared with equals against GET, POST, PUT and DELETE, so the case must match exactly.
     */
    private String method;
    
    /**
     * Copied into every broadcast so the receiver can match the reply to its request. It is also
     * sent Base64-encoded in the REQUESTID header.
     */
    private String requestId;
    
    /**
     * The first element is the path added to the base URL and the name passed to analytics, and
     * later elements are joined with &. buildUrl reads index 0, so the list needs at least one
     * element.
     */
    private ArrayList<String> getParameters = new ArrayList<String>();
    
    /**
     * Keys and values pair up by index for POST and PUT bodies, so postParameterValues needs at
     * least as many entries as postParameterKeys.
     */
    private ArrayList<String> postParameterKeys;
    
    private ArrayList<String> postParameterValues;
    
    /**
     * Attempt counter for the current intent. The senders test it before incrementing, so attempts
     * run at counts 0, 1 and 2, and the fourth entry reports a timeout.
     */
    private int retryCount;
    
    /**
     * Pause before a retry, derived from retryCount by the sender and passed to Thread.sleep, so
     * it is in milliseconds.
     */
    private int retryDelayMillis;

    /**
     * Optional alternate base; when it is set, buildUrl puts /fcmobile1/ between it and the path.
     */
    private String leaderboardUrl = null;

    public FC_FantasyCricketApiIntentService() {
        // IntentService takes the name of its worker thread here.
        super("FC_FantasyCricketApiIntentService");
    }

    @Override
    protected void onHandleIntent(Intent i) {
        
        // The retry fields are reset for every intent because the service instance, and so its
        // fields, can outlive a single request. Without this reset, a later request would start
        // with the previous request's attempt count and could skip straight to the timeout error.
        retryDelayMillis = 0;
        
        retryCount = 0;
        
        method = i.getStringExtra("method");
        requestId = i.getStringExtra("requestId");
        getParameters = i.getStringArrayListExtra("getParameters");
        // postParameters is only logged; the request body is built from the key and value lists.
        String postParameters = i.getStringExtra("postParameters");
        postParameterKeys = i.getStringArrayListExtra("postParameterKeys");
        postParameterValues = i.getStringArrayListExtra("postParameterValues");
        leaderboardUrl = i.getStringExtra("leaderboardUrl");

        Logger.logInfo("FC_FantasyCricketApiIntentService", "FantasyCricketApi called.");
        Logger.logInfo("FC_FantasyCricketApiIntentService", "HTTP method : " + method);
        Logger.logInfo("FC_FantasyCricketApiIntentService", "Get parameters : " + getParameters);
        Logger.logInfo("FC_FantasyCricketApiIntentService", "Post parameters : " + postParameters);
        Logger.logInfo("FC_FantasyCricketApiIntentService", "Request Id : " + requestId);
        
        if (isNetworkAvailable()) {
            // The URL is built once, before the first attempt, so retries send exactly the same
            // URL.
            buildUrl();
            // Android 4.0 and 4.1 use the Apache HTTP client
            if (Build.VERSION.RELEASE.startsWith("4.0") || Build.VERSION.RELEASE.startsWith("4.1"))
                sendWithHttpClient();
            else
                sendWithHttpUrlConnection();
        } else {
            // With no connected network nothing is sent, and the receiver gets the no-internet
            // error with code 0 and an empty userId.
            broadcastError(getResources().getString(R.string.no_Internet_connection_error_title), getResources().getString(R.string.no_Internet_connection_error_description), 0, requestId, "");
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager  = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, hence the null check
        // before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Example: getParameters ["matches?id=7", "page=2"] with no leaderboardUrl gives the
     * api_base_url string followed by matches?id=7&page=2. The elements are appended as given,
     * without URL encoding.
     */
    private void buildUrl() {

        // A null or empty leaderboardUrl falls back to the base URL setting; otherwise the given base
        // gets the same path.
        if (leaderboardUrl == null || leaderboardUrl.isEmpty())
        url = getString(R.string.api_base_url) + getParameters.get(0);
        else
            url = leaderboardUrl + "/fcmobile1/" + getParameters.get(0);

        // Index 0 is skipped because it is already part of the path.
        for (int i = 0; i < getParameters.size(); i++) {
            if (i == 0)
                continue;

            url = url + "&" + getParameters.get(i);
        }
        Logger.logError("FC_FantasyCricketApiIntentService", "URL : " + url);
    }

    /**
     * Makes one attempt with HttpURLConnection. On a read timeout or refused connection it calls
     * retryRequest, which calls back into this method, so retryCount is what bounds the recursion.
     */
    private void sendWithHttpUrlConnection() {
        // The post-increment means the test sees the old count: three attempts run, and the next
        // entry takes the else branch.
        if (retryCount++ < 3) {

            // Traced: the first attempt sets retryCount to 1 and the delay to 2. The second sets 2
            // and 3, and the third sets 3 and 4. The pauses before the second, third and final
            // entry are therefore 2, 3 and 4 ms.
            retryDelayMillis = ((retryCount + 1) * 1 );

            HttpURLConnection urlConnection = null;

            try {

                URL urlObject = new URL(url);
                urlConnection = (HttpURLConnection) urlObject.openConnection();

                // 10 s to connect and 30 s for each read. Exceeding either raises
                // SocketTimeoutException, which leads to a retry.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(30000);

                // A failure while building the headers is caught here so the request is still
                // sent.
                try {
                    addConnectionAuthHeaders(urlConnection);
                } catch( Exception e ) {
                    e.printStackTrace();
                }

                // Headers are added before the body is written or the response is read. Setting a
                // property after the connection has started throws IllegalStateException, which
                // would end in the unknown error.
                if (method.equals("GET")) {

                    urlConnection.setRequestMethod("GET");

                } else if (method.equals("POST")) {

                    // A repeated key keeps only its last value, because HashMap.put replaces the
                    // earlier entry.
                    HashMap<String, String> postData = new HashMap<String, String>();

                    for (int i = 0; i < postParameterKeys.size(); i++) {
                        postData.put(postParameterKeys.get(i), postParameterValues.get(i));
                    }

                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);

                    // The writer is flushed and closed before getInputStream, so the whole UTF-8
                    // form body is written before the response is requested.
                    OutputStream os = new BufferedOutputStream(urlConnection.getOutputStream());
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

                    // For example, key b with value x&y becomes b=x%26y.
                    String stringData = encodeParams(postData);
                    writer.write(stringData);

                    writer.flush();
                    writer.close();
                    os.close();

                } else if (method.equals("PUT")) {

                    HashMap<String, String> postData = new HashMap<String, String>();

                    for (int i = 0; i < postParameterKeys.size(); i++) {
                        postData.put(postParameterKeys.get(i), postParameterValues.get(i));
                    }

                    urlConnection.setRequestMethod("PUT");
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);

                    OutputStream os = new BufferedOutputStream(urlConnection.getOutputStream());
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

                    writer.write(encodeParams(postData));

                    writer.flush();
                    writer.close();
                    os.close();

                } else if (method.equals("DELETE")) {

                    urlConnection.setRequestMethod("DELETE");
                }

                // HttpURLConnection throws IOException from getInputStream for status codes 400
                // and above. Server error bodies are therefore handled in the IOException branch,
                // and this path only sees codes that did not throw.
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                int apiResponseCode = urlConnection.getResponseCode();

                String apiResponse = readResponse(reader);

                // Every reply read here, successful or not, is reported to analytics along with
                // the path at getParameters index 0 and the method.
                new AnalyticsEvents(this).trackApiResponse(getParameters.get(0), apiResponse, apiResponseCode, method);

                // A 200 with an empty body still counts as a response, because readResponse
                // returns an empty string rather than null when there is no content.
                if (apiResponseCode == HttpStatus.SC_OK) {

                    if (apiResponse != null) {
                        broadcastResponse(apiResponse);
                    } else {
                        broadcastError(getResources().getString(R.string.internal_server_error), getResources().getString(R.string.server_error_description), 0, requestId, "");
                    }
                } else if (apiResponse != null) {
                    Log.e("testing","fetch error and send reposne");
                    broadcastErrorFromJson(apiResponse);
                } else {
                    broadcastUnknownError(requestId);
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
                broadcastUnknownError(requestId);
            } catch (ProtocolException e) {
                e.printStackTrace();
                broadcastUnknownError(requestId);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                broadcastUnknownError(requestId);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                // Timeouts retry. SocketTimeoutException and ConnectException are IOException
                // subclasses, so they must be caught before the general IOException clause, which
                // Java enforces. Otherwise they would go through the error-stream handling
                // instead.
                retryRequest();
            } catch (ConnectException e) {
                e.printStackTrace();
                // A refused connection is retried in the same way as a timeout.
                retryRequest();
            } catch (UnknownHostException e) {
                e.printStackTrace();
                // An unresolvable host is reported at once as the unknown error, without a retry.
                broadcastUnknownError(requestId);
            } catch (IOException e) {

                // Reached for HTTP error statuses and other I/O failures. getErrorStream holds the
                // server's body for the former and returns null when there is none.
                try {
                    // Error responses carry their body on the error stream
                    if(urlConnection!=null && urlConnection.getErrorStream()!=null){
                        BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                        String apiResponse = readResponse(reader);
                        if(apiResponse!=null) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(apiResponse);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            // A body with either a code or a message field goes to
                            // broadcastErrorFromJson. That method still reads name first, so a
                            // body without name gives a null title, a null description and code 0.
                            if (jsonObject != null && jsonObject.has("code")) {
                                broadcastErrorFromJson(apiResponse);
                            } else if (jsonObject != null && jsonObject.has("message")) {

                                broadcastErrorFromJson(apiResponse);
                            } else {
                                broadcastUnknownError(requestId);
                            }
                        } else {
                            broadcastUnknownError(requestId);
                        }
                    }
                    else {
                        // With no error stream there is no body to parse, so the generic unknown
                        // error is sent.
                        broadcastUnknownError(requestId);
                    }
                } catch (Exception exception) {
                }
            } finally {
                // retryRequest is called from inside a catch, so this disconnect runs only after
                // any nested attempts have returned. Each attempt opens its own connection.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        } else {
            // Reached on the entry after the third attempt. It reports a timeout with code 0 and
            // an empty userId.
            broadcastError(getResources().getString(R.string.connection_timeout_error_title), getResources().getString(R.string.connection_timeout_error_description), 0, requestId, "");
        }
    }

    /**
     * Joins key=value pairs with &, URL-encoding both sides as UTF-8. Pair order follows HashMap
     * iteration, not the order of the input lists, and an empty map gives an empty string.
     */
    private String encodeParams(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()){
            if (first)
                first = false;
            else
                sb.append("&");
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            sb.append("=");
            sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return sb.toString();
    }

    /**
     * Sets the same header pair as addConnectionAuthHeaders, but on an Apache request for the
     * HttpClient sender. The local requestId shadows the field, so this.requestId is the value
     * that gets encoded.
     */
    private void addRequestAuthHeaders(HttpUriRequest request) {
        String data = null;
        String requestId = null;

        try {
            UserPreferences sharedPreferences = new UserPreferences(this);

            String userId = sharedPreferences.getUserId();
            String apiKey = sharedPreferences.getApiKey();

            // Example: userId u1 and apiKey k form u1:k, which is Base64-encoded without line
            // breaks to become the LOGIN value.
            String credentials = String.format(Locale.US, "%s:%s", userId, apiKey);
            byte[] bAuthData = credentials.getBytes("UTF-8");
            data = Base64.encodeToString(bAuthData, Base64.NO_WRAP);
            // String.valueOf turns a null requestId into the text null before encoding.
            byte[] bRequestId = String.valueOf(this.requestId).getBytes("UTF-8");
            requestId = Base64.encodeToString(bRequestId, Base64.NO_WRAP);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // If the UTF-8 encoding step failed, both headers are set with null values.
        request.setHeader("LOGIN", data);
        request.setHeader("REQUESTID", requestId);
    }

    /**
     * Uses the same encoding as addRequestAuthHeaders but applies it as request properties, which
     * must happen before the connection starts writing or reading.
     */
    private void addConnectionAuthHeaders(HttpURLConnection connection) {
        String data = null;
        String requestId = null;

        try {
            UserPreferences sharedPreferences = new UserPreferences(this);

            String userId = sharedPreferences.getUserId();
            String apiKey = sharedPreferences.getApiKey();

            String credentials = String.format(Locale.US, "%s:%s", userId, apiKey);
            byte[] bAuthData = credentials.getBytes("UTF-8");
            data = Base64.encodeToString(bAuthData, Base64.NO_WRAP);
            byte[] bRequestId = String.valueOf(this.requestId).getBytes("UTF-8");
            requestId = Base64.encodeToString(bRequestId, Base64.NO_WRAP);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        connection.setRequestProperty("LOGIN", data);
        connection.setRequestProperty("REQUESTID", requestId);
    }

    /**
     * Joins every line with its terminator dropped, so a multi-line body comes back as a single
     * line. Returns null only for a null reader or a failed read; an empty body gives an empty
     * string.
     */
    private String readResponse(BufferedReader reader) {
        String apiResponse = null;

        if (reader != null) {

            String line;

            try {

                StringBuilder sb = new StringBuilder();
                while ((line = reader.readLine()) !=  null) {
                    sb.append(line);
                }

                apiResponse = sb.toString();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return apiResponse;
    }

    /**
     * Expects a JSON object with name, message and code, plus an optional non-null userId. Fields
     * are read in that order, and a missing or mistyped one stops parsing. So a body with name and
     * message but no code broadcasts both texts with code 0, and text that is not JSON gives null
     * texts and code 0.
     */
    private void broadcastErrorFromJson(String failureResponse) {
        String errorTitle = null, errorDescription = null;
        String userId = null;

        int errorCode = 0;

        try {
            JSONObject failureObject = new JSONObject(failureResponse);
            errorTitle = failureObject.getString("name");
            errorDescription = failureObject.getString("message");
            errorCode = failureObject.getInt("code");
            if (failureObject.has("userId") && !failureObject.isNull("userId")) {
                userId = failureObject.getString("userId");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The broadcast happens even when parsing failed, so the receiver still gets an error for
        // this requestId.
        broadcastError(errorTitle, errorDescription, errorCode, requestId, userId);
    }

    /**
     * Sleeps for retryDelayMillis, then calls sendWithHttpUrlConnection whichever sender made the
     * failed attempt. The attempt limit still holds because both senders share retryCount.
     */
    private void retryRequest() {
        try {
            // An interrupt cuts the pause short, but the retry still runs.
            Thread.sleep(retryDelayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        sendWithHttpUrlConnection();
    }

    /**
     * Carries only requestId, the error flag and the unknown-error texts; unlike broadcastError,
     * it sets no code or userId extras.
     */
    private void broadcastUnknownError(String requestId) {
        Intent i = new Intent();
        i.setAction("Got Api Response Action");
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.putExtra("requestId", requestId);
        i.putExtra("error", true);
        i.putExtra("errorTitle", getResources().getString(R.string.unknown_error_text));
        i.putExtra("errorDescription", getResources().getString(R.string.unknown_error_message));
        // LocalBroadcastManager delivers only inside this app's process, to receivers registered
        // for this action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    /**
     * The success broadcast: error is false and the raw body is under apiResponse, tagged with the
     * field requestId.
     */
    private void broadcastResponse(String response) {
        Intent i = new Intent();
        i.setAction("Got Api Response Action");
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.putExtra("apiResponse", response);
        i.putExtra("error", false);
        i.putExtra("requestId", requestId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    /**
     * Local failures pass code 0 and an empty userId, while server errors pass the values parsed
     * from the body.
     */
    private void broadcastError(String errorTitle, String errorDescription, int errorCode, String requestId, String userId) {
        Intent i = new Intent();
        i.setAction("Got Api Response Action");
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.putExtra("error", true);
        i.putExtra("errorTitle", errorTitle);
        i.putExtra("errorDescription", errorDescription);
        i.putExtra("requestId", requestId);
        i.putExtra("code", errorCode);
        i.putExtra("userId", userId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    /**
     * Apache HttpClient version of the HttpURLConnection sender, with the same attempt limit,
     * delays and headers. A new client is created for each attempt and shut down in the finally
     * block. HttpClient does not throw for error status codes, so server error bodies arrive
     * through the normal response path below.
     */
    private void sendWithHttpClient() {
        if (retryCount++ < 3) {
            retryDelayMillis = ((retryCount + 1) * 1 );
            HttpClient client = new DefaultHttpClient();

            // CONNECTION_TIMEOUT is the 10 s connect limit and SO_TIMEOUT the 30 s socket read
            // limit.
            client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);

            try {

                HttpRequestBase request = null;

                if (method.equals("GET")) {

                    request = new HttpGet(url);

                } else if (method.equals("POST")) {

                    HttpPost postRequest = new HttpPost(url);
                    List<NameValuePair> postData = new ArrayList<NameValuePair>();

                    for (int i = 0; i < postParameterKeys.size(); i++) {
                        postData.add(new BasicNameValuePair(postParameterKeys.get(i), postParameterValues.get(i)));
                    }

                    // The pairs are form-encoded in list order and duplicate keys are kept, unlike
                    // the HashMap used by the other sender.
                    postRequest.setEntity(new UrlEncodedFormEntity(postData));
                    request = postRequest;

                } else if (method.equals("PUT")) {

                    HttpPut putRequest = new HttpPut(url);
                    List<NameValuePair> postData = new ArrayList<NameValuePair>();

                    for (int i = 0; i < postParameterKeys.size(); i++) {
                        postData.add(new BasicNameValuePair(postParameterKeys.get(i), postParameterValues.get(i)));
                    }

                    putRequest.setEntity(new UrlEncodedFormEntity(postData));
                    request = putRequest;

                } else if (method.equals("DELETE")) {

                    request = new HttpDelete(url);
                }

                try{
                    addRequestAuthHeaders(request);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                HttpResponse response = client.execute(request);

                // A response with no entity gives a null reader, which readResponse turns into a
                // null body.
                BufferedReader reader = response.getEntity() != null ? new BufferedReader(new InputStreamReader(response.getEntity().getContent())) : null;

                responseCode = response.getStatusLine().getStatusCode();

                String apiResponse = readResponse(reader);

                new AnalyticsEvents(this).trackApiResponse(getParameters.get(0), apiResponse, responseCode, method);

                // A 200 with no body reports the internal server error. Any other status with a
                // body goes to broadcastErrorFromJson.
                if (responseCode == 200) {

                    if (apiResponse != null) {
                        broadcastResponse(apiResponse);
                    } else {
                        broadcastError(getResources().getString(R.string.internal_server_error), getResources().getString(R.string.server_error_description), 0, requestId, "");
                    }
                } else if (apiResponse != null) {
                    Log.e("testing","fetch error and send reposne");
                    broadcastErrorFromJson(apiResponse);
                } else {
                    broadcastUnknownError(requestId);
                }

            } catch (MalformedURLException e) {

                e.printStackTrace();
                broadcastUnknownError(requestId);

            } catch (ProtocolException e)	{

                e.printStackTrace();
                broadcastUnknownError(requestId);

            } catch (IllegalStateException e) {

                e.printStackTrace();
                broadcastUnknownError(requestId);

            } catch (SocketTimeoutException e) {

                e.printStackTrace();
                retryRequest();

            } catch( ConnectTimeoutException e ) {

                // Connect timeouts retry like read timeouts. A refused connection is a plain
                // IOException here and gets the unknown error instead.
                retryRequest();

            } catch( UnknownHostException e ) {

                e.printStackTrace();
                broadcastUnknownError(requestId);

            } catch (IOException e) {

                e.printStackTrace();
                broadcastUnknownError(requestId);

            } finally {

                // Releases the client's connections. Any retry started in a catch above has
                // already finished before this runs.
                client.getConnectionManager().shutdown();
            }
        } else {
            // Same timeout report as the other sender, sent once the three attempts are used up.
            broadcastError(getResources().getString(R.string.connection_timeout_error_title), getResources().getString(R.string.connection_timeout_error_description), 0, requestId, "");
        }
    }

}
