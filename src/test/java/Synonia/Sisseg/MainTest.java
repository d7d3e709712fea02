/*
 * Robolectric tests of the whole app against CompanyServer, a local server started once on a free
 * port with the accounts file; the tests read the events it received from CompanyServer.events.
 * Each test starts main in a fresh process through Host, in some tests after writing settings
 * straight into the store. It then presses views found by their resource names and checks the
 * account list, the toasts and the screen in front. Host.await waits for replies that come back on
 * the HTTP worker thread.
 */
package Synonia.Sisseg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import companyserver.CompanyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Static, so the server started by the first test keeps serving the later ones while this
	 * class stays loaded.
	 */
	static int port;
	Application app;
	ShadowLocationManager gps;

	@Before
	public void setUp() throws Exception {
		if (port == 0)
			port = CompanyServer.start(0, "stubs/accounts.txt").getAddress().getPort();
		// Cleared for each test so that awaitEvent only sees events sent by that test.
		CompanyServer.events.clear();
		app = RuntimeEnvironment.getApplication();
		gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
	}

	/** Stores the settings as the server screen does, pointing at the stand-in. */
	void store(String device) throws Exception {
		keyvaluestore kvs = new keyvaluestore();
		// This must be the directory and file that the app's own store opens, or the app would not
		// see these values.
		kvs._initialize(null, app.getFilesDir().toString(), "bastonessisseg");
		for (String[] kv : new String[][] {{"server", "127.0.0.1:" + port}, {"id_disp", device}, {"password", "1234"}, {"lenguaje", "ES"}})
			kvs._put(kv[0], kv[1]);
	}

	main startGranted() throws Exception {
		// Granting before the start keeps main from asking for the permission.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		return Host.start();
	}

	static <T extends View> T view(String name) {
		// Looks the view up in whichever screen is in front at the time of the call.
		return Host.front().findViewById(Host.front().getResources().getIdentifier(name, "id", "Synonia.Sisseg"));
	}

	static ViewGroup rows(main m) {
		// The list's rows are the children of its panel, with the header row first.
		return m._lv_list.getPanel().getObject();
	}

	static String cell(main m, int row, int column) {
		// Each row holds one TextView per column, so cell(m, 2, 1) is the second column of the
		// second account.
		return ((TextView) ((ViewGroup) rows(m).getChildAt(row)).getChildAt(column)).getText().toString();
	}

	Map<String, String> awaitEvent() throws Exception {
		Host.await(() -> CompanyServer.events.size() > 0);
		return CompanyServer.events.get(0);
	}

	@Test
	public void firstRunAsksForTheServer() throws Exception {
		main m = startGranted();
		for (String b : new String[] {"btn_panic", "btn_mech", "btn_gps", "btn_sql"})
			assertNotNull(m.findViewById(m.getResources().getIdentifier(b, "id", "Synonia.Sisseg")));
		// With no stored server, main shows this toast and opens server, which is then in front.
		assertEquals("Ingrese los datos del servidor", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.front() instanceof server);
	}

	@Test
	public void lenguajeSpeaksSpanishOrStoredEnglish() throws Exception {
		// The text "null" is not "EN", so Spanish is expected.
		main._lengua = "null";
		assertEquals("Cuenta", lenguaje._lbl_cuenta(null));
		main._lengua = "EN";
		assertEquals("Account", lenguaje._lbl_cuenta(null));
	}

	@Test
	public void savedSettingsAreUsedAndSurviveARestart() throws Exception {
		main m = startGranted();
		((TextView) view("txt_server")).setText("127.0.0.1:" + port);
		((TextView) view("txt_id")).setText("DEV1");
		((TextView) view("txt_password")).setText("1234");
		((Spinner) view("spn_lenguaje")).setSelection(1);
		view("btn_save").performClick();
		// The three rows are the header and two accounts.
		Host.await(() -> rows(m).getChildCount() == 3);
		assertTrue(Host.front() instanceof main);
		assertEquals("Account", cell(m, 0, 0));
		assertEquals("1002", cell(m, 2, 0));
		assertEquals("Seguridad Norte", cell(m, 2, 1));
		// A new process clears all static state, so the list and main._svr_id can only come from
		// the stored settings.
		main again = Host.start();
		Host.await(() -> rows(again).getChildCount() == 3);
		assertEquals("DEV1", main._svr_id);
	}

	@Test
	public void anEmptyServerIsRefused() throws Exception {
		startGranted();
		// Counting the toasts first proves that the click adds exactly one.
		int toasts = shadowOf(app).getShownToasts().size();
		view("btn_save").performClick();
		Host.run();
		assertEquals(toasts + 1, shadowOf(app).getShownToasts().size());
		assertEquals("Ingrese los datos del servidor", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.front() instanceof server);
		// A refused save writes nothing, so the key has no row.
		assertNull(starter._kvs._get("server"));
	}

	@Test
	public void theSettingsButtonOpensServerWithoutOneElseValidate() throws Exception {
		startGranted();
		// Finishing server leaves main in front with nothing stored, so the settings button opens
		// server directly.
		Host.front().finish();
		Host.run();
		view("btn_sql").performClick();
		Host.run();
		assertTrue(Host.front() instanceof server);
		store("DEV1");
		// Once settings are stored, a fresh start makes the same button open validate instead.
		startGranted();
		view("btn_sql").performClick();
		Host.run();
		assertTrue(Host.front() instanceof validate);
	}

	@Test
	public void validateOpensServerOnlyForTheStoredPassword() throws Exception {
		store("DEV1");
		startGranted();
		view("btn_sql").performClick();
		Host.run();
		((TextView) view("txt_password")).setText("12");
		view("btn_validate").performClick();
		Host.run();
		// A wrong password leaves validate in front with an error toast.
		assertEquals("Contraseña incorrecta", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.front() instanceof validate);
		((TextView) view("txt_password")).setText("1234");
		view("btn_validate").performClick();
		Host.run();
		assertTrue(Host.front() instanceof server);
		// The server screen opened through validate shows the stored address.
		assertEquals("127.0.0.1:" + port, ((TextView) view("txt_server")).getText().toString());
	}

	@Test
	public void theListAndAPanicEventWithTheGpsPosition() throws Exception {
		store("DEV1");
		main m = startGranted();
		Host.await(() -> rows(m).getChildCount() == 3);
		assertEquals("Cuenta", cell(m, 0, 0));
		assertEquals("Transportes Lima", cell(m, 1, 1));
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(-12.05);
		l.setLongitude(-77.04);
		// The fix must arrive before the panic press so that the event carries it; run delivers it
		// to the app.
		gps.simulateLocation(l);
		Host.run();
		view("btn_panic").performClick();
		Map<String, String> e = awaitEvent();
		assertEquals("PANICO ANDROID", e.get("evento"));
		// The panic event is expected with account 0000, not with an account from the list.
		assertEquals("0000", e.get("cuenta"));
		assertEquals("DEV1", e.get("id_disp"));
		assertEquals("-12.05", e.get("latitud"));
		assertEquals("-77.04", e.get("longitud"));
		Host.await(() -> "Evento enviado: PANICO ANDROID".equals(ShadowToast.getTextOfLatestToast()));
		// Pausing main must leave no location listener registered.
		Host.stack.get(0).pause();
		Host.run();
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void anUnknownDeviceGetsTheErrorReply() throws Exception {
		store("DEVX");
		main m = startGranted();
		view("btn_mech").performClick();
		// DEVX is unknown to the server, so the reply is the error toast and the list stays empty.
		Host.await(() -> "Error al enviar: MECHANIC".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows(m).getChildCount());
	}

	@Test
	public void gpsOffAsksToEnableIt() throws Exception {
		// Turned off before the start so that main finds the GPS disabled at once.
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		startGranted();
		assertTrue(ShadowToast.showedToast("Habilite el GPS"));
		// The settings intent names no component, so Host keeps it in outside instead of starting
		// a screen.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Host.outside.get(0).getAction());
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void aDeniedPermissionStartsNoGps() throws Exception {
		store("DEV1");
		// Started without a grant, so main requests the permission; the denial is then delivered
		// by hand with request code 1.
		main m = Host.start();
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
		m.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
		// The list still loads after a denial, but no GPS listener is added.
		Host.await(() -> rows(m).getChildCount() == 3);
		assertTrue(gps.getLocationUpdateListeners().isEmpty());
	}

	/** Long-clicks the second account's row, picks Register and answers the confirmation with the button. */
	main register(int button) throws Exception {
		store("DEV1");
		main m = startGranted();
		Host.await(() -> rows(m).getChildCount() == 3);
		rows(m).getChildAt(2).performLongClick();
		// The dialog is looked up only when this posted task runs, which is after clickOnItem
		// below has opened the confirmation. So the button press lands on the confirmation rather
		// than on the option list.
		BA.handler.post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick());
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		return m;
	}

	@Test
	public void okRegistersTheAccount() throws Exception {
		register(DialogInterface.BUTTON_POSITIVE);
		Map<String, String> e = awaitEvent();
		assertEquals("BASTONES", e.get("evento"));
		assertEquals("1002", e.get("cuenta"));
		Host.await(() -> "Evento enviado: BASTONES".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void cancelRegistersNothing() throws Exception {
		register(DialogInterface.BUTTON_NEUTRAL);
		// There is no event to wait for, so the host runs for about half a second (10 rounds of 50
		// ms) before the check that none arrived.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			Host.run();
		}
		assertTrue(CompanyServer.events.isEmpty());
	}
}
