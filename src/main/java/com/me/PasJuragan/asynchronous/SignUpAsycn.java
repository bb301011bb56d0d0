/*
 * Sends a sign-up form as a URL-encoded POST on a background thread and turns the JSON reply into
 * two parallel lists. The constructor values become query parameters, and doInBackground writes
 * them as the request body. For status 200 it reads keys "1" to "n" of the reply, collecting each
 * "response" into tempt and each "Message" into tempt1. The result, urlss, holds [responses,
 * messages]. It stays empty when the status is not 200 or when an exception is caught before the
 * two lists are added.
 */
package com.me.PasJuragan.asynchronous;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class SignUpAsycn extends AsyncTask<String, Void, ArrayList<ArrayList<String>>> {

    private Context context;
    ArrayList<ArrayList<String>> urlss = new ArrayList<>();
    ArrayList tempt = new ArrayList<>();
    ArrayList tempt1 = new ArrayList<>();
    ArrayList tempt2 = new ArrayList<>();
    String id;
    String pass;
    String first;
    String last;
    String phone;
    String birth;
    String market;


    /**
     * Only stores the values; they are encoded later, in doInBackground.
     */
    public SignUpAsycn(Context applicationContext,String id,String pass,String first,String last,String phone,String birth,String market){
        this.context = applicationContext;
        this.id = id;
        this.pass = pass;
        this.first = first;
        this.last = last;
        this.phone = phone;
        this.birth = birth;
        this.market = market;
    }

    @Override
    protected ArrayList<ArrayList<String>> doInBackground(String... myurl) {

        // Request url
        URL url;
        BufferedReader br;
        StringBuilder sb;

        // Each appendQueryParameter percent-encodes its name and value, so a first name "Ann Lee"
        // becomes "firstname=Ann%20Lee", and pairs keep this order joined by "&".
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("email", id)
                .appendQueryParameter("password", pass)
                .appendQueryParameter("firstname", first)
                .appendQueryParameter("lastname", last)
                .appendQueryParameter("phone", phone)
                .appendQueryParameter("birth", birth)
                .appendQueryParameter("market", market);


        try {
            // create connection
            url = new URL(myurl[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // The builder has no scheme or path, so the encoded query is the whole form body, e.g.
            // "email=...&password=...&...&market=...".
            String query = builder.build().getEncodedQuery();

            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            // Output must be enabled before connect and getOutputStream, since request settings
            // can no longer change once the connection is open.
            urlConnection.setDoOutput(true);
            urlConnection.connect();
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            // writeBytes keeps only the low byte of each char, which loses nothing here because
            // the encoded query is plain ASCII.
            wr.writeBytes(query);
            wr.flush();
            // The body is closed before the status is read, so the request is complete when the
            // server answers.
            wr.close();

            //Get response code
            int statuscode = urlConnection.getResponseCode();

            // Only status 200 is parsed. Any other code logs the first line of the error body, if it
            // has one, and returns an empty list.
            if (statuscode == HttpURLConnection.HTTP_OK) {
                //Get Response string input stream
                br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                sb = new StringBuilder();
                String line = br.readLine();
                while (line != null) {
                    sb.append(line);
                    line = br.readLine();
                }
                br.close();
                String hasil = sb.toString();

                // json to arraylist
                JSONObject jsan = new JSONObject(hasil);
                Log.d(TAG, "doInBackground recommend: Jsan = " + jsan);
                JSONObject array_rows;
                // Every row must have both "response" and "Message"; if one is missing, getString
                // throws, and because urlss is filled only after the loop, the caller gets an
                // empty list.
                for (int i = 1; i <= jsan.length(); i++) {
                    array_rows = jsan.getJSONObject(String.valueOf(i));
                    Log.d(TAG, "doInBackground recommend list: layer = " + i + "response = " + array_rows.getString("response"));
                    tempt.add(array_rows.getString("response"));
                    Log.d(TAG, "doInBackground recommend list: layer = " + i + "response = " + array_rows.getString("Message"));
                    tempt1.add(array_rows.getString("Message"));
                }
                // Index 0 holds responses and index 1 holds messages, and the same position in
                // both lists comes from the same row.
                urlss.add(tempt);
                urlss.add(tempt1);

                Log.d(TAG, "doInBackground: RecommendList urlss = " + urlss);
            }else if (urlConnection.getErrorStream() != null) {
                // Only the first line of the error body is read and logged.
                br = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                Log.d(TAG, "doInBackground: status = error CODE = "+br.readLine());
            }
            // Reached only when no exception was thrown; on failure the connection is left to the
            // catch blocks.
            urlConnection.disconnect();

        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return urlss;
    }
}
