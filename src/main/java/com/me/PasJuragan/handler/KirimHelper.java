package com.me.PasJuragan.handler;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.me.PasJuragan.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * Runs a task that posts a form to the server, waits for it and shows the server's message. The
 * reply's row 0 is the status, where "gagal" marks failure, and row 1 the message.
 */
public class KirimHelper {
    /**
     * Returns the reply only when the server accepted the form, else null.
     */
    public static ArrayList<ArrayList<String>> kirim(Context context, AsyncTask<String, Void, ArrayList<ArrayList<String>>> task, String path) {
        ArrayList<ArrayList<String>> hasil = new ArrayList<>();
        try {
            hasil = task.execute(context.getString(R.string.url) + path).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (hasil.isEmpty()) {
            Toast.makeText(context, " ada masalah tidak bisa terkoneksi ke server", Toast.LENGTH_LONG).show();
            return null;
        }
        Toast.makeText(context, hasil.get(1).get(0), Toast.LENGTH_LONG).show();
        return hasil.get(0).get(0).contains("gagal") ? null : hasil;
    }
}
