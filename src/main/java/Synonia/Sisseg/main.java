/*
 * Runs the app's main screen: it turns Android lifecycle, key, menu and permission callbacks into
 * named events raised through the shared processBA, and holds the handlers those events reach.
 * onCreate builds processBA once per process, then WaitForLayout polls until the root layout has a
 * width, and afterFirstLayout creates activityBA, sets process and instance globals, and raises
 * activity_create followed by activity_resume. The handlers read stored server settings from the
 * starter's _kvs, give three buttons state-list backgrounds and add a scroll list, and on resume
 * request fine location permission and start GPS. They also download a client list and draw it as
 * rows, and post button events carrying the last known coordinates; every HTTP reply comes back
 * through _jobdone, which routes on the job name. Static fields such as mostCurrent, processBA and
 * the _svr_ strings are shared by all instances, and the handlers assume they are set before they
 * run.
 */
package Synonia.Sisseg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set; the static handlers reach instance fields through it, so they assume it is not null
	 * while they run.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has been measured. onCreate resets it to false, so each
	 * new instance runs its own afterFirstLayout exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; afterFirstLayout
	 * passes it to that event and then clears it.
	 */
	static boolean isFirst = true;
    /**
     * Guard for initializeProcessGlobals, so each module's process globals are set up once per
     * process even when the activity is created again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event context. The first onCreate builds it from the application context, and
	 * every later instance reuses it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context, built in afterFirstLayout. It stays null until the layout has been
	 * measured, and onResume relies on that.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it,
     * so only one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answers from subExists. Null means not yet looked up; the first key event fills in
     * the value.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		
        // Only the first instance in the process builds processBA, loads its handler subs and
        // records the display density; a later instance instead finishes a previous one that is
        // still alive.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "Synonia.Sisseg", "Synonia.Sisseg.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps an instance from finishing itself when it is the one stored
			// in previousOne.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The process stays marked as paused until afterFirstLayout resumes it, so events are not
        // delivered as if the screen were visible before its layout exists.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's activityBA reference; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The 5 ms layout poll is posted here only when startFromActivity returns true; wl is
		// handed to that helper in either case.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, pins the measured size into its layout
	 * params, and then runs afterFirstLayout once. Example: a first run that sees width 0 reposts
	 * itself; a later run that sees 1080 x 1920 sets the params to 1080 x 1920 and continues.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if the layout work is already done, or if no instance is in front because it
			// paused while waiting.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current during the wait; this one then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "Synonia.Sisseg", "Synonia.Sisseg.main");
        
        // Stored as a weak reference so the process context does not keep this activity alive
        // after it is destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised for the first create only, and CREATE is raised
        // on every create before the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "Synonia.Sisseg.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then instance globals (the globals event), then
        // activity_create. The create handler reads fields that the first two steps set.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler runs app code during which mostCurrent may change; resume is raised
		// only if this instance is still in front.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called by reflection so the menu is
        // rebuilt with the items added during create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first add; items keep their order, and duplicates are not
		// filtered out.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        boolean result = false;
        super.onCreateOptionsMenu(menu);
	    try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists; any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items the method returns false, so no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // On API 11 and above, items flagged addToBar are shown in the action bar
				        // when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul; a click on an item named Save raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        result = true;
        
		return result;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     // The action bar home button has the fixed id android.R.id.home and raises
     // activity_actionbarhomeclick; every other item goes to the default handling.
     if (item.getItemId() == android.R.id.home) {
         processBA.raiseEvent(null, "activity_actionbarhomeclick");
         return true;
     }
     else
         return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Always returns true, so the menu is shown after the hook has had a chance to change it.
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
	 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
    
}
	 @Override
     public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises one activity_permissionresult event per permission, pairing its name with whether it
	 * was granted. Example: permissions [A, B] with results [GRANTED, DENIED] give the events (A,
	 * true) and (B, false). The resume sub's WaitFor is resumed by these events.
	 */
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

