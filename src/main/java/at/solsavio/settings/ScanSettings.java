/*
 * Shows the current values of the shared Common_Settings singleton in a grid and replaces them
 * with values read from a scanned code. The scan button checks the camera permission and then
 * starts ScanActivity. When the activity comes back to the front, onResume reads the static
 * tvresult label: text with a semicolon is parsed by Result as KEY=value pairs, text with "http"
 * is opened in a viewer, and anything else is marked invalid. The onActivityResult path takes a
 * ZXing IntentIntegrator result into the same Result parser. After parsing, the values are saved,
 * the grid is rebuilt by LoadSettings, and certain keys set ReloadData and clear the s_Users
 * table.
 */
package at.solsavio.settings;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import at.solsavio.R;
import at.solsavio.add.Str_ViewAdapter;
import at.solsavio.connect.HTTPUpdater;
import at.solsavio.db.DBAdapter;
import at.solsavio.singleton.Common_Settings;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;

public class ScanSettings extends AppCompatActivity
{
	// Constant
	private static final String TAG = ScanSettings.class.getSimpleName();
	/**
	 * Request code passed to requestPermissions in onButtonClick and matched again in
	 * onRequestPermissionsResult.
	 */
	private static final int CAMERA_PERMISSION_CODE = 100;
	// View
	private GridView mGV_Settings;
	/**
	 * Public and static, so it can be reached without an instance of this activity. onResume
	 * chooses what to do from the text it holds when the activity returns to the front.
	 */
	public static TextView tvresult;
	private Str_ViewAdapter mAdapter;
	// Daten
	private ArrayList<String> mList;
	/**
	 * Obtained in onCreate. It is used only to delete the s_Users table after a scan that set a
	 * connection key.
	 */
	private DBAdapter mDBAdapter;

