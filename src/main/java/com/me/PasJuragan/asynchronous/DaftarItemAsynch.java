/*
 * Sends twelve item fields as a URL-encoded POST form to the first URL passed to execute, on the
 * AsyncTask worker thread. A 200 reply is read as one JSON object whose keys "1", "2", ... each
 * hold "response", "Message" and "comment". These values are gathered column by column into three
 * parallel lists, which are returned together. Only doInBackground is overridden, so nothing in
 * this class acts on the result on the UI thread. Any URL, network or JSON failure is printed, and
 * the task then returns an empty list.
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

public class DaftarItemAsynch extends AsyncTask<String, Void, ArrayList<ArrayList<String>>> {
    private Context context;
    //STRING
    String id,pass,Iname,Ikategori,Idesk,Iprice,IDprice,Imqty,Istock,Ipweight,Ireqship,Ipcond;

    /**
     * Result container: index 0 holds the response values, 1 the Message values and 2 the comment
     * values. It stays empty unless a 200 reply is parsed to the end.
     */
    ArrayList<ArrayList<String>> urlss=new ArrayList<ArrayList<String>>();

    /**
     * These three lists are filled in step, so position i in each of them belongs to JSON row i+1.
     */
    ArrayList tempt = new ArrayList();
    ArrayList tempt1 = new ArrayList();
    ArrayList tempt2 = new ArrayList();

    public DaftarItemAsynch(Context applicationContext, String id, String pass, String Iname, String Ikategori, String Idesk, String Iprice, String IDprice, String Imqty, String Istock, String Ipweight, String Ireqship, String Ipcond) {
        this.context = applicationContext;
        this.id = id;
        this.pass = pass;
        this.Iname = Iname;
        this.Ikategori = Ikategori;
        this.Idesk = Idesk;
        this.Iprice = Iprice;
        this.IDprice = IDprice;
        this.Imqty = Imqty;
        this.Istock = Istock;
        this.Ipweight = Ipweight;
        this.Ireqship = Ireqship;
        this.Ipcond = Ipcond;
    }

    @Override
    protected ArrayList<ArrayList<String>> doInBackground(String... myurl) {
        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("email", id)
                .appendQueryParameter("pass",pass)
                .appendQueryParameter("pname",Iname)
                .appendQueryParameter("pcat",Ikategori)
                .appendQueryParameter("pdesc",Idesk)
                .appendQueryParameter("price",Iprice)
                .appendQueryParameter("dprice",IDprice)
                .appendQueryParameter("mqty",Imqty)
                .appendQueryParameter("stock",Istock)
                .appendQueryParameter("pweight",Ipweight)
                .appendQueryParameter("reqship",Ireqship)
                .appendQueryParameter("pcond",Ipcond);

        HttpURLConnection urlConnection;
        URL url = null;
        try {
            // execute must be given at least one URL. Called with none, urls[0] throws
            // ArrayIndexOutOfBoundsException, which none of the catches below handle.
            url = new URL(myurl[0]);
        urlConnection = (HttpURLConnection) url.openConnection();
            // getEncodedQuery returns the joined pairs with no leading '?', which is the body
            // format a form POST expects.
            String query = builder.build().getEncodedQuery();
        urlConnection.setRequestMethod("POST");
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.connect();
        DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            // writeBytes keeps only the low byte of each char. The encoded query is plain ASCII,
            // so nothing is lost.
            wr.writeBytes(query);
        wr.flush();
        wr.close();
        // This call blocks until the server answers. Only status 200 is parsed; any other status
        // leaves the result empty.
        int resp = urlConnection.getResponseCode();
        if(resp==HttpURLConnection.HTTP_OK) {

            BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line=br .readLine();
            while (line!= null) {
                sb.append(line);
                line =br .readLine();
            }
            br.close();
            String hasil = sb.toString();
            // Lines are joined without separators, so the body must form a single JSON object. An
            // array or plain text throws JSONException.
            JSONObject jsan=new JSONObject(hasil);
            Log.d(TAG, "doInBackground recommend: Jsan = "+ jsan);
            // Rows are looked up as "1" up to jsan.length(). With keys "1" and "3", the length is
            // 2 and getJSONObject("2") throws. Because the lists are added only after the loop,
            // the task then returns an empty list. A row missing any of the three fields fails the
            // same way.
            for (int i = 1; i <= jsan.length(); i++) {
                JSONObject array_rows = jsan.getJSONObject(String.valueOf(i));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+"response = "+array_rows.getString("response"));
                tempt.add(array_rows.getString("response"));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+"message = "+array_rows.getString("Message"));
                tempt1.add(array_rows.getString("Message"));
                Log.d(TAG, "doInBackground recommend list: layer = "+i+"comment = "+array_rows.getString("comment"));
                tempt2.add(array_rows.getString("comment"));

            }
            // The order of these adds fixes the column indexes that readers of the result rely on.
            urlss.add(tempt);
            urlss.add(tempt1);
            urlss.add(tempt2);

            Log.d(TAG, "doInBackground: RecommendList urlss = " + urlss);
        }else if (urlConnection.getErrorStream() != null) {
            // On a non-200 status with an error body only its first line is logged, and nothing is
            // added to the result.
            BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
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
        // On every failure path urlss is still empty here, so callers see an empty list rather
        // than null.
        return urlss;
    }
}
