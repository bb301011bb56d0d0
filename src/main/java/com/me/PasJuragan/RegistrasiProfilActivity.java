/*
 * Second step of sign-up: takes the email and password passed in by the previous screen and
 * collects first name, last name, birth date and phone number. It also collects a market/area
 * choice from a spinner that MarketAsycn is given on start. On the finish button, every text field
 * is validated, then the spinner, then all values go to SignUpAsycn, whose reply is handled in its
 * onPostExecute override. Watchers on the four text fields hide each error label once text
 * appears, and Back returns to RegistrasiActivity instead of the default back navigation.
 */
package com.me.PasJuragan;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.me.PasJuragan.asynchronous.MarketAsycn;
import com.me.PasJuragan.asynchronous.SignUpAsycn;

import java.util.ArrayList;
import java.util.Calendar;

public class RegistrasiProfilActivity extends AppCompatActivity {
    private static final String TAG = "register2";
    Context context;
    private EditText namaDepan, namaBelakang, tanggalLahir, noHp;
    private Spinner pasarAreaSpinner;
    private TextView textErrorNamaDepan, textErrorNamaBelakang, textErrorTanggalLahir, textErrorNoHp, textErrorSpinner;
    Button selesaiButton;
    private TextView emailDaftar;
    /**
     * serverdate is set only by the date picker callback, so it stays null until a date is picked;
     * the other *Daftar strings are refreshed by gettext just before the sign-up request is built.
     */
    String namaDepanDaftar, namaBelakangDaftar, tanggalLahirDaftar, noHpDaftar, serverdate,stringEmailDaftar,stringPasswordDaftar;
    private SignUpAsycn DList;//daftar list
    private MarketAsycn MList;

