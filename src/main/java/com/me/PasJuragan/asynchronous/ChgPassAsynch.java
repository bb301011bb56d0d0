/*
 * Sends pass and password values as a form-encoded POST to the URL given as the first execute()
 * argument, on AsyncTask's background thread. It then turns the JSON reply into three parallel
 * string lists. doInBackground builds and writes the body, reads the reply only on status 200, and
 * copies each numbered row's "response", "Message" and "md5" strings in that order. A non-200
 * reply, or a caught URL, protocol, IO or JSON exception, returns the outer list empty, so callers
 * should test its size before reading indices 0 to 2.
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

public class ChgPassAsynch extends AsyncTask<String,Void,ArrayList<ArrayList<String>>> {

    String pass;
    String password;
    /**
     * Filled last with three lists: index 0 holds the "response" values, 1 the "Message" values
     * and 2 the "md5" values, each list with one entry per row in row order.
     */
    ArrayList<ArrayList<String>> urlss = new ArrayList<>();
    ArrayList tempt = new ArrayList<>();
    ArrayList tempt1 = new ArrayList<>();
    ArrayList tempt2 = new ArrayList<>();

    private Context context;
    public ChgPassAsynch(Context applicationContext, String pass, String password) {
        this.context =applicationContext;
        this.pass = pass;
        this.password = password;

    }

    @Override
    protected ArrayList<ArrayList<String>> doInBackground(String... myurl) {


        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("pass", pass)
                .appendQueryParameter("password", password);
        HttpURLConnection urlConnection;
        try {
            // execute() must be given at least one URL string. With none, myurl[0] throws an
            // exception that no catch clause here handles.
            URL url = new URL(myurl[0]);

            urlConnection = (HttpURLConnection) url.openConnection();
            String query = builder.build().getEncodedQuery();
            // The method and the output flag must be set before connect(); setting the method
            // afterwards throws ProtocolException.
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.connect();
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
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
                Log.d(TAG, "doInBackground recommend: Jsan rows = "+ jsan.length());
                // rows are keyed "1", "2", ... in the response object
                for(int i = 1; i<=jsan.length();i++){
                    // A reply whose length() is 3 reads keys "1" to "3". A numbering gap, a
                    // non-object value, or a missing "response", "Message" or "md5" field throws
                    // JSONException.
                    JSONObject array_rows = jsan.getJSONObject(String.valueOf(i));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"response = "+array_rows.getString("response"));
                    tempt.add(array_rows.getString("response"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"response = "+array_rows.getString("Message"));
                    tempt1.add(array_rows.getString("Message"));
                    tempt2.add(array_rows.getString("md5"));
                }
                urlss.add(tempt);
                urlss.add(tempt1);
                urlss.add(tempt2);

                // Only the first two lists are logged; the "md5" values go into the result without
                // being logged.
                Log.d(TAG, "doInBackground: RecommendList urlss = "+ tempt + ", " + tempt1);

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
