/*
 * Test harness that acts as the Android system around the app. It keeps the started activities as
 * a stack of Robolectric controllers with the front one last, records intents that name no
 * component in outside, and creates each started service once. run idles the main looper, then
 * handles services first, new activities next, and finally pops a finishing front screen, and it
 * repeats until nothing changes. start and newProcess reset every module's static state, so each
 * test begins like a cold launch.
 */
package Synonia.Sisseg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Android's host part under Robolectric: a new process, the activities and services that the app starts, the looper. */
final class Host {
	/**
	 * The bottom entry is main, and front() reads the last one.
	 */
	static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	static final List<Intent> outside = new ArrayList<>();
	/**
	 * Holds class names, so a service started a second time is not created or started again.
	 */
	static final HashSet<String> services = new HashSet<>();

	/** A new process: the modules' static state as at a fresh start. */
	static void newProcess() throws Exception {
		stack.clear();
		outside.clear();
		services.clear();
		for (Class<?> c : new Class<?>[] {main.class, server.class, validate.class, starter.class, httputils2service.class})
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					// A boolean field becomes true only when it is named isFirst, and false
					// otherwise; other primitive fields keep their old values.
					if (f.getType() == boolean.class)
						f.setBoolean(null, f.getName().equals("isFirst"));
					else if (!f.getType().isPrimitive())
						f.set(null, null);
				}
		// Without this, runnables that BA kept for a module that was not yet running would be
		// posted again when the new process creates its first BA.
		Field delayed = anywheresoftware.b4a.BA.class.getDeclaredField("delayed");
		delayed.setAccessible(true);
		((List<?>) delayed.get(null)).clear();
	}

	/** Starts the app in a new process, as the launcher does. */
	static main start() throws Exception {
		newProcess();
		// setup() takes the activity through create, start and resume, as a launch would.
		stack.add(Robolectric.buildActivity(main.class).setup());
		run();
		return (main) stack.get(0).get();
	}

	static Activity front() {
		return stack.get(stack.size() - 1).get();
	}

	/** Runs the looper and creates what the app started, until nothing is left to do. */
	static void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent i = shadowOf(app).getNextStartedService();
			if (i != null) {
				// add returns false for a class that was already created, which skips it.
				if (services.add(i.getComponent().getClassName()))
					Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(android.app.Service.class), i).create().startCommand(0, 1);
				// Loops back so the looper idles again before activities are looked at, since the
				// new service may have posted work.
				continue;
			}
			i = shadowOf(app).getNextStartedActivity();
			if (i != null && i.getComponent() == null)
				outside.add(i);
			else if (i != null) {
				// The old front is paused before the new screen is pushed on top of it.
				stack.get(stack.size() - 1).pause();
				stack.add(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
			} else if (stack.size() > 1 && front().isFinishing()) {
				stack.remove(stack.size() - 1).pause().stop().destroy();
				// The screen that is uncovered is resumed.
				stack.get(stack.size() - 1).resume();
			} else
				return;
		}
	}

	/** Runs the host until the condition holds, for ten seconds at most. */
	static void await(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// run is called before each check, so the condition sees a settled host. The short sleep
		// gives background threads, such as the HTTP worker, time to run; over ten seconds that is
		// at most about 500 rounds.
		for (run(); !condition.getAsBoolean(); run()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
