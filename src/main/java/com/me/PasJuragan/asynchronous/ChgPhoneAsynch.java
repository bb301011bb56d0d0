/*
 * Sends a pass value and a phone value as a form-encoded POST to the URL given as the first
 * execute() argument, on AsyncTask's background thread. It then parses the JSON reply into three
 * parallel string lists. The constructor only stores the values. doInBackground writes the body,
 * reads the reply on status 200 and copies each numbered row's "response", "Message" and "phone"
 * strings. A non-200 status, or a caught URL, protocol, IO or JSON exception, returns the outer
 * list empty, so callers must check its size before reading indices 0 to 2.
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

public class ChgPhoneAsynch extends AsyncTask<String,Void,ArrayList<ArrayList<String>>> {

    String pass;
    String phone;
    /**
     * On success this holds three lists: index 0 holds the "response" values, 1 the "Message"
     * values and 2 the "phone" values. Entry k of each list comes from row k+1.
     */
    ArrayList<ArrayList<String>> urlss = new ArrayList<>();
    ArrayList tempt = new ArrayList<>();
    ArrayList tempt1 = new ArrayList<>();
    ArrayList tempt2 = new ArrayList<>();

    private Context context;
    public ChgPhoneAsynch(Context applicationContext, String pass, String phone) {
        this.context =applicationContext;
        this.pass = pass;
        this.phone = phone;

    }

    @Override
    protected ArrayList<ArrayList<String>> doInBackground(String... myurl) {


        Uri.Builder builder = new Uri.Builder()
                .appendQueryParameter("pass", pass)
                .appendQueryParameter("phone", phone);
        HttpURLConnection urlConnection;
        try {
            URL url = new URL(myurl[0]);

            urlConnection = (HttpURLConnection) url.openConnection();
            String query = builder.build().getEncodedQuery();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.connect();
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            // getResponseCode() blocks until the reply arrives. Only 200 is parsed, and any other
            // code, even another 2xx, takes the error path.
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {

                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                StringBuilder sb = new StringBuilder();
                // Lines are joined without their breaks, which JSON parsing tolerates because
                // whitespace between tokens carries no meaning.
                String line = br.readLine();
                while (line != null) {
                    sb.append(line);
                    line = br.readLine();
                }
                br.close();

                String hasil =  sb.toString();
                JSONObject jsan = new JSONObject(hasil);
                Log.d(TAG, "doInBackground recommend: Jsan = "+ jsan);
                // rows are keyed "1", "2", ... in the response object
                for(int i = 1; i<=jsan.length();i++){
                    // With length() 2, keys "1" and "2" are read. A gap in the numbering, or a row
                    // without "response", "Message" or "phone", throws JSONException and leaves
                    // urlss empty.
                    JSONObject array_rows = jsan.getJSONObject(String.valueOf(i));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"response = "+array_rows.getString("response"));
                    tempt.add(array_rows.getString("response"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"response = "+array_rows.getString("Message"));
                    tempt1.add(array_rows.getString("Message"));
                    Log.d(TAG, "doInBackground recommend list: layer = "+i+"response = "+array_rows.getString("phone"));
                    tempt2.add(array_rows.getString("phone"));
                }
                urlss.add(tempt);
                urlss.add(tempt1);
                urlss.add(tempt2);

                Log.d(TAG, "doInBackground: RecommendList urlss = "+ urlss);

            } else if (urlConnection.getErrorStream() != null) {

                // Only the first line of the error body is read and logged; urlss gets nothing, so
                // the caller receives an empty list.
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

        return urlss;
    }
}
