/*
 * Retrieves recommendation data as JSON over HTTP GET off the UI thread and reshapes it column by
 * column for ListHandlerRecomend. doInBackground reads the whole response from the first URL
 * argument, looks up rows "1" through the member count, and appends each row's "img", "judul",
 * "harga", "diskon" and "info" to its own list. onPostExecute hands the adapter, the model list
 * and the columns to a new handler and calls start. Exceptions are printed, not rethrown, so the
 * handler sees an empty list on failure.
 */
package com.me.PasJuragan.asynchronous;

import static android.content.ContentValues.TAG;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.me.PasJuragan.Adapter.BarangRekomenAdapter;
import com.me.PasJuragan.Model.BarangRekomenModel;
import com.me.PasJuragan.handler.ListHandlerRecomend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListAsynchRecomend extends AsyncTask<String, Void, ArrayList<ArrayList<String>>> {
    ListHandlerRecomend mLa;
    ProgressDialog pd;
    /**
     * Five column lists in the order img, judul, harga, diskon, info. With two rows, urlss.get(2)
     * holds the "harga" of row "1" and then of row "2".
     */
    ArrayList<ArrayList<String>> urlss = new ArrayList<>();
    ArrayList tempt = new ArrayList();
    ArrayList tempt1 = new ArrayList();
    ArrayList tempt2 = new ArrayList();
    ArrayList tempt3 = new ArrayList();
    ArrayList tempt4 = new ArrayList();
    List<BarangRekomenModel> model;
    BarangRekomenAdapter adapt;

    /**
     * The adapter and model list are only stored here and forwarded untouched to the handler.
     */
    public ListAsynchRecomend(BarangRekomenAdapter adapt, List<BarangRekomenModel> model) {
        this.adapt = adapt;
        this.model = model;
    }

    @Override
    protected void onPostExecute(ArrayList<ArrayList<String>> urlss) {
        Log.d(TAG, "onPostExecute: starting");
        ListHandlerRecomend mLa = new ListHandlerRecomend(this.adapt, this.model, urlss);
        Log.d(TAG, "///onPostExecute: Starting " + "mLa");
        mLa.start();
    }

    protected ArrayList doInBackground(String... myurl) {
        try {
            Log.d(TAG, "doInBackground: List asynch recommend running");
            URL url = new URL(myurl[0]);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.connect();
            // Not checked; error statuses surface as IOException from getInputStream.
            con.getResponseCode();
            BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line=br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            con.disconnect();
            String hasil = sb.toString();
            JSONObject jsan = new JSONObject(hasil);
            Log.d(TAG, "doInBackground recommend: Jsan = "+jsan);
            // Row keys must be consecutive from "1". A length of 3 means "1", "2" and "3" are
            // looked up, and any absent key or field throws JSONException.
            for (int i = 1; i <= jsan.length(); i++) {
                JSONObject array_row = jsan.getJSONObject(String.valueOf(i));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+ "img = "+array_row.getString("img"));
                tempt.add(array_row.getString("img"));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+ "judul = "+array_row.getString("judul"));
                tempt1.add(array_row.getString("judul"));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+ "harga = "+array_row.getString("harga"));
                tempt2.add(array_row.getString("harga"));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+ "diskon = "+array_row.getString("diskon"));
                tempt3.add(array_row.getString("diskon"));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+ "info = "+array_row.getString("info"));
                tempt4.add(array_row.getString("info"));
            }
            // Added after the loop, so a parse failure returns no columns instead of short ones.
            urlss.add(tempt);
            urlss.add(tempt1);
            urlss.add(tempt2);
            urlss.add(tempt3);
            urlss.add(tempt4);
            Log.d(TAG, "doInBackground: RecommendList urlss = "+urlss);
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same list is returned on every path: five filled columns on success, otherwise
        // empty.
        return urlss;
    }
}
