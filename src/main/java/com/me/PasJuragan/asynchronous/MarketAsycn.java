/*
 * Fetches a JSON object with an HTTP GET on a background thread and fills a spinner with the
 * "name" of each entry. doInBackground reads the whole body, walks the keys "1" to "n", and
 * appends each name to the field tempt1 after a leading blank item. onPostExecute then runs on the
 * UI thread, wraps tempt1 in an ArrayAdapter and sets it on the spinner. A network or JSON failure
 * is only printed, and the spinner still gets whatever tempt1 held by then.
 */
package com.me.PasJuragan.asynchronous;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class MarketAsycn extends AsyncTask<String, Void, ArrayList<ArrayList<String>>> {

    private Context context;
    ArrayAdapter<String> adapter;
    ArrayList<ArrayList<String>> urlss = new ArrayList<>();
    ArrayList tempt = new ArrayList<>();
    ArrayList tempt1 = new ArrayList<>();
    ArrayList tempt2 = new ArrayList<>();
    /**
     * Touched only in onPostExecute, which AsyncTask runs on the UI thread, so the view is never
     * used from the worker thread.
     */
    Spinner spinner;


    public MarketAsycn(Context applicationContext,Spinner spinner){
        this.context = applicationContext;
        this.spinner = spinner;
    }

    @Override
    protected ArrayList<ArrayList<String>> doInBackground(String... myurl) {

        // Request url
        URL url;
        HttpURLConnection con;
        InputStream is;
        BufferedReader br;

        try {
            // create connection
            url = new URL(myurl[0]);
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.connect();

            //Get response code
            con.getResponseCode();

            //Get Response string input stream
            is = con.getInputStream();
            br = new BufferedReader (new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            // Lines are joined without separators, which is harmless for JSON because line breaks
            // between tokens are only whitespace.
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }
            br.close();
            con.disconnect();
            String hasil = sb.toString();

            // json to arraylist
            JSONObject jsan = new JSONObject(hasil);
            Log.d(TAG, "doInBackground recommend: Jsan = "+ jsan);

            // Position 0 of the spinner is a single space, so market names start at position 1.
            tempt1.add(" ");
            JSONObject array_rows;
            // Keys must run from "1" to length(); {"1":{...},"2":{...}} gives two names, but if
            // "2" is absent while length is 2, getJSONObject throws and the names added before it
            // stay in the list.
            for (int i = 1; i <= jsan.length(); i++) {
                array_rows = jsan.getJSONObject(String.valueOf(i));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+"nama = "+array_rows.getString("name"));
                tempt1.add(array_rows.getString("name"));
            }

            Log.d(TAG, "doInBackground: RecommendList urlss = "+ urlss);

        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempt1;
    }

    @Override
    protected void onPostExecute(ArrayList<ArrayList<String>> arrayLists) {
        super.onPostExecute(arrayLists);
            // Binds the field tempt1 filled in doInBackground; the spinner shows the list's
            // strings in order.
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, tempt1);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
    }
}
