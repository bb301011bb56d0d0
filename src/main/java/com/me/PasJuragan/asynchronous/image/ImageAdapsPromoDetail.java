/*
 * Loads one image on a worker thread and, on the UI thread, appends a BarangPromoModel made from
 * that bitmap and the title, price, discount and id given at construction to the list behind
 * BarangPromoDetailAdapter. The adapter is then told to redraw. Only urls[0] is fetched, so one
 * task yields exactly one new item, appended when that task completes.
 */
package com.me.PasJuragan.asynchronous.image;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.me.PasJuragan.Adapter.BarangPromoDetailAdapter;
import com.me.PasJuragan.Model.BarangPromoModel;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import static android.content.ContentValues.TAG;

public class ImageAdapsPromoDetail extends AsyncTask<String, Void, Bitmap> {

    BarangPromoDetailAdapter adapt;
    List<BarangPromoModel> model;
    ProgressDialog pd;
    String judul;
    String harga;
    String diskon;
    String id;
    BarangPromoModel modee;

    public ImageAdapsPromoDetail(BarangPromoDetailAdapter adapt, List<BarangPromoModel> model, String judul, String harga, String diskon, String id) {
        super();
        this.adapt = adapt;
        this.model = model;
        this.judul = judul;
        this.harga = harga;
        this.diskon = diskon;
        this.id = id;

    }

    @Override
    protected Bitmap doInBackground(String... urls) {

        String urldisplay = urls[0];
        Bitmap mIcon11 = null;
        Log.d(TAG, "doInBackground: hasil = "+urldisplay);
        try {
            InputStream in = new URL(urldisplay).openStream();
            // decodeStream gives null when the bytes are not a decodable image, and an exception
            // also leaves null, so the row is still added with no picture.
            mIcon11 = BitmapFactory.decodeStream(in);
            in.close();


        } catch (Exception e) {
            Log.e("Error(imageAdaps) =", e.getMessage());
            e.printStackTrace();
        }
        return mIcon11;


    }

    @Override
    protected void onPostExecute(Bitmap result) {

        BarangPromoModel mode = new BarangPromoModel(result, judul, harga, diskon, id);
        Log.d(TAG, "onPostExecute: (imageadaps) done for = "+judul);
        // The append happens on the UI thread, and the notification straight after makes the
        // detail adapter show the new item.
        model.add(mode);
        adapt.notifyDataSetChanged();

    }

}
