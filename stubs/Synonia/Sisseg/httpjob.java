// Stand-in for the HttpUtils2 library module httpjob (no registry serves it): one request and its reply.
package Synonia.Sisseg;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class httpjob {
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _link = "";
public String _postdata = null;
/**
 * Holds the reply in memory, unlike the library, which saves it to a temp file that GetString
 * reads.
 */
public String _response = null;
BA ba;
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
ba = _ba;
_jobname = _name;
this._target = _target;
return "";
}
public String  _download(String _link) throws Exception{
return _poststring(_link, null);
}
public String  _poststring(String _link,String _text) throws Exception{
this._link = _link;
_postdata = _text;
Common.CallSubDelayed2(ba,httputils2service.getObject(),"SubmitJob",this);
return "";
}
public String  _getstring() throws Exception{
if (!_success)
	throw new java.io.IOException(_errormessage);
return _response;
}
}
