package Synonia.Sisseg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void firstRunAsksForTheServer() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		main m = Host.start();
		for (String b : new String[] {"btn_panic", "btn_mech", "btn_gps", "btn_sql"})
			assertNotNull(m.findViewById(m.getResources().getIdentifier(b, "id", "Synonia.Sisseg")));
		assertEquals("Ingrese los datos del servidor", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.front() instanceof server);
	}
}
