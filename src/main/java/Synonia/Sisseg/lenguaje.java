/*
 * Supplies every on-screen text in Spanish or English. Each public method hands its two wordings
 * to _texto, which reads main._lengua at the moment of the call, so a change of language shows in
 * the next text fetched.
 */
package Synonia.Sisseg;

import anywheresoftware.b4a.BA;

public class lenguaje {
/** The Spanish text, or the English one when the stored language is EN. */
private static String  _texto(String _es,String _en) throws Exception{
// The comparison is exact and case-sensitive: "EN" gives English, while "en", "ES", an empty
// string or the text "null" all give Spanish.
if ((main._lengua).equals("EN")) { 
return _en;
 };
return _es;
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _lbl_account_name(BA _ba) throws Exception{
return _texto("Nombre de la cuenta","Account name");
}
public static String  _lbl_cuenta(BA _ba) throws Exception{
return _texto("Cuenta","Account");
}
public static String  _lbl_error_send(BA _ba) throws Exception{
return _texto("Error al enviar el mensaje","The message was not sent");
}
public static String  _lbl_habilite_gps(BA _ba) throws Exception{
return _texto("Habilite el GPS","Enable the GPS");
}
public static String  _lbl_ingrese_datos_svr(BA _ba) throws Exception{
return _texto("Ingrese los datos del servidor","Enter the server data");
}
public static String  _lbl_password_error(BA _ba) throws Exception{
return _texto("Contraseña incorrecta","Wrong password");
}
public static String  _lbl_register(BA _ba) throws Exception{
return _texto("Registrar","Register");
}
/**
 * Ends in a colon and a space because the caller appends the event name, as in "Evento enviado:
 * PANICO ANDROID".
 */
public static String  _lbl_send_button(BA _ba) throws Exception{
return _texto("Evento enviado: ","Event sent: ");
}
public static String  _lbl_send_msj(BA _ba) throws Exception{
return _texto("Mensaje enviado","Message sent");
}
public static String  _lbl_system_ready(BA _ba) throws Exception{
return _texto("Sistema listo","System ready");
}
public static String  _register_account(BA _ba) throws Exception{
return _texto("¿Registrar esta cuenta?","Register this account?");
}
public static String  _select_option(BA _ba) throws Exception{
return _texto("Seleccione una opción","Select an option");
}
/**
 * Also followed by the event name, as in "Error al enviar: MECHANIC".
 */
public static String  _send_button_error(BA _ba) throws Exception{
return _texto("Error al enviar: ","Sending failed: ");
}
}