/**
 * The class object used to start or address this screen, for example as the event target of an
 * httpjob.
 */
public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Raises the item's click event with the item title as the sender and always reports the click
	 * as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(final int keyCode, final android.view.KeyEvent event) {
    	// A hook returning true consumes the key before any lookup.
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is handled by posting the handler to run after this
			// callback returns, and the key is reported as consumed at once. Other keys run the
			// handler immediately and fall through to the default handling only when it returns
			// false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
 	public boolean onKeyUp(final int keyCode, final android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup consumes the key; false passes it on to
			// the default handling.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Raises activity_keypress for a key code. A null or true result consumes the key; false on
	 * the back key finishes the activity and still counts as handled; false on any other key
	 * returns false. Example: back pressed with a handler returning false leads to finish().
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when pause arrives before afterFirstLayout has built _activity, or when a
        // stale instance pauses.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // later handlers see no instance in front.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the leftover reference so a later onCreate does not try to finish this destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted rather than raised here. During the first create activityBA
        // is still null, and afterFirstLayout raises resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance it was made for through a weak reference. When it runs, it resumes events
     * only if that same instance is still mostCurrent, and checks again after logging before
     * raising activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      // The result goes to processBA first; the hook then receives only the request and result
	      // codes, not the data intent.
	      processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and rebuilds this instance's view and drawable
	 * objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * The button, drawable and list wrappers are rebuilt by _globals on every create. _activity_create
 * gives _btn_panic, _btn_mech and _btn_gps their backgrounds after the panic layout is loaded.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_panic = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_mech = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_gps = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _sld1 = null;
public anywheresoftware.b4a.objects.drawable.StateListDrawable _sld2 = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmppanic = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmppanicpress = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpubic = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpubic1 = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp_aux = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp_aux1 = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public flm.b4a.scrollview2d.ScrollView2DWrapper _lv_list = null;
/**
 * _longitud and _latitud hold the last fix from _locationchanged and start at 0; _envia_mensaje
 * sends them with every event.
 */
public static String _phone_number = "";
public static double _longitud = 0;
public static double _latitud = 0;
public static String _lengua = "";
/**
 * Settings loaded from the starter's _kvs by _cargar_variables. The string "null" in _svr_mysql
 * marks that no server has been stored.
 */
public static String _svr_mysql = "";
public static String _svr_pass = "";
public static String _svr_id = "";
public static String _svr_lenguage = "";
public Synonia.Sisseg.server _server = null;
public Synonia.Sisseg.starter _starter = null;
public Synonia.Sisseg.lenguaje _lenguaje = null;
public Synonia.Sisseg.validate _validate = null;
public Synonia.Sisseg.httputils2service _httputils2service = null;

/**
 * Returns true if any of the three screen classes has an instance in front; each check is ORed
 * into vis.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
    vis = vis | (main.mostCurrent != null);
    vis = vis | (server.mostCurrent != null);
    vis = vis | (validate.mostCurrent != null);
    return vis;
}

public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a module that throws is not run again; its exception is
    // rethrown wrapped in a RuntimeException.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		    main._process_globals();
		    server._process_globals();
		    starter._process_globals();
		    lenguaje._process_globals();
		    validate._process_globals();
		    httputils2service._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Row record stored as the tag of each list panel. The shown code reads text when a label is built
 * and tag, the account value, in the long-click handler.
 */
public static class _explistviewitem{
public boolean IsInitialized;
public boolean IsParent;
public boolean Expanded;
public int id;
public int childto;
public String text;
public String tag;
/**
 * Resets every field. The rows built in _carga_cliente are not passed through it; they start from
 * Java defaults and get only the fields set there.
 */
public void Initialize() {
IsInitialized = true;
IsParent = false;
Expanded = false;
id = 0;
childto = 0;
text = "";
tag = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Loads the panic layout on every create. Everything else runs only on the process's first create:
 * opening the key-value store, loading bitmaps, building the state-list backgrounds, adding the
 * list and checking the stored server.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("panic",mostCurrent.activityBA);
if (_firsttime) { 
mostCurrent._starter._kvs._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"bastonessisseg");
// The server is read here before _cargar_variables is called, because that method reloads the
// settings only when _svr_mysql is not "null".
_svr_mysql = BA.ObjectToString(mostCurrent._starter._kvs._get("server"));
_cargar_variables();
// The list is built 500 dip wide with 5000 dip of content height, and its events use the prefix
// list_cli.
mostCurrent._lv_list.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent(500),anywheresoftware.b4a.keywords.Common.DipToCurrent(5000),"list_cli");
mostCurrent._bmppanic.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"panico.jpg").getObject()));
mostCurrent._bmppanicpress.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"panico1.jpg").getObject()));
mostCurrent._bmpubic.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gps botton.png").getObject()));
mostCurrent._bmpubic1.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gps botton1.png").getObject()));
mostCurrent._bmp_aux.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"auxilio mecanico.jpg").getObject()));
mostCurrent._bmp_aux1.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"auxilio mecanico1.jpg").getObject()));
mostCurrent._sld.Initialize();
// A negative attribute matches while the view is not enabled, so that state uses the first bitmap;
// the pressed state uses the second. _sld1 and _sld2 follow the same pattern.
mostCurrent._sld.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(mostCurrent._bmppanic.getObject()));
mostCurrent._sld.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(mostCurrent._bmppanicpress.getObject()));
mostCurrent._sld1.Initialize();
mostCurrent._sld1.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(mostCurrent._bmpubic.getObject()));
mostCurrent._sld1.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(mostCurrent._bmpubic1.getObject()));
mostCurrent._sld2.Initialize();
mostCurrent._sld2.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(mostCurrent._bmp_aux.getObject()));
mostCurrent._sld2.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(mostCurrent._bmp_aux1.getObject()));
mostCurrent._btn_panic.setBackground((android.graphics.drawable.Drawable)(mostCurrent._sld.getObject()));
mostCurrent._btn_mech.setBackground((android.graphics.drawable.Drawable)(mostCurrent._sld2.getObject()));
mostCurrent._btn_gps.setBackground((android.graphics.drawable.Drawable)(mostCurrent._sld1.getObject()));
// The list starts 200 dip from the top and is sized to the full width and height of the activity.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lv_list.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(200),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
// With no stored server, the user sees a localized prompt and the server screen opens; if starting
// it fails, the error text is shown as a toast.
if ((_svr_mysql).equals("null")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._lenguaje._lbl_ingrese_datos_svr(mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.True);
try {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._server.getObject());
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
_cargar_variables();
 };
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Asks the starter service to stop GPS through CallSubDelayed on every pause, whether or not the
// user closed the screen.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._starter.getObject(),"StopGPS");
return "";
}

