/*
 * Posts a store registration as a URL-encoded form on a background thread and splits the JSON
 * reply into five parallel lists. The constructor values become query parameters, which
 * doInBackground writes as the request body. On status 200 it walks keys "1" to "n" and collects
 * "response", "Message", "storename", "paytype" and "welctext" from each row. These go into urlss
 * in that order. urlss stays empty for any other status or when an exception is caught before the
 * lists are added.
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

public class StoreSignUpAsycn extends AsyncTask<String, Void, ArrayList<ArrayList<String>>> {

    private Context context;
    ArrayList<ArrayList<String>> urlss = new ArrayList<>();
    ArrayList tempt = new ArrayList<>();
    ArrayList tempt1 = new ArrayList<>();
    ArrayList tempt2 = new ArrayList<>();
    ArrayList tempt3 = new ArrayList<>();
    ArrayList tempt4 = new ArrayList<>();
    String id;
    String pass;
    String storename;
    String payment_in;
    String phone;
    String welctext;
    String market;


    /**
     * Callers must pass arguments in this order (id, pass, phone, storename, market, payment_in,
     * welctext), which differs from the order of the fields and of the request parameters.
     */
    public StoreSignUpAsycn(Context applicationContext,String id,String pass,String phone,String storename,String market,String payment_in,String welctext){
        this.context = applicationContext;
        this.id = id;
        this.pass = pass;
        this.storename = storename;
        this.payment_in = payment_in;
        this.phone = phone;
        this.welctext = welctext;
        this.market = market;
    }

    @Override
    protected ArrayList<ArrayList<String>> doInBackground(String... myurl) {

        // Request url
        URL url;
        BufferedReader br;
        StringBuilder sb;
        int statuscode;

        // Pairs are percent-encoded and joined with "&" in this order; the password key here is
        // "pass", and the payment value is sent as "payment_in".
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("email", id)
                .appendQueryParameter("pass", pass)
                .appendQueryParameter("storename", storename)
                .appendQueryParameter("payment_in", payment_in)
                .appendQueryParameter("phone", phone)
                .appendQueryParameter("welctext", welctext)
                .appendQueryParameter("market", market);


        try {
            // create connection
            url = new URL(myurl[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // With no scheme or path set, the built Uri is only the query, so this string is the
            // entire POST body.
            String query = builder.build().getEncodedQuery();

            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            // setDoOutput has to be set before connect and getOutputStream, or the request body
            // cannot be written.
            urlConnection.setDoOutput(true);
            urlConnection.connect();
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            // writeBytes drops the high byte of each char, which is harmless because
            // percent-encoding leaves only ASCII.
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            //Get response code
            statuscode = urlConnection.getResponseCode();

            // Only status 200 is parsed. Other codes log the first error line, if there is an error
            // body, and return an empty list.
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
                // A reply
                // {"1":{"response":"r","Message":"m","storename":"s","paytype":"p","welctext":"w"}}
                // gives [[r],[m],[s],[p],[w]]. If any of the five keys is missing in a row,
                // getString throws before urlss is filled, so the result is empty.
                for (int i = 1; i <= jsan.length(); i++) {
                    array_rows = jsan.getJSONObject(String.valueOf(i));
                    Log.d(TAG, "doInBackground recommend list: layer = " + i + "response = " + array_rows.getString("response"));
                    tempt.add(array_rows.getString("response"));
                    Log.d(TAG, "doInBackground recommend list: layer = " + i + "message = " + array_rows.getString("Message"));
                    tempt1.add(array_rows.getString("Message"));
                    Log.d(TAG, "doInBackground recommend list: layer = " + i + "message = " + array_rows.getString("storename"));
                    tempt2.add(array_rows.getString("storename"));
                    Log.d(TAG, "doInBackground recommend list: layer = " + i + "message = " + array_rows.getString("paytype"));
                    tempt3.add(array_rows.getString("paytype"));
                    Log.d(TAG, "doInBackground recommend list: layer = " + i + "message = " + array_rows.getString("welctext"));
                    tempt4.add(array_rows.getString("welctext"));
                }

                // Indexes are fixed: 0 response, 1 Message, 2 storename, 3 paytype, 4 welctext,
                // and each list keeps the row order of the keys "1" to "n".
                urlss.add(tempt);
                urlss.add(tempt1);
                urlss.add(tempt2);
                urlss.add(tempt3);
                urlss.add(tempt4);

                Log.d(TAG, "doInBackground: RecommendList urlss = " + urlss);
            }else if (urlConnection.getErrorStream() != null) {
                // Logs only the first line of the error body; nothing is added to urlss on this
                // path.
                br = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                Log.d(TAG, "doInBackground: status = error CODE = "+br.readLine());
            }
            // Skipped when an exception is thrown earlier in the try block.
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
