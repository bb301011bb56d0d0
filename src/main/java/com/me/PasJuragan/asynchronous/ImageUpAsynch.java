/*
 * Builds the multipart request body by hand on the worker thread: an opening boundary line, the
 * part headers, a blank line, the raw file bytes, then the closing boundary. The reply must be one
 * JSON object whose rows are keyed "1", "2", ..., each with "response", "Message" and "dir".
 * dirImage is set to the last row's "dir" and becomes the task's result. onPostExecute then runs
 * on the UI thread and uses from to pick which Session setter receives that value before intent is
 * launched.
 */
package com.me.PasJuragan.asynchronous;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.me.PasJuragan.Session;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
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

/**
 * Uploads the file at path fold as a single multipart/form-data part named by name. It then stores
 * the "dir" the server returns in the session and starts intent, or shows a toast when no "dir"
 * comes back.
 */
public class ImageUpAsynch extends AsyncTask<String, Void, String> {
    String fold,name;
    Context context;
    Session session;
    ArrayList<ArrayList<String>> urlss=new ArrayList<ArrayList<String>>();
    ArrayList tempt = new ArrayList();
    ArrayList tempt1 = new ArrayList();
    ArrayList tempt2 = new ArrayList();
    /**
     * Stays null until a row is parsed, and is overwritten by each later row. It is the only value
     * passed from the worker thread to onPostExecute.
     */
    String dirImage;
    Intent intent;
    /**
     * Selects the session update in onPostExecute. If dirImage is non-empty and from is neither 1
     * nor 2, nothing at all happens after the upload.
     */
    int from;

    /**
     * Multipart delimiters: each part opens with "--*****" plus CRLF, and the body ends with
     * "--*****--" plus CRLF.
     */
    String crlf = "\r\n";
    String twoHyphens = "--";
    String boundary =  "*****";

    /**
     * The Session is created here on the calling thread and is only used later, in onPostExecute.
     */
    public ImageUpAsynch(Context context, String name, String fold, Intent intent, int from) {
        this.context = context;
        this.name = name;
        Log.d(TAG, "imageups: fold = "+fold);
        this.fold = fold;
        this.session = new Session(context);
        this.intent = intent;
        this.from = from;
    }

    @Override
    protected String doInBackground(String... urls) {
        File file = new File(fold);
        Log.d(TAG, "doInBackground: starting image");
        HttpURLConnection urlConnection;
        URL url = null;
        try {
            // Only the first argument passed to execute is used as the upload address.
            url = new URL(urls[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Cache-Control", "no-cache");
            // The boundary named in this header must match the "--*****" lines written into the
            // body, or the server cannot split out the part.
            urlConnection.setRequestProperty(
                    "Content-Type", "multipart/form-data;boundary=" + boundary);
            urlConnection.setDoOutput(true);
            urlConnection.connect();
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            Log.d(TAG, "doInBackground: Creating wrapper");
            Log.d(TAG, "doInBackground: files name = "+file.getName());
            // With name "img" and file a.jpg, the part begins with "--*****", then the line
            // Content-Disposition: form-data; name="img";filename="a.jpg". No Content-Type header
            // is sent for the part.
            wr.writeBytes(twoHyphens +boundary + crlf);
            wr.writeBytes("Content-Disposition: form-data; name=\"" + name +"\";filename=\"" + file.getName() +"\"" + crlf);
            // The empty line ends the part headers, so every byte written after it counts as file
            // content.
            wr.writeBytes(crlf);

            Log.d(TAG, "doInBackground: Creating image");
            // The whole file is held in memory, and its length is cast to int. A failed open or
            // read is printed and ends the task with null; the buffered request is never sent.
            byte[] bytes = new byte[(int) file.length()];
            BufferedInputStream buf;
            try {
                buf = new BufferedInputStream(new
                        FileInputStream(file));
                int read = buf.read(bytes, 0, bytes.length);
                buf.close();
                // A single read may return fewer bytes than asked for, so a short count is turned
                // into an IOException. A zero-length file reads 0 of 0 bytes and passes, so an
                // empty part is sent.
                if (read < bytes.length) throw new IOException("short read of " + file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                urlConnection.disconnect();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                urlConnection.disconnect();
                return null;
            }
            wr.write(bytes);
            Log.d(TAG, "doInBackground: sending image");
            // The CRLF before the closing delimiter belongs to the delimiter, so the file bytes
            // end exactly before it.
            wr.writeBytes(crlf);
            wr.writeBytes(twoHyphens + boundary +
                    twoHyphens + crlf);

            wr.flush();
            wr.close();
            Log.d(TAG, "doInBackground: waiting response image");
            // For statuses of 400 and above, getInputStream throws IOException. That is caught
            // below, so dirImage stays null and the toast is shown.
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder s = new StringBuilder();
            String sResponse;
            while ((sResponse = reader.readLine()) != null) {
                s.append(sResponse);
            }
            reader.close();
            urlConnection.disconnect();

            String hasil = s.toString();
            JSONObject jsan = new JSONObject(hasil);
            Log.d(TAG, "doInBackground recommend: Jsan = " + jsan);
            // Rows are read as "1" to jsan.length(), and each one overwrites dirImage. With rows
            // "1" and "2", the "dir" of row "2" is kept. A missing key or field throws
            // JSONException, keeping whatever dirImage earlier rows already set.
            for (int i = 1; i <= jsan.length(); i++) {
                JSONObject array_rows = jsan.getJSONObject(String.valueOf(i));
                Log.d(TAG, "doInBackground recommend list: layer = " + i + "response = " + array_rows.getString("response"));
                tempt.add(array_rows.getString("response"));
                Log.d(TAG, "doInBackground recommend list: layer = " + i + "message = " + array_rows.getString("Message"));
                tempt1.add(array_rows.getString("Message"));
                Log.d(TAG, "doInBackground recommend list: layer = " + i + "dir = " + array_rows.getString("dir"));
                tempt2.add(array_rows.getString("dir"));
                dirImage =array_rows.getString("dir");
            }
            urlss.add(tempt);
            urlss.add(tempt1);
            urlss.add(tempt2);

            Log.d(TAG, "doInBackground: RecommendList urlss = " + urlss);

            System.out.println("Response: " + s);

            Log.d(TAG, "doInBackground: response =" + s);

        } catch (ProtocolException e) {
            e.printStackTrace();
            Log.e(TAG, "doInBackground: errors = ", e);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.e(TAG, "doInBackground: errors = ", e);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "doInBackground: errors = ", e);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is null when the failure came before any row was parsed. It can still hold a value
        // if a later row failed.
        return dirImage;
    }

    @Override
    protected void onPostExecute(String dirImage) {
        super.onPostExecute(dirImage);
        // With no dirImage, null after a failure or empty when the server refused the upload,
        // only a toast is shown.
        if (TextUtils.isEmpty(dirImage)) {
            Toast.makeText(context, " ada masalah tidak bisa terkoneksi ke server", Toast.LENGTH_LONG).show();
            return;
        }
        // A value of 1 saves the image as the member image. A value of 2 marks the store and saves
        // it as the store image.
        if(from==1) {
            session.setimgmember(dirImage);
        }else if(from==2){
            session.setStore();
            session.setimgtoko(dirImage);
        }
        // Both session writes happen before the activity starts. Android requires intent to carry
        // FLAG_ACTIVITY_NEW_TASK when context is not an Activity.
        if(from==1||from==2) {
            context.startActivity(intent);
        }
    }
}
