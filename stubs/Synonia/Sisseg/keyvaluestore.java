// Stand-in for the KeyValueStore library module (no registry serves it): values kept in an SQLite file.
package Synonia.Sisseg;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;

public class keyvaluestore {
private SQLiteDatabase _sql1 = null;
public String  _initialize(BA _ba,String _dir,String _filename) throws Exception{
_sql1 = SQLiteDatabase.openOrCreateDatabase(new java.io.File(_dir,_filename),null);
_sql1.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value TEXT)");
return "";
}
/** The value of the key, or null when it has none. */
public Object  _get(String _key) throws Exception{
try (Cursor c = _sql1.rawQuery("SELECT value FROM main WHERE key = ?",new String[] {_key})) {
return c.moveToFirst() ? c.getString(0) : null;
}
}
public String  _put(String _key,Object _value) throws Exception{
// Keeps only the string form of the value, where the library serializes the object and gives it
// back as it was.
_sql1.execSQL("INSERT OR REPLACE INTO main VALUES(?, ?)",new Object[] {_key,BA.ObjectToString(_value)});
return "";
}
}
