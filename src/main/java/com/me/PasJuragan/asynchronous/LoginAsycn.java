/*
 * Sends an id and password as a form-encoded POST on a background thread and parses the JSON reply
 * into twelve parallel string columns. doInBackground writes the encoded query to the first URL
 * argument. Only on HTTP 200 does it read rows keyed "1" to "n", collecting "name", "md5",
 * "response", "phone", "last", "birth", "market", "stores", "strname", "strwlct", "strlogo" and
 * "img" in that column order. Other statuses log the first line of the error body when one is
 * present, and exceptions are printed. The class does not override onPostExecute, so it does
 * nothing further with the returned list.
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

public class LoginAsycn extends AsyncTask<String, Void, ArrayList<ArrayList<String>>> {
    /**
     * After a successful parse this holds twelve columns. Entry j of each column comes from JSON
     * row "j+1", so with one row every column has size 1.
     */
    ArrayList<ArrayList<String>> urlss = new ArrayList<>();
    ArrayList tempt = new ArrayList();
    ArrayList tempt1 = new ArrayList();
    ArrayList tempt2 = new ArrayList();
    ArrayList tempt3 = new ArrayList();
    ArrayList tempt4 = new ArrayList();
    ArrayList tempt5 = new ArrayList();
    ArrayList tempt6 = new ArrayList();
    ArrayList tempt7 = new ArrayList();
    ArrayList tempt8 = new ArrayList();
    ArrayList tempt9 = new ArrayList();
    ArrayList tempt10 = new ArrayList();
    ArrayList tempt11 = new ArrayList();
    String id, pass;
    private Context context;

    /**
     * The credentials are stored for doInBackground, which puts them into the request body.
     */
    public LoginAsycn(Context Conx, String id, String pass) {
        this.context = Conx;
        this.id = id;
        this.pass = pass;
    }

    protected ArrayList<ArrayList<String>> doInBackground(String... myurl) {
        // Uri.Builder percent-encodes both values, giving a query such as id=a%20b&password=…,
        // which is plain ASCII for writeBytes.
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("id", id)
                .appendQueryParameter("password", pass);
        try {
            URL url = new URL(myurl[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            String query = builder.build().getEncodedQuery();
            // the query carries the password, so only the id is printed
            System.out.println("REQUEST PARAMETERS ARE=id="+id);
            // The method and output flag must be set before connect. setRequestMethod after
            // connecting throws ProtocolException, and getOutputStream needs setDoOutput(true).
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.connect();
            DataOutputStream wr=new DataOutputStream(urlConnection.getOutputStream());

            wr.writeBytes(query);
            wr.flush();
            // Closing the stream completes the body before the status is requested below.
            wr.close();

            // Waits for the reply. Only 200 is parsed, so a 201, for example, yields an empty
            // list.
            int statuscode = urlConnection.getResponseCode();
            if (statuscode == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line=br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                String hasil = sb.toString();

                JSONObject jsan = new JSONObject(hasil);
                Log.d(TAG, "doInBackground recommend: Jsan rows = "+jsan.length());
                // Rows must be keyed from "1" up to the member count with none missing. A gap, or
                // a row without any of the twelve fields, throws JSONException; the result then
                // stays empty, because the columns are added only after the loop.
                for (int i = 1; i <= jsan.length(); i++) {
                    JSONObject array_rows = jsan.getJSONObject(String.valueOf(i));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "name = "+array_rows.getString("name"));
                    tempt.add(array_rows.getString("name"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "md5 read");
                    tempt1.add(array_rows.getString("md5"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "response = "+array_rows.getString("response"));
                    tempt2.add(array_rows.getString("response"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "phone read");
                    tempt3.add(array_rows.getString("phone"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "last = "+array_rows.getString("last"));
                    tempt4.add(array_rows.getString("last"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "birth read");
                    tempt5.add(array_rows.getString("birth"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "market = "+array_rows.getString("market"));
                    tempt6.add(array_rows.getString("market"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "stores = "+array_rows.getString("stores"));
                    tempt7.add(array_rows.getString("stores"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "strname = "+array_rows.getString("strname"));
                    tempt8.add(array_rows.getString("strname"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "strwlct = "+array_rows.getString("strwlct"));
                    tempt9.add(array_rows.getString("strwlct"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "strlogo = "+array_rows.getString("strlogo"));
                    tempt10.add(array_rows.getString("strlogo"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+ "img = "+array_rows.getString("img"));
                    tempt11.add(array_rows.getString("img"));
                }
                urlss.add(tempt);
                urlss.add(tempt1);
                urlss.add(tempt2);
                urlss.add(tempt3);
                urlss.add(tempt4);
                urlss.add(tempt5);
                urlss.add(tempt6);
                urlss.add(tempt7);
                urlss.add(tempt8);
                urlss.add(tempt9);
                urlss.add(tempt10);
                urlss.add(tempt11);
                Log.d(TAG, "doInBackground: RecommendList rows = "+tempt.size());
            }else if (urlConnection.getErrorStream() != null) {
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
        // The result is either twelve columns or an empty list, so callers must check its size
        // before indexing.
        return urlss;
    }
}
