/*
 * Sends a pass value and an email value as a form-encoded POST to the URL given as the first
 * execute() argument, on AsyncTask's background thread. It then parses the JSON reply into three
 * parallel string lists. The constructor only stores the two values. doInBackground builds the
 * body, writes it, reads the whole reply on status 200 and copies each numbered row's "response",
 * "Message" and "email" strings. A non-200 status, or a caught URL, protocol, IO or JSON
 * exception, leaves the returned outer list empty, so callers must check its size before reading
 * indices 0 to 2.
 */
package com.me.PasJuragan.asynchronous;

import static android.content.ContentValues.TAG;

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

public class ChgEmailAsynch extends AsyncTask<String,Void,ArrayList<ArrayList<String>>> {

    String pass;
    String email;
    /**
     * On success this holds exactly three lists: index 0 holds the "response" values, 1 the
     * "Message" values and 2 the "email" values. Each list has one entry per row, and entry k of
     * every list comes from row k+1.
     */
    ArrayList<ArrayList<String>> urlss = new ArrayList<>();
    ArrayList tempt = new ArrayList<>();
    ArrayList tempt1 = new ArrayList<>();
    ArrayList tempt2 = new ArrayList<>();

    private Context context;
    public ChgEmailAsynch(Context applicationContext, String pass, String email) {
        this.context =applicationContext;
        this.pass = pass;
        this.email = email;

    }

    @Override
    protected ArrayList<ArrayList<String>> doInBackground(String... myurl) {


        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("pass", pass)
                .appendQueryParameter("email", email);
        HttpURLConnection urlConnection;
        try {
            URL url = new URL(myurl[0]);

            urlConnection = (HttpURLConnection) url.openConnection();
            String query = builder.build().getEncodedQuery();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.connect();
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            // writeBytes sends only the low byte of each char, which loses nothing here because
            // the encoded query is ASCII.
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {

                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                StringBuilder sb = new StringBuilder();
                String line = br.readLine();
                while (line != null) {
                    sb.append(line);
                    line = br.readLine();
                }
                br.close();

                String hasil =  sb.toString();
                JSONObject jsan = new JSONObject(hasil);
                Log.d(TAG, "doInBackground recommend: Jsan = "+ jsan);
                // rows are keyed "1", "2", ... in the response object
                for(int i = 1; i<=jsan.length();i++){
                    // For a reply whose length() is 2, keys "1" and "2" are read. A gap in the
                    // numbering, or a row lacking one of the three fields, throws JSONException.
                    JSONObject array_rows = jsan.getJSONObject(String.valueOf(i));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"response = "+array_rows.getString("response"));
                    tempt.add(array_rows.getString("response"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"message = "+array_rows.getString("Message"));
                    tempt1.add(array_rows.getString("Message"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"email = "+array_rows.getString("email"));
                    tempt2.add(array_rows.getString("email"));
                }
                // These lists are added only after every row has parsed, so a JSONException midway
                // leaves urlss empty rather than partly filled.
                urlss.add(tempt);
                urlss.add(tempt1);
                urlss.add(tempt2);

                Log.d(TAG, "doInBackground: RecommendList urlss = "+ urlss);

            } else if (urlConnection.getErrorStream() != null) {

                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                Log.d(TAG, "doInBackground: status = error CODE = "+br.readLine());
            }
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