	//------------------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_settings);
		// Toolbar
		if (getSupportActionBar() == null)
		{
		} else
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle("Einstellungen scannen");
		}
		// The views must be looked up before LoadSettings runs, because LoadSettings puts its
		// adapter on mGV_Settings.
		mDBAdapter = DBAdapter.getDBAdapterInstance(this);
		mGV_Settings = findViewById(R.id.scanset_gv_Scan);
		tvresult = findViewById(R.id.scanset_tx_Result);
		// The scan button starts in the cancel colour and turns to the okay colour only after
		// onResume accepts a payload or opens a link.
		findViewById(R.id.scanset_btn_Scan).setBackgroundColor(ContextCompat.getColor(this, R.color.btn_cancel));
		LoadSettings();


	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Text with a semicolon is taken as a settings payload. For example, "MID=3;KID=7" is
		// applied by Result and then replaced with "OKAY", so a later resume does not apply it
		// again.
		if (tvresult.getText().toString().contains(";"))
		{
			Result(tvresult.getText().toString());
			tvresult.setText("OKAY");
			findViewById(R.id.scanset_btn_Scan).setBackgroundColor(ContextCompat.getColor(this, R.color.btn_okay));
		} else if (tvresult.getText().toString().contains("http"))
		{
			// Only reached when there is no semicolon. The whole label text is parsed as a URI and
			// sent with ACTION_VIEW; if no installed app can handle it, ActivityNotFoundException
			// leads to the invalid-code text.
			Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(tvresult.getText().toString()));
			try
			{
				startActivity(intent);
				// This marker contains neither ";" nor "http", and the last branch skips it, so
				// later resumes leave it as it is and do not start the viewer again.
				tvresult.setText("Download ....");
				findViewById(R.id.scanset_btn_Scan).setBackgroundColor(ContextCompat.getColor(this, R.color.btn_okay));
			} catch (ActivityNotFoundException e)
			{
				tvresult.setText("ungültiger CODE");
			}
		} else if (!tvresult.getText().toString().equals("OKAY") && !tvresult.getText().toString().equals("Download ...."))
			tvresult.setText("ungültiger CODE");
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			// The toolbar up arrow is handled like the back key, so it simply finishes this
			// screen.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * If the camera permission is denied, only the request is made and nothing is scanned. The
	 * user has to tap again once it is granted, because onRequestPermissionsResult only shows a
	 * toast.
	 */
	public void onButtonClick(View v)
	{
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
		{
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
		} else
		{
			// Only the scan button's id starts ScanActivity; any other view passed in does nothing
			// once the permission is held.
			if (v.getId() == R.id.scanset_btn_Scan)
			{
				Intent intent = new Intent(this, ScanActivity.class);
				startActivity(intent);
			}
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// IntentIntegrator returns null when the result does not belong to its own scan request,
		// and that case leads to the "No scan data received!" toast.
		IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

		if (scanningResult != null)
		{
			String scanContent = scanningResult.getContents();

			// Format: KEY=Wert;KEY=Wert;...
			// SetID=       SettingsID
			// SetName=     SettingsName
			// MID=         Mandant
			// KID=         Kassa
			// PTTERM=      PTTermID (ohne Wert => leer)
			// IP=          Server-IP
			// PORT=        Port
			// NETTIME=     NetTime
			// NETAP=       WIFIRreassociate
			// NETAUTOON=   WIFIAutoOn
			//
			//---------- ganz normal -----------

			// AL = 0|1     Login speichern
			// LOCSORT= 1   soryBy List
			// LOCCOL= 8    Number of Rows
			// LASTLOC=1    letzter Tisch
			// LOCPRCLST=0  Preisliste autometisch
			// LOCORDER=0   1-Klick-Bestellung
			// LLH= 200
			// PLSORT= 0   OrderBY
			// SPEIADD= 0   add all As New
			// PCOL= 6     Preisliste Spalten
			// PLSB= 1     Bonierungen anzeigen
			// PLSBH= 80
			// PLH = 200
			// PTABS = 1
			// PGGN=1       Preislistengruppen Name
			// DESKTOP=1    Desktopsicht
			// TLH = 200    Tischhöhe
			// PSC = 1      Preisliste = Sofortabrechnung
			// SCREEN= 0   Screen OREIENTATION
			// SOUND= 0   1|0   Sound
			// VIBRATE= 0   Vibration
			// THEME= 0    Screen
			// BTPRT= 0 Drucker
			// USBPRT = 0
			// BTUNBAR= 0 Unbar_Prt2
			// LSTXSIZE= 0
			// UPDATE=      wird ignoriert
			// URL= <link-url>  im Browser öffnen
			// LOAD= <link-url> im Browser öffnen
			// CLOSE= 0     Tisch sofort Schließen
			// CLSMSG= 0    Frage vor Tisch schließen
			// BILLMSG= 0   Rechnungsmeldungen

			boolean good = false;;
			// A result with no contents, such as a cancelled scan, returns here and changes
			// nothing.
			if (scanContent == null)
				return;
			// Here good becomes true for any payload that contains a semicolon, whatever keys it
			// holds. ReloadData and the s_Users deletion below therefore follow on top of whatever
			// Result already did.
			if (scanContent.contains(";"))
			{
				good = true;
				Result(scanContent);
			} else
			{
				// A payload without a semicolon replaces the whole grid with one line that reports
				// the invalid code.
				mList = new ArrayList<>();
				mList.add("== kein gültiger Code ==");
				mAdapter = new Str_ViewAdapter(ScanSettings.this, mList);
				mGV_Settings.setAdapter(mAdapter);
			}
			if (good)
			{
				Common_Settings.getInstance().ReloadData = true;
				mDBAdapter.deleteDB("s_Users");
			}
		} else
		{
			// Shown when parseActivityResult returned null.
			Toast toast = Toast.makeText(this, "No scan data received!", Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * Builds a fresh list every time from the singleton's current values and sets a new adapter.
	 * It is called from onCreate and again at the end of Result, so the grid always shows the
	 * values that were just saved. Rows in the form "== ... ==" act as section headings.
	 */
	private void LoadSettings() {
		mList = new ArrayList<>();
        // The first row pairs the settings id with the settings name, as in "5 = Bar".
        mList.add(Common_Settings.getInstance().getSettingsID()+" = "+Common_Settings.getInstance().getSettingsName());
		mList.add("== Kassa ==");
		mList.add("Mobilename: "+Common_Settings.getInstance().getMobilName());
		mList.add("MandantID: "+Common_Settings.getInstance().getMandantID());
		mList.add("KassaID: "+Common_Settings.getInstance().getKassaID());
		mList.add("== Netzwerk ==");
		mList.add("ServerIP: "+Common_Settings.getInstance().getIPAdr());
		mList.add("Port: "+Common_Settings.getInstance().getPort());
		mList.add("NetTime: "+Common_Settings.getInstance().getNetTime());
		mList.add("== Allgemein ==");
		mList.add("Bildschirm : "+Common_Settings.getInstance().getScreen_Orientation());
		// getBool is used here, so getScreen_Thema returns a boolean and the theme is shown as On
		// or Off.
		mList.add("Farbe: "+getBool(Common_Settings.getInstance().getScreen_Thema()));
		mList.add("Sound: "+getBool(Common_Settings.getInstance().isSound()));
		mList.add("Vibrieren: "+getBool(Common_Settings.getInstance().isVibrate()));
		mList.add("BlueTooth: "+getBool(Common_Settings.getInstance().hasPrinter()));
		mList.add("Unbar 2 Belege: "+getBool(Common_Settings.getInstance().isUnbar_Prt2()));
		mList.add("== Bedienung ==");
        mList.add("Auto_Login: "+getBool(Common_Settings.getInstance().isAutoLogin()));
        mList.add("Lokal Sort: "+Common_Settings.getInstance().getLocal_SortBy());
        mList.add("Lokal Spalten: "+Common_Settings.getInstance().getLocal_Col());
        mList.add("Tisch beibehalten: "+getBool(Common_Settings.getInstance().isLocal_Last()));
        mList.add("Sofort zur Preisliste wechseln: "+getBool(Common_Settings.getInstance().isLocal_PrcLst()));
        mList.add("Schnell bestellen: "+getBool(Common_Settings.getInstance().isLocal_Order()));
		mList.add("== Preisliste ==");
		mList.add("Sort: "+Common_Settings.getInstance().getPrcLst_SortBy());
		mList.add("Speisen nicht summieren: "+getBool(Common_Settings.getInstance().isAddAllAsNew()));
		mList.add("Preislisten Spalten: "+Common_Settings.getInstance().getPrcLst_Col());
		mList.add("Bonierungen anzeigen: "+getBool(Common_Settings.getInstance().isPrcLst_ShowBon()));
		mList.add("Bonierungen Höhe: "+Common_Settings.getInstance().getPrcLst_Kassa_Height());
		mList.add("== Tisch abschließen ==");
		mList.add("Desktopansicht: "+getBool(Common_Settings.getInstance().isDesktop()));
		mList.add("Tisch sofort schließen: "+getBool(Common_Settings.getInstance().isAuto_Close()));
		mList.add("Frage vor Tischabschließen: "+getBool(Common_Settings.getInstance().isClose_Question()));
		mList.add("Rechnungsmeldung: "+getBool(Common_Settings.getInstance().isBill_Msg()));
		mList.add("Preisliste=Softortabschluß: "+getBool(Common_Settings.getInstance().isPrcLst_SofortCalc()));
		mList.add("Tisch Höhe: "+Common_Settings.getInstance().getTableLst_Height());
		mAdapter = new Str_ViewAdapter(ScanSettings.this, mList);
		mGV_Settings.setAdapter(mAdapter);
	}

	/**
	 * Turns true into "On" and false into "Off" for the display rows.
	 */
	private String getBool(boolean val)
	{
		if (val) return "On";
		return "Off";
	}

	/**
	 * Parses a KEY=value;KEY=value payload into Common_Settings, persists it and redraws the grid.
	 * A payload without a semicolon only shows the invalid-code line.
	 */
	private void Result(String scanContent)
	{
		boolean good = false;;
		if (scanContent == null)
			return;
		if (scanContent.contains(";"))
		{
			// The sound plays and the loop below spins until playback ends, so nothing else runs
			// on the calling thread until then.
			MediaPlayer mp = MediaPlayer.create(this, R.raw.mat_add);
			mp.start();
			// wartet bis der Ton fertig abgespielt ist
			while (mp.isPlaying())
			{
			}
			// The player is reset and released after each payload, so no player is kept between
			// scans.
			mp.reset();
			mp.release();

			// Java's split drops trailing empty strings, so a final ";" adds no segment. An empty
			// segment in the middle, as in "A=1;;B=2", becomes [""] below and is skipped.
			String[] splitResult = scanContent.split(";");
			for (int istri = 0; istri < splitResult.length; istri = istri + 1)
			{
				// With a limit of 2, any further '=' stays in the value: "URL=a=b" gives the key
				// URL and the value "a=b".
				String[] splitPara = splitResult[istri].split("=", 2);
				// A segment with no '=' is skipped, except a bare "PTTERM", which clears the
				// terminal id. Note that "PTTERM=" splits into ["PTTERM", ""] and also stores an
				// empty value.
				if (splitPara.length < 2 && !splitPara[0].equals("PTTERM"))
					continue;
				// A NumberFormatException from parseInt is caught for each segment, so only that
				// key is skipped. With "PORT=abc", good has already been set to true, Port is left
				// as it was, and the loop goes on to the next segment.
				try {
				switch (splitPara[0])
				{
					// Only SetID, SetName, MID, KID, PTTERM, IP and PORT set good, so only these
					// keys lead to ReloadData and the s_Users deletion at the end.
					case "SetID":
                        good = true;
						// setSetting takes a key name, the text value and an int. Keys that are
						// stored only as text pass 0 as the int.
						Common_Settings.getInstance().setSetting("SettingsID", splitPara[1], 0);
						break;
                    case "SetName":
                        good = true;
                        Common_Settings.getInstance().setSetting("SettingsName", splitPara[1], 0);
                        break;
					case "MID":
						good = true;
						Common_Settings.getInstance().setSetting("MandantID", splitPara[1], 0);
						break;
					case "KID":
						good = true;
						Common_Settings.getInstance().setSetting("KassaID", splitPara[1], 0);
						break;
					case "PTTERM":
						good = true;
						if (splitPara.length ==2)
							Common_Settings.getInstance().setSetting("PTTermID", splitPara[1], 0);
						else
						    Common_Settings.getInstance().setSetting("PTTermID", "", 0);
						break;
					case "IP":
						good = true;
						Common_Settings.getInstance().setSetting("IPAdr", splitPara[1], 0);
						break;
					case "PORT":
						good = true;
						// Number keys pass the parsed value as the int argument. A value that is
						// not a whole number throws before setSetting is called, so nothing is
						// stored for that key.
						Common_Settings.getInstance().setSetting("Port", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "NETTIME":
						Common_Settings.getInstance().setSetting("NetTime", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "NETAP":
						Common_Settings.getInstance().setSetting("WIFIRreassociate", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "NETAUTOON":
						Common_Settings.getInstance().setSetting("WIFIAutoOn", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "AL":
						Common_Settings.getInstance().setSetting("AutoLogin", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "LOCSORT":
						Common_Settings.getInstance().setSetting("Local_SortBy", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "LOCCOL":
						Common_Settings.getInstance().setSetting("Local_Col", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "LASTLOC":
						Common_Settings.getInstance().setSetting("Local_Last", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "LOCPRCLST":
						Common_Settings.getInstance().setSetting("Local_PrcLst", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "LOCORDER":
						Common_Settings.getInstance().setSetting("Local_Order", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "LLH":
						Common_Settings.getInstance().setSetting("LocalLst_Height", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "PLSORT":
						Common_Settings.getInstance().setSetting("PrcLst_SortBy", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
                    case "SPEIADD":
                        Common_Settings.getInstance().setSetting("SPEI_Add", splitPara[1], Integer.parseInt(splitPara[1]));
                        break;
					case "PCOL":
						Common_Settings.getInstance().setSetting("PrcLst_Col", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "PLSB":
						Common_Settings.getInstance().setSetting("PrcLst_ShowBon", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "PLSBH":
						Common_Settings.getInstance().setSetting("PrcLst_Kassa_Height", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "PLH":
						Common_Settings.getInstance().setSetting("PrcLst_Height", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "PTABS":
						Common_Settings.getInstance().setSetting("PrcLst_Tabs", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "PGGN":
						Common_Settings.getInstance().setSetting("PrcLstGrp_GrpName", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "DESKTOP":
						Common_Settings.getInstance().setSetting("Desktop", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "CLOSE":
						Common_Settings.getInstance().setSetting("Auto_Close", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "CLSMSG":
						Common_Settings.getInstance().setSetting("Close_Question", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "BILLMSG":
						Common_Settings.getInstance().setSetting("Bill_Msg", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "PSC":
						Common_Settings.getInstance().setSetting("PrcLst_SofortCalc", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "TLH":
						Common_Settings.getInstance().setSetting("TableLst_Height", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "SCREEN":
						Common_Settings.getInstance().setSetting("Screen_Orientation", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "SOUND":
						Common_Settings.getInstance().setSetting("Sound", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "VIBRATE":
						Common_Settings.getInstance().setSetting("Vibrate", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "THEME":
						Common_Settings.getInstance().setSetting("Screen_Thema", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "BTPRT":
						Common_Settings.getInstance().setSetting("Bluetooth_Printer", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "USBPRT":
						Common_Settings.getInstance().setSetting("USB_Printer", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "BTUNBAR":
						Common_Settings.getInstance().setSetting("Unbar_Prt2", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					case "LSTXSIZE":
						Common_Settings.getInstance().setSetting("LstText_Size", splitPara[1], Integer.parseInt(splitPara[1]));
						break;
					// UPDATE is accepted and ignored. Keys that are not listed match no case and
					// have no effect.
					case "UPDATE":
						break;
					case "URL":
					case "LOAD":
						// The value after the first '=' is passed as it is to
						// HTTPUpdater.openBrowser.
						HTTPUpdater.openBrowser(ScanSettings.this, splitPara[1]);
						break;
				}
				} catch (NumberFormatException e)
				{
				}
			}
            // Runs for every payload that contains a semicolon, even if no key matched, and then
            // rebuilds the grid from the saved values.
            Common_Settings.getInstance().SaveSettings();
            Common_Settings.getInstance().SaveDefault(this);
			LoadSettings();
		} else
		{
			// Same invalid-code display as in onActivityResult.
			mList = new ArrayList<>();
			mList.add("== kein gültiger Code ==");
			mAdapter = new Str_ViewAdapter(ScanSettings.this, mList);
			mGV_Settings.setAdapter(mAdapter);
		}
		// good is true only if one of the identity or connection keys appeared. In that case
		// ReloadData is flagged and the stored users in s_Users are deleted.
		if (good)
		{

            Common_Settings.getInstance().ReloadData = true;
			mDBAdapter.deleteDB("s_Users");
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a toast reports the outcome; granting the permission does not start a scan by
        // itself.
        if (requestCode == CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Camera Permission Granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
