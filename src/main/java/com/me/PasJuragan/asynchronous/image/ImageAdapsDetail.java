package com.me.PasJuragan.asynchronous.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import static android.content.ContentValues.TAG;

/**
 * Downloads the item image that DetailAsynch found and, once it is done, shows it in the detail
 * screen's ImageView.
 */
public class ImageAdapsDetail extends AsyncTask<String, Void, Bitmap> {

    ImageView img;

    public ImageAdapsDetail(ImageView img) {
        super();
        this.img = img;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {

        // Only the first URL passed to execute() is used.
        String urldisplay = urls[0];
        Bitmap mIcon11 = null;
        Log.d(TAG, "doInBackground: hasil = "+urldisplay);
        try {
            InputStream in = new URL(urldisplay).openStream();
            mIcon11 = BitmapFactory.decodeStream(in);
            in.close();


        } catch (Exception e) {
            Log.e("Error(imageAdaps) =", e.getMessage());
            e.printStackTrace();
        }
        // Null if the download throws or the bytes cannot be decoded as an image.
        return mIcon11;


    }

    @Override
    protected void onPostExecute(Bitmap result) {
        Log.d(TAG, "onPostExecute: (imageadaps) detail image done");
        img.setImageBitmap(result);
    }

}
