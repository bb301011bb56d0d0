/*
 * Screen where a seller lists a new item: it loads category titles from the server into a spinner,
 * lets the user attach a photo from the camera or the gallery, and on the sell button sends the
 * form fields and then the photo to the server. Category loading runs in a background task whose
 * result replaces urlss and fills cat, and cat also backs the spinner's adapter. The photo path is
 * kept in fold, set either by createImageFile before the camera opens or by onActivityResult after
 * a capture or pick. KirimGambar runs only when fold is not null. Both uploads send the email and
 * password held in Session.
 */
package com.me.PasJuragan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.me.PasJuragan.Adapter.KategoriAdapter;
import com.me.PasJuragan.Model.KategoriModel;
import com.me.PasJuragan.asynchronous.DaftarItemAsynch;
import com.me.PasJuragan.asynchronous.ImageUpAsynch;
import com.me.PasJuragan.asynchronous.ListAsynchKategori;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SellerTambahBarang extends AppCompatActivity {

    private static final String TAG = "ContentValues";

    private Toolbar toolbar;
    ArrayAdapter<String> adapter;
    private List<KategoriModel> kategoriModel = new ArrayList<>();
    private KategoriAdapter kategoriAdapter;
    private DaftarItemAsynch DIA;
    private ImageUpAsynch IUA;
    private Button tambahFotoBarang;
    private Button jualBarangButton;
    private CheckBox checkSyaratKetentuan;
    private CheckBox kondisi;
    private TextView textSyaratKetentuan;
    private EditText namaBarang;
    private EditText deskripsiBarang;
    private EditText hargaBarang;
    private EditText hargadiskon;
    private EditText beratBarang;
    private EditText stokBarang;
    private EditText minimumPembelian;
    private Spinner kategoriBarang;
    private Spinner pengiriman;
    String cameraFilePath;
   Session session;
   /**
    * Path of the photo to upload; null until createImageFile or onActivityResult sets it.
    */
   String fold;
    /**
     * Spinner labels: a blank first entry, then one title per category.
     */
    ArrayList<String> cat;
    /**
     * Category table from the server: index 0 gives the row count through its size, index 1 holds
     * the titles in the same order.
     */
    ArrayList<ArrayList<String>> urlss;
    ListAsynchKategori oList;
    /**
     * Empty placeholder that prepareKategori returns before the server answers.
     */
    ArrayList<ArrayList<String>> uls = new ArrayList<>();
    Context context;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_seller_tambah_barang);

        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        context = getApplicationContext();

        toolbar = findViewById(R.id.settings_toolbar);

        checkSyaratKetentuan = findViewById(R.id.check_syarat_ketentuan);
        namaBarang = findViewById(R.id.nama_barang);
        kategoriBarang = findViewById(R.id.kategori_barang);
        hargaBarang = findViewById(R.id.harga_barang);
        beratBarang = findViewById(R.id.berat_barang);
        stokBarang = findViewById(R.id.stok_barang);
        minimumPembelian = findViewById(R.id.minimum_pembelian);
        deskripsiBarang = findViewById(R.id.deskripsi_barang);
        tambahFotoBarang = findViewById(R.id.foto_button);
        jualBarangButton = findViewById(R.id.jual_barang_button);
        textSyaratKetentuan = findViewById(R.id.text_syarat_ketentuan);
        hargadiskon = findViewById(R.id.diskon_barang);
        pengiriman = findViewById(R.id.pengiriman);
        kondisi  = findViewById(R.id.kondisi_check);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setTitle("Tambah Barang");
        toolbar.setTitleTextColor(Color.parseColor("#323232"));

        tambahFotoBarang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        String text = "Saya mengerti dan menyetujui Syarat & Ketentuan yang berlaku";
        SpannableString ss = new SpannableString(text);

        // Returns the empty uls, so the spinnerAdder call below adds nothing; the spinner gets
        // filled later from onPostExecute.
        urlss = prepareKategori();
        cat= new ArrayList<>();
        spinnerAdder(urlss,cat);

        // Built after the category request starts but before any tap, so KirimData and KirimGambar
        // can read the stored credentials.
        session = new Session(context);



        // Tapping shows a toast, and the phrase is drawn in the set color with no underline. The
        // span below covers characters 29 to 47 of text: 29 characters come before "Syarat &
        // Ketentuan", which is 18 long, so any rewording of text needs new indices.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Toast.makeText(SellerTambahBarang.this
                        , "Syaratnya Ada Barangnya gan", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(Color.parseColor("#07BFE4"));
                ds.setUnderlineText(false);
            }
        };
        // makes "Syarat & Ketentuan" clickable
        ss.setSpan(clickableSpan, 29, 47
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSyaratKetentuan.setText(ss);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
        textSyaratKetentuan.setMovementMethod(LinkMovementMethod.getInstance());

        namaBarang.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        jualBarangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The item data is sent first and the photo after it, and the photo request
                // repeats the name, category and description.
                KirimData();
                try {
                    // An item sold without a photo sends none.
                    if (fold != null) KirimGambar();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }




    private void selectImage() {
        final CharSequence[] options = {"Dari Camera", "Pilih Dari Galeri", "Batal"};

        AlertDialog.Builder builder = new AlertDialog.Builder(SellerTambahBarang.this);
        builder.setTitle("Tambah/Ubah Foto");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Choices are matched by their label text, so the strings here must stay equal to
                // those in options.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Builds the category request on the server base URL from resources and starts it in the
     * background.
     */
    private ArrayList<ArrayList<String>> prepareKategori(){

        // The spinner is filled when the categories arrive, so the screen opens without waiting
        // on the network; until then this returns the empty uls.
        oList = new ListAsynchKategori(kategoriAdapter,kategoriModel,2){
            @Override
            protected void onPostExecute(ArrayList<ArrayList<String>> hasil) {
                // onPostExecute runs on the main thread, so it can safely touch urlss, cat and the
                // spinner adapter.
                urlss = hasil;
                spinnerAdder(urlss, cat);
            }
        };

        String urls = context.getString(R.string.url) + "/machine_kategori.php";
        Log.d(TAG, "prepareKategori: urls = " + urls);

        oList.execute(urls);

        return uls;
    }

    /**
     * Fills cat only when the table is non-empty. It adds a blank entry first, then
     * urlss.get(0).size() titles taken from index 1. Because of the blank, a spinner position
     * lines up with category order counted from 1: with titles A and B the spinner shows "", A, B,
     * and choosing B gives position 2. Every non-empty call appends again, so calling it twice
     * would list each title twice.
     */
    public void spinnerAdder(ArrayList<ArrayList<String>> urs, ArrayList<String> cat ){
        if (!urs.isEmpty()){
            cat.add("");
            for (int i =0;i<urlss.get(0).size();i++){
                Log.d(TAG, "start: i = "+i);
                Log.d(TAG, "start: urls at = " + urlss.get(0).size());
                Log.d(TAG, "start: (SellerTambah) judul=" + urlss.get(1).get(i));

                cat.add(urs.get(1).get(i));

            }
            adapter = new ArrayAdapter<>(context,android.R.layout.simple_spinner_item,cat);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            kategoriBarang.setAdapter(adapter);
        }

    }

    /**
     * Reads the form into the values that DaftarItemAsynch sends. The category is sent as the
     * spinner position, so a blank choice sends 0.
     */
    public void KirimData(){
        String hargaD = String.valueOf(hargadiskon.getText());
        // An empty discount field is sent as an empty string, and so is the text "null".
        if (hargaD == null || hargaD == "" || hargaD.isEmpty() ||hargaD.equals("null")){
            hargaD = "";
        }
        String pngs;
        String cons;
        // Delivery is "Y" when the selected entry's text contains "Ya", otherwise "N".
        if (String.valueOf(pengiriman.getSelectedItem()).contains("Ya")){
            pngs= "Y";
        }else{
            pngs="N";
        }

        // A checked condition box means used ("Bekas"), an unchecked one means new ("baru").
        if(kondisi.isChecked()){
            cons= "Bekas";
        }else{
            cons="baru";
        }
      DIA = new DaftarItemAsynch(context,session.getEmail(),session.getPassword(),String.valueOf(namaBarang.getText())
                ,String.valueOf(kategoriBarang.getSelectedItemPosition()), String.valueOf(deskripsiBarang.getText())
      ,String.valueOf(hargaBarang.getText()), hargaD , String.valueOf(minimumPembelian.getText())
                , String.valueOf(stokBarang.getText()), String.valueOf(beratBarang.getText()),pngs
                ,cons);

        String url = context.getString(R.string.url) + "/machine_dpitem.php";

      // Tasks run one at a time in the order they are started, so the photo upload that
      // KirimGambar starts next follows this one without the tap waiting here.
      DIA.execute(url);
    }

    /**
     * Sends the photo at fold as the form field "fileToUpload", with account and item details in
     * the query string; the AccountActivity intent is handed to the upload task.
     */
    public void KirimGambar() throws UnsupportedEncodingException {

        Log.d(TAG, "onClick: image prosessed");

            Intent intent = new Intent(context, AccountActivity.class);

            Log.d(TAG, "onClick: image = " + fold);

                // Each value is URL-encoded as UTF-8 so spaces, '&' and '=' in user text cannot
                // break the query string. The UnsupportedEncodingException declared here is what
                // the caller catches.
                String namec = URLEncoder.encode(String.valueOf(namaBarang.getText()),"UTF-8");
                String desk = URLEncoder.encode(String.valueOf(deskripsiBarang.getText()),"UTF-8");
                String emailc = URLEncoder.encode(session.getEmail(),"UTF-8");
                String passc = URLEncoder.encode(session.getPassword(),"UTF-8");
            IUA = new ImageUpAsynch(context,"fileToUpload",fold,intent,3);


            String urls =context.getString(R.string.url) +"/machine_image_catch.php?email=" + emailc + "&pass=" + passc
                        +"&from=" + "3"  +"&pname=" + namec +
                     "&pcat=" + String.valueOf(kategoriBarang.getSelectedItemPosition())+
                    "&pdesc=" + desk;
            Log.d(TAG, "KirimGambar: email ="+ session.getEmail()+"sss||||||");
            // Encoded values hold no whitespace, because URLEncoder turns spaces into '+'. This
            // therefore only strips whitespace from the rest of the URL, such as the base string
            // from resources.
            urls = urls.replaceAll("\\s+","");


            // The password is masked before logging; the line above logs the email as is.
            Log.d(TAG, "onClick: urls image = " + urls.replaceAll("&pass=[^&]*", "&pass=***"));

            IUA.execute(urls);

        Log.d(TAG, "onClick: image sent");

    }






    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or picker leaves fold as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 25 comes from captureFromCamera and reads the path from cameraFilePath,
                // because the capture intent was given an output file.
                case 25:
                    fold= getRealPathFromURI(Uri.parse(cameraFilePath));
                    break;
                // Request 26 comes from pickFromGallery; the chosen image arrives as
                // data.getData().
                case 26:
                    Uri selectedImage = data.getData();
                     fold= getRealPathFromURI(selectedImage);
                    break;
            }
        }
    }

    private void pickFromGallery() {
        Log.d(TAG, "onClick: gallery started");

        Intent intents = new Intent(Intent.ACTION_PICK);
        intents.setType("image/*");

        String[] mimeTypes = {"image/jpeg", "image/png"};
        intents.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intents,26);

        Log.d(TAG, "onClick: gallery intent sent");
    }

    private void captureFromCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Log.d(TAG, "captureFromCamera: com.me.myprojectone.provider");
            // The authority must equal the package name plus ".provider" and match a FileProvider
            // declared for the app, or getUriForFile throws.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context
                    , context.getPackageName() + ".provider", createImageFile()));
            startActivityForResult(intent, 25);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates an empty .jpg in the public DCIM/Camera folder, named from a yyyyMMdd_HHmmss
     * timestamp, with random digits that createTempFile adds to keep it unique.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        cameraFilePath = "file://" + image.getAbsolutePath();
        // fold is set before the camera runs, and onActivityResult replaces it with a plain path
        // when the capture succeeds.
        fold = cameraFilePath;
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