    /**
     * Replaced wholesale by the sign-up reply; the reply handler reads row 0 column 0 as a status
     * and row 1 column 0 as the message to show.
     */
    ArrayList<ArrayList<String>> LDaftar = new ArrayList<ArrayList<String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrasi_profil);
        //set status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = this.getWindow();

            // change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryLight));
        }
        // The application context, not the activity, is what the async tasks and every toast in
        // this class receive.
        context=getApplicationContext();

        textErrorNamaDepan=findViewById(R.id.text_error_nama_depan);
        textErrorNamaBelakang=findViewById(R.id.text_error_nama_belakang);
        textErrorTanggalLahir=findViewById(R.id.text_error_tanggal_lahir);
        textErrorNoHp=findViewById(R.id.text_error_no_hp);
        selesaiButton=findViewById(R.id.button_selesai);
        namaDepan=findViewById(R.id.reg_nama_depan);
        namaBelakang=findViewById(R.id.reg_nama_belakang);
        tanggalLahir=findViewById(R.id.reg_tanggal_lahir);
        noHp=findViewById(R.id.reg_no_hp);
        emailDaftar=findViewById(R.id.email_daftar);


        pasarAreaSpinner=findViewById(R.id.pasar_area_spinner);
        textErrorSpinner=findViewById(R.id.text_spinner_error);

        // The market request starts as soon as the screen is created, in parallel with the user
        // filling the form; the spinner itself is handed to the task.
        MList=new MarketAsycn(context, pasarAreaSpinner);
        String murl = context.getString(R.string.url) + "/machine_market.php" ;
        MList.execute(murl);

        stringEmailDaftar=getIntent().getStringExtra("email_daftar");
        stringPasswordDaftar=getIntent().getStringExtra("password_daftar");
        // These reads happen before the user can type, so they only hold the initial field
        // contents; gettext overwrites them at submit time.
        namaDepanDaftar=namaDepan.getText().toString();
        namaBelakangDaftar=namaBelakang.getText().toString().trim();
        tanggalLahirDaftar=tanggalLahir.getText().toString();
        noHpDaftar=noHp.getText().toString().trim();

        emailDaftar.setText(stringEmailDaftar);

        // Today's date becomes the date picker's initial selection each time it opens.
        Calendar c   = Calendar.getInstance();

        final int year      = c.get(Calendar.YEAR);
        final int month     = c.get(Calendar.MONTH);
        final int day       = c.get(Calendar.DAY_OF_MONTH);



        tanggalLahir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(RegistrasiProfilActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                //d/M/yyyy
                                String date=dayOfMonth+"/"+(monthOfYear+1)+"/"+year;
                                tanggalLahir.setText(date);
                                //yyyy-M-d
                                serverdate=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                            }
                        }, year, month, day);
                // Capping at the current time keeps the picker from selecting a birth date in the
                // future.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();


            }
        });


        //button selesai diklik
        selesaiButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The non-short-circuit | makes all four validators run, so every empty field
                // shows its error at once; with || only the first failing field would be flagged.
                if (!validateNamadepan()|!validateNamaBelakang()|!validateTanggalLahir()|!validateNoHp()) {
                    return;
                }
                // The spinner is checked only after all four text fields pass, so its error never
                // shows together with the text-field errors.
                if (!validatePasarArea()) {
                    return;
                }

                //get input text to var
                RegistrasiProfilActivity.this.gettext();

                //get spinner number to var
                int pasarAreaSpinnerInput=pasarAreaSpinner.getSelectedItemPosition();

                //new asycn DList; its reply is handled once it arrives, so the tap does not wait
                //on the network
                DList=new SignUpAsycn(context,stringEmailDaftar,stringPasswordDaftar,namaDepanDaftar,namaBelakangDaftar,noHpDaftar,serverdate,String.valueOf(pasarAreaSpinnerInput)){
                    // Runs after the request finishes, replacing LDaftar with the reply before any
                    // other step reads it.
                    @Override
                    protected void onPostExecute(ArrayList<ArrayList<String>> hasil) {
                        // An empty reply (a failed request) leads to the connection-problem
                        // toast below.
                        LDaftar = hasil;
                        if(!LDaftar.isEmpty()){
                            // A status cell containing "gagal" keeps the user here with the
                            // server's message; any other status is treated as success.
                            if (LDaftar.get(0).get(0).contains("gagal")) {
                                Toast.makeText(context,  LDaftar.get(1).get(0),Toast.LENGTH_LONG).show();

                            } else {
                                // On success the server message is shown, then LoginActivity
                                // starts and this screen finishes, so Back will not return to the
                                // filled form.
                                Toast.makeText(context, LDaftar.get(1).get(0),Toast.LENGTH_LONG).show();
                                //then login page again to login with new account
                                Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            }else{
                            Toast.makeText(context, " ada masalah tidak bisa terkoneksi ke server",Toast.LENGTH_LONG).show();

                        }
                    }
                };

                //execute asycn and set Ldaftar
                String murl = context.getString(R.string.url) + "/machine_daftar.php" ;
                DList.execute(murl);

            }});


        //agar error hilang saat form diisi
        namaDepan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
               // These watchers only hide an error label and never show one; showing is left to
               // the validators at submit. They test the untrimmed length, so typing only spaces
               // hides the label even though the validator would still reject it.
               if(namaDepan.length()>0){
                    textErrorNamaDepan.setVisibility(View.GONE);
                }
            }
        });
        namaBelakang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(namaBelakang.length()>0){
                    textErrorNamaBelakang.setVisibility(View.GONE);
                }
            }
        });
        // The birth date field is filled by the date picker's setText, so this watcher fires when
        // a date is picked, not when typing.
        tanggalLahir.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(tanggalLahir.length()>0){
                    textErrorTanggalLahir.setVisibility(View.GONE);
                }
            }
        });
        noHp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(noHp.length()>0){
                    textErrorNoHp.setVisibility(View.GONE);
                }
            }
        });



        }


    /**
     * Position 0 counts as "nothing chosen"; any other position passes and clears the error label.
     */
    private boolean validatePasarArea() {
        int pasarAreaSpinnerInput=pasarAreaSpinner.getSelectedItemPosition();
        // Logs the chosen position on every submit attempt that reaches this check.
        Log.d(TAG, "validatePasarArea: pilihan =" + pasarAreaSpinnerInput);
        if (pasarAreaSpinnerInput == 0) {
            textErrorSpinner.setText("Silahkan pilih pasar/area sesuai alamat kamu");
            textErrorSpinner.setVisibility(View.VISIBLE);

            return false;
        } else {
            textErrorSpinner.setText("");
            textErrorSpinner.setVisibility(View.GONE);

        }
        return true;
    }


    //method nama depan salah
    private boolean validateNamadepan() {
            String namaDepanInput = namaDepan.getText().toString().trim();
            if (namaDepanInput.isEmpty()) {
                textErrorNamaDepan.setText("Nama depan masih kosong");
                textErrorNamaDepan.setVisibility(View.VISIBLE);
                return false;
            } else {
                textErrorNamaDepan.setText(null);
                textErrorNamaDepan.setVisibility(View.GONE);
            }
            return true; }

    //method nama belakang salah
    private boolean validateNamaBelakang() {
        String namaBelakangInput = namaBelakang.getText().toString().trim();
        if (namaBelakangInput.isEmpty()) {
            textErrorNamaBelakang.setText("Nama belakang masih kosong");
            textErrorNamaBelakang.setVisibility(View.VISIBLE);
            return false;
        } else {
            textErrorNamaBelakang.setText(null);
            textErrorNamaBelakang.setVisibility(View.GONE);
        }
        return true; }



    //method tanggal lahir salah
    private boolean validateTanggalLahir() {
        String tanggalLahirInput = tanggalLahir.getText().toString().trim();
        if (tanggalLahirInput.isEmpty()) {
            textErrorTanggalLahir.setText("Tanggal lahir masih kosong");
            textErrorTanggalLahir.setVisibility(View.VISIBLE);
            return false;
        } else {
            textErrorTanggalLahir.setText(null);
            textErrorTanggalLahir.setVisibility(View.GONE);
        }
        return true; }

    //method no hp salah
    private boolean validateNoHp() {
        String noHpInput = noHp.getText().toString().trim();
        if (noHpInput.isEmpty()) {
            textErrorNoHp.setText("No. telepon masih kosong");
            textErrorNoHp.setVisibility(View.VISIBLE);
            return false;
        } else {
            textErrorNoHp.setText(null);
            textErrorNoHp.setVisibility(View.GONE);
        }
        return true; }


    /**
     * Clears the four inputs, then explicitly opens RegistrasiActivity and finishes this one. The
     * email and password are not put on that intent.
     */
    @Override
    public void onBackPressed() {
        namaDepan.setText(null);
        namaBelakang.setText(null);
        tanggalLahir.setText(null);
        noHp.setText(null);

        Intent intent=new Intent(getApplicationContext(),RegistrasiActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Called from the submit handler right before SignUpAsycn is built, so the request uses what
     * is on screen at that moment. First name and displayed birth date are stored untrimmed while
     * last name and phone are trimmed; the request sends serverdate rather than
     * tanggalLahirDaftar.
     */
    public void gettext(){
        //get all input text to local string
        namaDepanDaftar=namaDepan.getText().toString();
        namaBelakangDaftar=namaBelakang.getText().toString().trim();
        tanggalLahirDaftar=tanggalLahir.getText().toString();
        noHpDaftar=noHp.getText().toString().trim();

    }
}
