/*
 * Downloads a JSON document with an HTTP GET on a background thread and turns it into five
 * parallel string columns. doInBackground parses rows keyed "1" to "n" and collects each row's
 * "img", "judul", "harga", "diskon" and "info" values. onPostExecute then passes those columns,
 * with the adapter and model list from the constructor, to a new ListHandlerPromo and calls start
 * on it. Network and JSON errors are only printed, so in that case the handler gets an empty list.
 */
package com.me.PasJuragan.asynchronous;

import static android.content.ContentValues.TAG;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.me.PasJuragan.Adapter.BarangPromoAdapter;
import com.me.PasJuragan.Model.BarangPromoModel;
import com.me.PasJuragan.handler.ListHandlerPromo;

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

public class ListAsynchPromo extends AsyncTask<String, Void, ArrayList<ArrayList<String>>> {
    ListHandlerPromo mLa;
    ProgressDialog pd;
    /**
     * Columns are stored in the fixed order img, judul, harga, diskon, info, and entry j of each
     * column comes from JSON row "j+1".
     */
    ArrayList<ArrayList<String>> urlss = new ArrayList<>();
    ArrayList tempt = new ArrayList();
    ArrayList tempt1 = new ArrayList();
    ArrayList tempt2 = new ArrayList();
    ArrayList tempt3 = new ArrayList();
    ArrayList tempt4 = new ArrayList();
    List<BarangPromoModel> model;
    BarangPromoAdapter adapt;

    public ListAsynchPromo(BarangPromoAdapter adapt, List<BarangPromoModel> model) {
        this.adapt = adapt;
        this.model = model;
    }

    @Override
    protected void onPostExecute(ArrayList<ArrayList<String>> urlss) {
        Log.d(TAG, "onPostExecute: starting");
        ListHandlerPromo mLa = new ListHandlerPromo(this.adapt, this.model, urlss);
        Log.d(TAG, "///onPostExecute: Starting " + "mLa");
        mLa.start();
    }

    /**
     * Only the first argument is used, as the address.
     */
    protected ArrayList doInBackground(String... myurl) {
        try {
            URL url = new URL(myurl[0]);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.connect();
            // The status is not checked here; for an error status getInputStream throws
            // IOException, which ends the run with an empty result.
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
            // Keys must run from "1" without gaps. For {"1":…,"2":…} the length is 2 and i visits
            // 1 and 2, but keys "0" and "1" would make the lookup of "2" throw.
            for (int i = 1; i <= jsan.length(); i++) {
                JSONObject array_rows = jsan.getJSONObject(String.valueOf(i));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+ "img = "+array_rows.getString("img"));
                tempt.add(array_rows.getString("img"));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+ "judul = "+array_rows.getString("judul"));
                tempt1.add(array_rows.getString("judul"));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+ "harga = "+array_rows.getString("harga"));
                tempt2.add(array_rows.getString("harga"));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+ "diskon = "+array_rows.getString("diskon"));
                tempt3.add(array_rows.getString("diskon"));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+ "info = "+array_rows.getString("info"));
                tempt4.add(array_rows.getString("info"));
            }
            // Columns are attached only after all rows have parsed, so any failure inside the loop
            // leaves urlss empty rather than partly filled.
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
        return urlss;
    }
}
