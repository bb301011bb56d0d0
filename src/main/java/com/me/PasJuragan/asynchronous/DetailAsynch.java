/*
 * Fetches a JSON object by GET from the first URL given to execute. On the worker thread it
 * collects the "img", "judul", "harga", "diskon" and "info" fields of rows "1", "2", ... into five
 * parallel lists. Back on the UI thread, onPostExecute starts an ImageAdapsDetail task for img
 * with the first row's img value. The other columns are returned but not read in this class. Any
 * failure is printed and leaves the result empty.
 */
package com.me.PasJuragan.asynchronous;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.me.PasJuragan.asynchronous.image.ImageAdapsDetail;
import com.me.PasJuragan.handler.ListHandlerPromo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class DetailAsynch extends AsyncTask<String, Void, ArrayList<ArrayList<String>>> {
    /**
     * Column order in the result: 0 img, 1 judul, 2 harga, 3 diskon, 4 info.
     */
    ArrayList<ArrayList<String>> urlss=new ArrayList<ArrayList<String>>();
    ArrayList tempt = new ArrayList(), tempt1 = new ArrayList(), tempt2 = new ArrayList(), tempt3 = new ArrayList(),tempt4 = new ArrayList();
    //PROGRESS TOAST
    ProgressDialog pd;

    /**
     * The view is held from construction until onPostExecute, where it is handed to the image
     * task.
     */
    ImageView img;
    //HANDLER
    ListHandlerPromo mLa;

    public DetailAsynch(ImageView img) {
        this.img = img;
    }

    @Override
    protected ArrayList doInBackground(String... urls) {
        try {
            URL url = new URL(urls[0]);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.connect();
            // The status is fetched but not compared. For 400 and above, getInputStream throws
            // IOException, which ends the task with an empty list.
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
                // Rows must use consecutive keys starting at "1". A gap, or a row missing any of
                // the five fields, throws JSONException before anything is added to urlss.
                for (int i = 1; i <= jsan.length(); i++) {
                    JSONObject array_rows = jsan.getJSONObject(String.valueOf(i));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"img = "+array_rows.getString("img"));
                    tempt.add(array_rows.getString("img"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"judul = "+array_rows.getString("judul"));
                    tempt1.add(array_rows.getString("judul"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"harga = "+array_rows.getString("harga"));
                    tempt2.add(array_rows.getString("harga"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"diskon = "+array_rows.getString("diskon"));
                    tempt3.add(array_rows.getString("diskon"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"info = "+array_rows.getString("info"));
                    tempt4.add(array_rows.getString("info"));

                }
                // The lists are added only after every row parsed, so the result holds either all
                // five columns or none.
                urlss.add(tempt);
                urlss.add(tempt1);
                urlss.add(tempt2);
                urlss.add(tempt3);
                urlss.add(tempt4);

                Log.d(TAG, "doInBackground: RecommendList urlss = " + urlss);

        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns an empty list, never null, on failure; onPostExecute checks for that case.
        return urlss;
    }

    @Override
    protected void onPostExecute(ArrayList<ArrayList<String>> urlss) {
        Log.d(TAG, "onPostExecute: starting");
        // nothing to show when the request failed or returned no rows
        if (urlss.isEmpty() || urlss.get(0).isEmpty()) {
            return;
        }
        //Image addapter
        ImageAdapsDetail iad=new ImageAdapsDetail(img);
        // Only row 1's image is loaded. If rows "1" and "2" both arrive, the img value of "1" is
        // passed and the one from "2" is ignored.
        iad.execute(urlss.get(0).get(0));
        Log.d(TAG, "///onPostExecute: Image ditail executing");
    }
}
