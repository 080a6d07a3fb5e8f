package at.solsavio.activity_local;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.add.EditBox;
import at.solsavio.singleton.Common_Settings;

////////////////////////////////////////////////
//
// Gemeinsame Activity der Tischwahl (Liste, Tischplan): reicht Lebenszyklus, Menue, Zurueck und Klicks an Localbase
//
public abstract class LocalScreen extends AppCompatActivity implements EditBox.TxtListener {

    final String TAG = getClass().getSimpleName();

    private boolean bSplit = false;

    // Layout und Views der Unterklasse
    protected abstract void setViews();

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);

        setViews();

        bSplit = getIntent().getStringExtra("SPLIT_TABLE") != null;
        Localbase.getInstance().setServer(this);
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // zurueck von einer Split-Tischwahl: Localbase wieder an diese Activity binden
        if (Localbase.getInstance().IsSplit != bSplit) Localbase.getInstance().setServer(this);
        Localbase.getInstance().OnResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        Localbase.getInstance().OnPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Localbase.getInstance().OnActivityResult(requestCode);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        Localbase.getInstance().LocalBack();
    }

    public void OnBackPressed_Super() {
        super.onBackPressed();
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_local, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Localbase.getInstance().OnOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onFinishDialog(String inputText, Bundle Parameter) {
        Localbase.getInstance().OnFinishDialog(inputText, Parameter);
    }

    public void onClick(View v) {
        Localbase.getInstance().OnClick(v);
    }
}