public static void  _activity_resume() throws Exception{
// Passes null as parent; the sub reaches shared state through static fields.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the resume handler. If GPS is off, it shows a prompt and opens the location
 * settings. If GPS is on, it requests fine location and suspends until activity_permissionresult,
 * then starts GPS only when permission was granted. In both cases it then downloads the client
 * list if a server is stored. Any exception goes to state 20, which shows the error as a toast.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(main parent) {
this.parent = parent;
}
main parent;
String _permission = "";
boolean _result = false;
httpjob _rst_cliente = null;
String _get_product_details = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop; the method returns only at
    // state -1 or when it suspends in WaitFor.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;
case 1:
this.state = 21;
this.catchState = 20;
this.state = 3;
if (true) break;
case 3:
this.state = 4;
this.catchState = 20;
if (true) break;

case 4:
this.state = 15;
if (parent.mostCurrent._starter._gps1.getGPSEnabled()==Common.False) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 15;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._lenguaje._lbl_habilite_gps(parent.mostCurrent.activityBA)),Common.True);
Common.StartActivity(parent.processBA,parent.mostCurrent._starter._gps1.getLocationSettingsIntent());
 if (true) break;

case 8:
this.state = 9;
parent.mostCurrent._starter._rp.CheckAndRequest(parent.processBA,"android.permission.ACCESS_FINE_LOCATION");
// WaitFor registers this sub for activity_permissionresult and returns. When that event fires,
// resume is called again with the event arguments in result, and it continues at state 22.
Common.WaitFor("activity_permissionresult", parent.processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 9;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
 if (true) break;

case 9:
this.state = 14;
if (_result) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
Common.CallSubDelayed(parent.processBA,parent.mostCurrent._starter.getObject(),"StartGPS");
 if (true) break;

case 14:
this.state = 15;
;
 if (true) break;

case 15:
this.state = 18;
// This is reached from both GPS branches, so the client list is requested even when GPS was
// disabled.
if ((parent._svr_mysql).equals("null") == false) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._lenguaje._lbl_system_ready(parent.mostCurrent.activityBA)),Common.True);
_rst_cliente = new httpjob();
// The job name cliente_list is what _jobdone matches to route the reply to _carga_cliente.
_rst_cliente._initialize(parent.processBA,"cliente_list",main.getObject());
parent._cargar_variables();
// The request address is built from the stored server host and device id, inserted as they are.
_get_product_details = "http://"+parent._svr_mysql+"/sisseg/android/bastones/get_product_details.php?id_disp="+parent._svr_id;
_rst_cliente._download(_get_product_details);
 if (true) break;

