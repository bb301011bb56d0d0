/*
 * Shared photo picking for subclasses. selectImage offers camera, gallery or cancel. The camera
 * path writes into a new file under the public DCIM/Camera folder through a FileProvider URI; the
 * gallery path asks for a JPEG or PNG. onActivityResult turns either result into a file-system
 * path for the subclass's onFotoDipilih, which can then call kirimFoto to upload it with
 * ImageUpAsynch. cameraFilePath carries the camera file's location from createImageFile to
 * onActivityResult, so those two calls must run in that order.
 */
package com.me.PasJuragan;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.me.PasJuragan.asynchronous.ImageUpAsynch;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base of the screens that take a photo from the camera or the gallery the way SellerTambahBarang
 * does. onFotoDipilih gets the chosen file's path, and kirimFoto uploads it.
 */
public abstract class PilihFotoActivity extends KembaliActivity {
    String cameraFilePath;

    protected abstract void onFotoDipilih(String fold);

    /**
     * Uploads the photo at fold for the session user as "from" (1 member photo, 2 store logo);
     * ImageUpAsynch stores its path in the session and then opens next.
     */
    void kirimFoto(String fold, Class<?> next, int from) {
        Session session = new Session(getApplicationContext());
        try {
            // Email and password are URL-encoded so characters such as & or + cannot break the
            // query string; from 1 ends the URL with &from=1.
            String url = getString(R.string.url) + "/machine_image_catch.php?email=" + URLEncoder.encode(session.getEmail(), "UTF-8")
                    + "&pass=" + URLEncoder.encode(session.getPassword(), "UTF-8") + "&from=" + from;
            new ImageUpAsynch(this, "fileToUpload", fold, new Intent(this, next), from).execute(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    void selectImage() {
        final CharSequence[] options = {"Dari Camera", "Pilih Dari Galeri", "Batal"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Tambah/Ubah Foto");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choices are matched by their label text, so a label changed in options must be
                // changed here too.
                if (options[item].equals("Dari Camera")) {
                    captureFromCamera();
                } else if (options[item].equals("Pilih Dari Galeri")) {
                    pickFromGallery();
                } else if (options[item].equals("Batal")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 25:
                    onFotoDipilih(getRealPathFromURI(Uri.parse(cameraFilePath)));
                    break;
                case 26:
                    onFotoDipilih(getRealPathFromURI(data.getData()));
                    break;
            }
        }
    }

    private void pickFromGallery() {
        Intent intents = new Intent(Intent.ACTION_PICK);
        intents.setType("image/*");
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intents.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intents, 26);
    }

    private void captureFromCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority is the package name plus .provider, which has to match a FileProvider
            // declared for the app.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this
                    , getPackageName() + ".provider", createImageFile()));
            startActivityForResult(intent, 25);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera");
        // createTempFile adds a random part to the name, so two photos taken in the same second
        // still get different files. It throws IOException if DCIM/Camera is missing or not
        // writable, and captureFromCamera catches that without opening the camera.
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        cameraFilePath = "file://" + image.getAbsolutePath();
        return image;
    }

    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            boolean hasRow = cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String result = hasRow && idx >= 0 ? cursor.getString(idx) : contentURI.getPath();
            cursor.close();
            return result;
        }
    }
}
