/*
 * Fetches rows as JSON with an HTTP GET on a background thread and hands them on in column form.
 * doInBackground reads the first URL argument, treats the members "1" to "n" as rows, and gathers
 * "img", "judul", "harga", "diskon" and "info" into five column lists. onPostExecute builds a
 * ListHandlerPromoDetail from the detail adapter, the model list and those columns, then calls
 * start. Failures are printed and leave the column list empty.
 */
package com.me.PasJuragan.asynchronous;

import static android.content.ContentValues.TAG;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.me.PasJuragan.Adapter.BarangPromoDetailAdapter;
import com.me.PasJuragan.Model.BarangPromoModel;
import com.me.PasJuragan.handler.ListHandlerPromo;
import com.me.PasJuragan.handler.ListHandlerPromoDetail;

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

public class ListAsynchPromoDetail extends AsyncTask<String, Void, ArrayList<ArrayList<String>>> {
    ListHandlerPromo mLa;
    ProgressDialog pd;
    /**
     * Holds the five columns after a full parse; index j in any column is JSON row "j+1", so the
     * columns stay the same length.
     */
    ArrayList<ArrayList<String>> urlss = new ArrayList<>();
    ArrayList tempt = new ArrayList();
    ArrayList tempt1 = new ArrayList();
    ArrayList tempt2 = new ArrayList();
    ArrayList tempt3 = new ArrayList();
    ArrayList tempt4 = new ArrayList();
    List<BarangPromoModel> model;
    BarangPromoDetailAdapter adapt;

    public ListAsynchPromoDetail(BarangPromoDetailAdapter adapt, List<BarangPromoModel> model) {
        this.adapt = adapt;
        this.model = model;
    }

    /**
     * Runs on the UI thread once doInBackground returns, and passes the list on even when the
     * download or parse failed and the list is empty.
     */
    @Override
    protected void onPostExecute(ArrayList<ArrayList<String>> urlss) {
        Log.d(TAG, "onPostExecute: starting");
        ListHandlerPromoDetail mLa = new ListHandlerPromoDetail(this.adapt, this.model, urlss);
        Log.d(TAG, "///onPostExecute: Starting " + "mLa");
        mLa.start();
    }

    protected ArrayList doInBackground(String... myurl) {
        try {
            URL url = new URL(myurl[0]);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.connect();
            // The return value is ignored; a status of 400 or above makes getInputStream throw
            // IOException, which is caught below.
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
            // jsan.length() counts members, so the loop assumes keys "1" to "n" with none missing.
            // A gap, or a row lacking one of the five keys, throws JSONException and discards the
            // whole result.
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
            // Only reached when every row has parsed, which keeps urlss either empty or complete.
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
