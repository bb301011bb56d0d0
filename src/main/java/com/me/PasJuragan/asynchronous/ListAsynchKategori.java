/*
 * Loads category rows by GET from the first URL passed to execute. On the worker thread it gathers
 * each row's "img", "name" and "info" into three parallel lists. Rows are expected under
 * consecutive keys "1", "2", ... of one JSON object. On the UI thread, onPostExecute hands the
 * lists, the adapter and the model list to a new ListHandlerKategori and starts it, but only when
 * menu is 1. Failures are printed and yield an empty list, which is still passed on.
 */
package com.me.PasJuragan.asynchronous;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.me.PasJuragan.Adapter.KategoriAdapter;
import com.me.PasJuragan.Model.KategoriModel;
import com.me.PasJuragan.handler.ListHandlerKategori;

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

import static android.content.ContentValues.TAG;

public class ListAsynchKategori extends AsyncTask<String, Void, ArrayList<ArrayList<String>>> {
    /**
     * Column order in the result: 0 img, 1 name, 2 info.
     */
    ArrayList<ArrayList<String>> urlss=new ArrayList<ArrayList<String>>();
    ArrayList tempt = new ArrayList(), tempt1 = new ArrayList(), tempt2 = new ArrayList();
    //PROGRESS TOAST
    ProgressDialog pd;
    //ADAPTER
    KategoriAdapter adapt;
    /**
     * Passed through unchanged to the handler together with adapt.
     */
    List<KategoriModel> model;
    /**
     * Only the value 1 makes onPostExecute use the result; any other value discards it.
     */
    int menu;
    //HANDLER
    ListHandlerKategori mLa;

    public ListAsynchKategori(KategoriAdapter adapt, List<KategoriModel> model, int menu) {
        this.adapt = adapt;
        this.model = model;
        this.menu = menu;
    }

    @Override
    protected ArrayList doInBackground(String... urls) {
        try {
            URL url = new URL(urls[0]);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.connect();
            // The status is not checked. For 400 and above, getInputStream throws IOException, and
            // the task returns an empty list.
            con.getResponseCode();
                BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line=br .readLine();
                while (line!= null) {
                    sb.append(line);
                    line =br .readLine();
                }
                br.close();
                con.disconnect();
                String hasil = sb.toString();
                JSONObject jsan=new JSONObject(hasil);
                Log.d(TAG, "doInBackground recommend: Jsan = "+ jsan);
                // A gap in the keys, or a row missing img, name or info, throws JSONException
                // before urlss is filled. The log labels "judul" and "harga" print the name and
                // info values.
                for (int i = 1; i <= jsan.length(); i++) {
                    JSONObject array_rows = jsan.getJSONObject(String.valueOf(i));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"img = "+array_rows.getString("img"));
                    tempt.add(array_rows.getString("img"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"judul = "+array_rows.getString("name"));
                    tempt1.add(array_rows.getString("name"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"harga = "+array_rows.getString("info"));
                    tempt2.add(array_rows.getString("info"));

                }
                // The columns are added only after every row parsed, so the result holds either
                // all three lists or none.
                urlss.add(tempt);
                urlss.add(tempt1);
                urlss.add(tempt2);

                Log.d(TAG, "doInBackground: RecommendList urlss = " + urlss);
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is an empty list, never null, after any failure.
        return urlss;
    }

    @Override
    protected void onPostExecute(ArrayList<ArrayList<String>> urlss) {
        if(menu==1) {
            Log.d(TAG, "onPostExecute: starting");
            // There is no emptiness check here, so after a failed request the handler is still
            // built and started with an empty list.
            ListHandlerKategori mLa = new ListHandlerKategori(adapt, model, urlss);
            Log.d(TAG, "///onPostExecute: Starting mLa");
            mLa.start();
        }
    }
}