case 18:
this.state = 21;
;
 if (true) break;

case 20:
this.state = 21;
this.catchState = 0;
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(parent.mostCurrent.activityBA).getObject()),Common.True);
 if (true) break;

case 21:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e0) {
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            main.processBA.setLastException(e0);
        }
    }
}
}
/**
 * Intentionally empty; the permission result is consumed by the WaitFor in the resume sub.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Adds one vertically centred label with 14-point text at the given bounds on the panel. Callers
 * set _fila.text before each call, so one row record supplies the text of several labels.
 */
public static String  _agrega_label(main._explistviewitem _fila,anywheresoftware.b4a.objects.PanelWrapper _panel,int _color,int _left,int _top,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_l.setColor(_color);
_panel.AddView((android.view.View)(_l.getObject()),_left,_top,_width,_height);
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_l.setTextSize(14);
_l.setText(BA.ObjectToCharSequence(_fila.text));
return "";
}
/**
 * Sends a LOCATION event with account 0000. The reply comes back as a job with the same name, and
 * _jobdone passes it to _respuesta_boton.
 */
public static String  _btn_gps_click() throws Exception{
try {
_envia_mensaje("LOCATION","0000");
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("7458756",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Same as the GPS button, with the event name MECHANIC.
 */
public static String  _btn_mech_click() throws Exception{
try {
_envia_mensaje("MECHANIC","0000");
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("7524294",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Same pattern with the event name PANICO ANDROID, which _jobdone also matches.
 */
public static String  _btn_panic_click() throws Exception{
try {
_envia_mensaje("PANICO ANDROID","0000");
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("7393222",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Opens the server settings screen when no server is stored and the validate screen otherwise; an
 * error is shown as a toast.
 */
public static String  _btn_sql_click() throws Exception{
try {
if (((_svr_mysql).equals("null") || _svr_mysql== null)) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._server.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._validate.getObject());
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Rebuilds the list from a JSON reply of the form {success, product}, where product is a list of
 * lists of maps holding cuenta_mst and nom_cuenta. When success is 1 it adds a header row, then
 * one row per client at 60 dip intervals. Example at density 2: the header is at 0 px, the first
 * client at 120 px and the second at 240 px. Any other success value leaves the list empty.
 */
public static String  _carga_cliente(String _json) throws Exception{
int _rowheight = 0;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _pedido = null;
int _success = 0;
main._explistviewitem _fila = null;
anywheresoftware.b4a.objects.PanelWrapper _pitem = null;
int _labelwidth = 0;
anywheresoftware.b4a.objects.collections.List _product = null;
anywheresoftware.b4a.objects.collections.List _resultado = null;
anywheresoftware.b4a.objects.collections.Map _cliente = null;
main._explistviewitem _fila1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pitem1 = null;
int _labelwidth1 = 0;
int _namewidth = 0;
int _left = 0;
int _top = 0;
int _i = 0;
int _j = 0;
try {
// views are removed from the last one down so the indexes stay valid
for (_i = mostCurrent._lv_list.getPanel().getNumberOfViews()-1; _i >= 0; _i--) {
mostCurrent._lv_list.getPanel().RemoveViewAt(_i);
 }
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(60);
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_json);
anywheresoftware.b4a.keywords.Common.LogImpl("7851983",_json,0);
_pedido = _jp.NextObject();
_success = (int)(BA.ObjectToNumber(_pedido.Get("success")));
anywheresoftware.b4a.keywords.Common.LogImpl("7851988",BA.NumberToString(_success),0);
if (_success==1) { 
_fila = new main._explistviewitem();
_fila.IsParent = anywheresoftware.b4a.keywords.Common.True;
_pitem = new anywheresoftware.b4a.objects.PanelWrapper();
_pitem.Initialize(mostCurrent.activityBA,"tmp");
// Each row panel is 490 dip wide and one row height tall, placed at the top of the list content.
mostCurrent._lv_list.getPanel().AddView((android.view.View)(_pitem.getObject()),0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(490),_rowheight);
_constructpanel(_fila,_pitem);
_labelwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent(100);
_fila.text = mostCurrent._lenguaje._lbl_cuenta(mostCurrent.activityBA);
// Header columns: the account label spans the first 100 dip, and the name label starts 2 px after
// it and is 400 dip wide. At density 2 that is 0 to 200 px, then from 202 px.
_agrega_label(_fila,_pitem,anywheresoftware.b4a.keywords.Common.Colors.RGB(239,234,201),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_labelwidth,_rowheight);
_fila.text = mostCurrent._lenguaje._lbl_account_name(mostCurrent.activityBA);
_agrega_label(_fila,_pitem,anywheresoftware.b4a.keywords.Common.Colors.RGB(239,234,201),_labelwidth+2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(400),_rowheight);
_left = anywheresoftware.b4a.keywords.Common.DipToCurrent(0);
_top = _rowheight;
_product = new anywheresoftware.b4a.objects.collections.List();
// product is cast directly to a java.util.List, and each element must itself be a list of maps;
// any other shape throws and ends in the catch below.
_product.setObject((java.util.List)(_pedido.Get("product")));
anywheresoftware.b4a.keywords.Common.LogImpl("7852010",BA.ObjectToString(_product),0);
final anywheresoftware.b4a.BA.IterableList group55 = _product;
final int groupLen55 = group55.getSize()
;int index55 = 0;
;
for (; index55 < groupLen55;index55++){
_resultado = new anywheresoftware.b4a.objects.collections.List();
_resultado.setObject((java.util.List)(group55.Get(index55)));
final int groupLen56 = _resultado.getSize();
for (_j = 0; _j < groupLen56; _j++){
_cliente = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_resultado.Get(_j)));
_fila1 = new main._explistviewitem();
// The account value is stored as the row tag; the long-click handler sends it with the BASTONES
// event.
_fila1.tag = BA.ObjectToString(_cliente.Get("cuenta_mst"));
_fila1.IsParent = anywheresoftware.b4a.keywords.Common.True;
_pitem1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pitem1.Initialize(mostCurrent.activityBA,"tmp");
mostCurrent._lv_list.getPanel().AddView((android.view.View)(_pitem1.getObject()),0,_top,anywheresoftware.b4a.keywords.Common.DipToCurrent(490),_rowheight);
_constructpanel(_fila1,_pitem1);
_labelwidth1 = anywheresoftware.b4a.keywords.Common.DipToCurrent(100);
_fila1.text = BA.ObjectToString(_cliente.Get("cuenta_mst"));
_agrega_label(_fila1,_pitem1,anywheresoftware.b4a.keywords.Common.Colors.RGB(239,205,184),_left,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_labelwidth1,_rowheight);
_namewidth = anywheresoftware.b4a.keywords.Common.DipToCurrent(400);
_fila1.text = BA.ObjectToString(_cliente.Get("nom_cuenta"));
_agrega_label(_fila1,_pitem1,anywheresoftware.b4a.keywords.Common.Colors.RGB(239,205,184),_left+_labelwidth1+2,anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_namewidth,_rowheight);
_left = anywheresoftware.b4a.keywords.Common.DipToCurrent(0);
// _top grows across all inner lists, so clients from different groups stack in one column without
// gaps.
_top = _top+_rowheight;
 }
 }
 };
 } 
       catch (Exception e86) {
			processBA.setLastException(e86);
anywheresoftware.b4a.keywords.Common.LogImpl("7852037",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _cargar_variables() throws Exception{
// Refreshes server, device id, password and language from _kvs unless _svr_mysql is the string
// "null". Because _process_globals starts it as "", the first call does load the settings; _lengua
// copies the language value.
if ((_svr_mysql).equals("null") == false) { 
_svr_mysql = BA.ObjectToString(mostCurrent._starter._kvs._get("server"));
_svr_id = BA.ObjectToString(mostCurrent._starter._kvs._get("id_disp"));
_svr_pass = BA.ObjectToString(mostCurrent._starter._kvs._get("password"));
_svr_lenguage = BA.ObjectToString(mostCurrent._starter._kvs._get("lenguaje"));
_lengua = _svr_lenguage;
 };
return "";
}
/**
 * Draws a 1 dip black divider 2 dip above the panel's bottom edge. Its length is
 * PerXToCurrent(600), six times the activity width, so it spans the wide scroll content. The row
 * record is then stored as the panel tag for the long-click handler.
 */
public static String  _constructpanel(main._explistviewitem _fila,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
try {
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize((android.view.View)(_panel.getObject()));
_cvs.DrawLine(0,_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.PerXToCurrent(600,mostCurrent.activityBA),_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(2),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
_panel.setTag(_fila);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("7983049",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Posts one event as a form body to the create_reg script on the stored server. The job is named
 * after the event so _jobdone can route the reply. The body carries the account, event, phone
 * number, last coordinates (0 before any fix), device id and language. Example: MECHANIC with 0000
 * gives a body starting cuenta=0000&evento=MECHANIC&telefono=.
 */
public static String  _envia_mensaje(String _evento,String _cuenta) throws Exception{
httpjob _hj = null;
String _url = "";
try {
_hj = new httpjob();
_hj._initialize(processBA,_evento,main.getObject());
_url = "http://"+_svr_mysql+"/sisseg/android/bastones/create_reg.php";
_hj._poststring(_url,"cuenta="+_cuenta+"&evento="+_evento+"&telefono="+main.mostCurrent._phone_number+"&longitud="+BA.NumberToString(main._longitud)+"&latitud="+BA.NumberToString(main._latitud)+"&id_disp="+_svr_id+"&lenguaje="+_lengua);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Runs on every create through the globals event. It clears the phone number and coordinates and
 * builds fresh wrappers, so nothing from an earlier instance's views carries over.
 */
public static String  _globals() throws Exception{
mostCurrent._phone_number = "";
_longitud = 0;
_latitud = 0;
mostCurrent._btn_panic = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_mech = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_gps = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._sld1 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._sld2 = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
mostCurrent._bmppanic = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bmppanicpress = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bmpubic = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bmpubic1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bmp_aux = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bmp_aux1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._lv_list = new flm.b4a.scrollview2d.ScrollView2DWrapper();
return "";
}
/**
 * Routes each finished HTTP job by name: cliente_list fills the list, and the four button event
 * names share _respuesta_boton. Any other name is ignored. Errors while handling a reply are
 * logged and shown as a toast.
 */
public static String  _jobdone(httpjob _job) throws Exception{
try {
if ((_job._jobname).equals("cliente_list")) { 
_carga_cliente(_job._getstring());
 }else 
{
if ((_job._jobname).equals("PANICO ANDROID")) { 
_respuesta_boton(_job._getstring(),_job._jobname);
 }else 
{
if ((_job._jobname).equals("MECHANIC")) { 
_respuesta_boton(_job._getstring(),_job._jobname);
 }else 
{
if ((_job._jobname).equals("LOCATION")) { 
_respuesta_boton(_job._getstring(),_job._jobname);
 }else 
{
if ((_job._jobname).equals("BASTONES")) { 
_respuesta_boton(_job._getstring(),_job._jobname);
 }}}}};
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("7720911",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Stores the latest fix, which the next _envia_mensaje sends.
 */
public static String  _locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
try {
_latitud = _location1.getLatitude();
_longitud = _location1.getLongitude();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Runs once per process through initializeProcessGlobals. The settings start as empty strings, not
 * "null", which is what lets _cargar_variables load them the first time.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lengua = "";
_svr_mysql = "";
_svr_pass = "";
_svr_id = "";
_svr_lenguage = "";
return "";
}
/**
 * Shows a localized sent or error message followed by the button's event name, chosen by whether
 * success in the reply is 1; a reply that cannot be parsed is logged and shown as a toast.
 */
public static String  _respuesta_boton(String _json,String _boton) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _res = null;
int _success = 0;
try {
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_json);
_res = _jp.NextObject();
anywheresoftware.b4a.keywords.Common.LogImpl("7786438",_json,0);
_success = (int)(BA.ObjectToNumber(_res.Get("success")));
anywheresoftware.b4a.keywords.Common.LogImpl("7786440",BA.NumberToString(_success),0);
if (_success==1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._lenguaje._lbl_send_button(mostCurrent.activityBA)+_boton),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._lenguaje._send_button_error(mostCurrent.activityBA)+_boton),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("7786449",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The row panels are initialized with the event prefix tmp, so a long press on a row runs this
 * handler.
 */
public static void  _tmp_longclick() throws Exception{
ResumableSub_tmp_LongClick rsub = new ResumableSub_tmp_LongClick(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the row long-press. The sender's tag gives the row record, and only rows with
 * a non-empty tag offer options. It shows a one-entry list (code 1) and suspends until
 * inputlist_result. If the choice is not cancel, it asks for confirmation in a modal box, and a
 * positive answer sends BASTONES with the row's account. Errors inside go to state 28 and outer
 * errors to state 31; both only log.
 */
public static class ResumableSub_tmp_LongClick extends BA.ResumableSub {
public ResumableSub_tmp_LongClick(main parent) {
this.parent = parent;
}
main parent;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
main._explistviewitem _item = null;
anywheresoftware.b4a.objects.collections.List _option_codes = null;
anywheresoftware.b4a.objects.collections.List _option_names = null;
int _x = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _cs = null;
int _index = 0;
String _mensaje_conf = "";
int step10;
int limit10;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;
case 1:
this.state = 32;
this.catchState = 31;
this.state = 3;
if (true) break;
case 3:
this.state = 4;
this.catchState = 31;
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(Common.Sender(parent.mostCurrent.activityBA)));
// The tag set by _constructpanel is cast back to the row record.
_item = (main._explistviewitem)(_v.getTag());
 if (true) break;

case 4:
this.state = 29;
this.catchState = 28;
this.state = 6;
if (true) break;
case 6:
this.state = 7;
this.catchState = 28;
 if (true) break;

case 7:
this.state = 26;
if ((_item.tag).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_option_codes = Common.ArrayToList(new Object[]{"1"});
_option_names = Common.ArrayToList(new Object[]{"Register"});
 if (true) break;

case 10:
this.state = 13;
step10 = 1;
// With one option, limit10 is 0, so the loop in states 33, 12 and 34 runs once with _x = 0.
limit10 = _option_names.getSize()-1;
_x = 0 ;
this.state = 33;
if (true) break;

case 12:
this.state = 34;
_cs = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_cs.Initialize();
_cs.Append(BA.ObjectToString(_option_names.Get(_x)));
// Each option name is replaced by a StringBuilder copy of the same text before the list is shown.
_option_names.Set(_x,_cs.getObject());
 if (true) break;

case 34:
this.state = 33;
_x = _x + step10 ;
 if (true) break;

case 13:
this.state = 14;
;
Common.InputListAsync(_option_names,BA.ObjectToCharSequence(parent.mostCurrent._lenguaje._select_option(parent.mostCurrent.activityBA)),-1,parent.processBA,Common.True);
// Suspends until the inputlist_result event resumes this sub at state 35 with the chosen index in
// result[0].
Common.WaitFor("inputlist_result", parent.processBA, this, null);
this.state = 35;
return;
case 35:
this.state = 14;
_index = (Integer) result[0];
;
if (true) break;

case 14:
this.state = 25;
// A cancelled dialog skips straight to the end; otherwise the chosen index selects the option
// code.
if (_index!=Common.DialogResponse.CANCEL) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 24;
if ((_option_codes.Get(_index)).equals("1")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// Msgbox2 returns an int that is turned into a string here and compared below with POSITIVE, also
// turned into a string.
_mensaje_conf = BA.NumberToString(Common.Msgbox2(BA.ObjectToCharSequence(parent.mostCurrent._lenguaje._register_account(parent.mostCurrent.activityBA)),BA.ObjectToCharSequence(parent.mostCurrent._lenguaje._lbl_register(parent.mostCurrent.activityBA)),"OK","Cancel","No",(android.graphics.Bitmap)(Common.Null),parent.mostCurrent.activityBA));
 if (true) break;

case 20:
this.state = 23;
if ((_mensaje_conf).equals(BA.NumberToString(Common.DialogResponse.POSITIVE))) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_envia_mensaje("BASTONES",_item.tag);
 if (true) break;

case 23:
this.state = 24;
;
 if (true) break;

case 24:
this.state = 25;
;
 if (true) break;

case 25:
this.state = 26;
;
 if (true) break;

case 26:
this.state = 29;
;
 if (true) break;

case 28:
this.state = 29;
this.catchState = 31;
Common.LogImpl("71179679",BA.ObjectToString(Common.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 29:
this.state = 32;
this.catchState = 31;
;
if (true) break;

case 31:
this.state = 32;
this.catchState = 0;
Common.LogImpl("71179684",BA.ObjectToString(Common.LastException(parent.mostCurrent.activityBA)),0);
 if (true) break;

case 32:
this.state = -1;
this.catchState = 0;
;
if (true) break;

// Loop test for a counted loop with a signed step: with step 1 it continues while _x is at most
// limit10, otherwise control moves to state 13.
case 33:
this.state = 13;
if ((step10 > 0 && _x <= limit10) || (step10 < 0 && _x >= limit10)) this.state = 12;
if (true) break;

            }
        }
        catch (Exception e0) {
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            main.processBA.setLastException(e0);
        }
    }
}
}
/**
 * Intentionally empty; the result is consumed by the WaitFor in the long-click sub.
 */
public static void  _inputlist_result(int _index) throws Exception{
}

/**
 * Parses a reply, logs its message and success fields, and shows a localized sent toast when
 * success is 1 and an error toast otherwise. It has no catch, so a parse failure propagates to the
 * caller.
 */
public static String  _valida_respuesta(String _json,String _id_disp) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _res = null;
int _success = 0;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_json);
_res = _jp.NextObject();
_success = (int)(BA.ObjectToNumber(_res.Get("success")));
anywheresoftware.b4a.keywords.Common.LogImpl("71048582",BA.ObjectToString(_res.Get("message")),0);
anywheresoftware.b4a.keywords.Common.LogImpl("71048583",BA.NumberToString(_success),0);
if (_success==1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._lenguaje._lbl_send_msj(mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._lenguaje._lbl_error_send(mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
}
