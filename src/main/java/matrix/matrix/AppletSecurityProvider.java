/*
 * Detects at class load which browser privilege class is present and builds MxSecurityItem objects
 * that pair a privilege method, found by reflection, with its argument. The static block sets
 * _isNetscape or _isIE when the matching class loads. It then clears both flags if
 * java.util.ArrayList loads, and since that class is part of every Java 2 runtime, both flags end
 * up false there. Each invoke method returns null on any reflection failure.
 */
package matrix.matrix;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import matrix.util.MxSecurityItem;
import matrix.util.MxSecurityProvider;

public class AppletSecurityProvider implements MxSecurityProvider 
{
  private static boolean _isNetscape = false;
  private static boolean _isIE = false; 

  static
  {
    try 
    {
      Class.forName("netscape.security.PrivilegeManager");
      _isNetscape = true;
    }
    catch (Throwable e)
    {
    }

    try 
    {
      Class.forName("com.ms.security.PolicyEngine");
      _isIE = true;
    }
    catch (Throwable e)
    {
    }

    try 
    {
      Class.forName("java.util.ArrayList");
      // Reset both flags when java.util.ArrayList is available
      _isIE = false;
      _isNetscape = false;
    }
    catch (Exception e)
    {
    }
  }
  
  private static boolean _allDone = false;

  static Class stringClass;

  public boolean isIE()
  {
     return _isIE;
  }

  public boolean isNetscape()
  {
     return _isNetscape;
  }

  public void enable()
  {
  }

  // Netscape specific hack
  public MxSecurityItem invokeForNetscape(String flag)
  {
    Method _nsMethod = null;
 
    try
    {
      // The String class used as the parameter type is looked up only once and cached in the
      // static stringClass.
      Class c = Class.forName("netscape.security.PrivilegeManager");
      // Enable this method
      _nsMethod = c.getMethod("enablePrivelege", stringClass == null ?
                              stringClass = classForName("java.lang.String")
                              : stringClass);

      return new MxSecurityItem(_nsMethod, new Object[] {flag});
    }
    catch(Exception ex)
    {
      return null;
    }
  }

  // Microsoft Internet Explorer Hack
  public MxSecurityItem invokeForIE(String flag)
  {
    Method _ieMethod = null;

    try 
    {
      Class c = Class.forName("com.ms.security.PolicyEngine");

      Class permissionClass = Class.forName("com.ms.security.PermissionID");
      // Get the permission id for the string
      Field f = permissionClass.getField(flag);

      // The flag names a public static field of PermissionID; its type becomes the parameter type,
      // and its value, read with get(null), becomes the argument.
      _ieMethod = c.getMethod("assertPermission", f.getType());

      return new MxSecurityItem(_ieMethod, new Object[] { f.get(null) });
    }
    catch (Exception ex)
    {
      return null;
    }
  }

 /**
  * Rethrows ClassNotFoundException as an unchecked NoClassDefFoundError, so the call can sit
  * inside an expression.
  */
 static Class classForName(String className)
 {
   try
   {
      return Class.forName(className);
   }
   catch (ClassNotFoundException e)
   {
      throw new NoClassDefFoundError(e.getMessage());
   }
 }
}
