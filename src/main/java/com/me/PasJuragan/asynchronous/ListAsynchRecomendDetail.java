/*
 * Fetches recommendation detail rows as JSON with an HTTP GET in the background and passes them,
 * split into columns, to ListHandlerRecomendDetail. doInBackground reads the body at the first URL
 * argument, walks the members "1" to "n", and appends the "img", "judul", "harga", "diskon" and
 * "info" of each row to five lists. onPostExecute builds the handler from the detail adapter, the
 * model list and that result, and calls start. Any caught exception is printed and the handler
 * receives an empty list.
 */
package com.me.PasJuragan.asynchronous;

import static android.content.ContentValues.TAG;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.me.PasJuragan.Adapter.BarangRekomenDetailAdapter;
import com.me.PasJuragan.Model.BarangRekomenModel;
import com.me.PasJuragan.handler.ListHandlerRecomend;
import com.me.PasJuragan.handler.ListHandlerRecomendDetail;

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

public class ListAsynchRecomendDetail extends AsyncTask<String, Void, ArrayList<ArrayList<String>>> {
    ListHandlerRecomend mLa;
    ProgressDialog pd;
    /**
     * Result container; AsyncTask runs an instance only once, so these column fields start empty
     * for that single run.
     */
    ArrayList<ArrayList<String>> urlss = new ArrayList<>();
    ArrayList tempt = new ArrayList();
    ArrayList tempt1 = new ArrayList();
    ArrayList tempt2 = new ArrayList();
    ArrayList tempt3 = new ArrayList();
    ArrayList tempt4 = new ArrayList();
    List<BarangRekomenModel> model;
    BarangRekomenDetailAdapter adapt;

    public ListAsynchRecomendDetail(BarangRekomenDetailAdapter adapt, List<BarangRekomenModel> model) {
        this.adapt = adapt;
        this.model = model;
    }

    /**
     * Invoked on the UI thread with the return value of doInBackground; the handler is created and
     * started even if that list is empty.
     */
    @Override
    protected void onPostExecute(ArrayList<ArrayList<String>> urlss) {
        Log.d(TAG, "onPostExecute: starting");
        ListHandlerRecomendDetail mLa = new ListHandlerRecomendDetail(this.adapt, this.model, urlss);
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
            // The code is fetched but not compared; for error statuses getInputStream throws
            // IOException and nothing is collected.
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
            // Assumes members named "1" to "n" with no gap. Keys "1" and "3", for example, give a
            // length of 2, so "2" is requested and JSONException ends the run.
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
            // Columns go in only after every row has succeeded, so index j always matches row
            // "j+1" and all five columns have equal length.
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
