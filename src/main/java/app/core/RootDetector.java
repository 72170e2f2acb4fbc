/*
 * Runs a series of device checks and reports whether any of them indicates root access. isRooted
 * chains the checks with short-circuit OR, so it stops at the first true result: installed
 * packages from two name tables, a binary in the PATH_NAMES directories, mount and process
 * listings read from spawned commands, the build tags, a command's output, a native check, and a
 * second binary. A check whose command fails or yields no output returns false. The Context given
 * to the constructor is used only for package lookups.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;

import app.coroutines.CoroutineScopes;
import app.strings.LookupStrings;
import smartpesa.sdk.spt;

public class RootDetector {
  private final Context appContext;
  private boolean enabled;

  public boolean isRooted() {
    //try each method to detect root and return on first positive
    return hasAnyPackage(new ArrayList<>(Arrays.asList(StringTables.FIELD_NAMES))) ||
               hasAnyPackage(new ArrayList<String>() {{
                 addAll(Arrays.asList(StringTables.KEY_NAMES));
               }}) || hasBinary(LookupStrings.get("", 56)) ||
               hasSuspiciousMount() ||
               hasSuspiciousProcess() ||
               hasTestKeys() ||
               hasSuCommand()|| checkNativeRoot()||hasBinary(LookupStrings.get("", 101));
  }

  /**
   * Splits the command output into lines and each line into fields; a line counts when field 1
   * equals a TYPE_NAMES entry and any single character of field 3 matches the decoded value.
   */
  public boolean hasSuspiciousProcess() {
    String[] processNames=null;
    Process process = null;
    try {
      process = Runtime.getRuntime().exec(LookupStrings.resolve(-27, ""));
      InputStream inputStream = process.getInputStream();
      if (inputStream != null) {
      Scanner scan = new Scanner(inputStream);
      // Empty output makes next throw NoSuchElementException, which leaves processNames null, so
      // the method returns false.
      String input = scan.useDelimiter(LookupStrings.lookup("", 6)).next();
      processNames = input.split("\n");
      scan.close();
    }
    } catch(IOException e){
      e.printStackTrace();
       }catch(NoSuchElementException ex){
         ex.printStackTrace();
       } finally {
      if (process != null) {
        process.destroy();
      }
    }
    if(processNames==null)return false;

    boolean isRooted = false;
    for(String process1 : processNames) {
      String[]processNames1 = process1.split(" ");
      // Splitting on single spaces turns runs of spaces into empty fields, which shifts the
      // indices used below.
      if(processNames1.length<4)continue;
      String processName=processNames1[1];
      String user=processNames1[3];
      for (String name : StringTables.TYPE_NAMES)
      {
        if(processName.equalsIgnoreCase(name)) {
          // split("") breaks the field into single characters, so a match on any one of them is
          // enough.
          String[]letters= user.split("");
          for (String letter : letters)
          {
            if(letter.equalsIgnoreCase(CoroutineScopes.decode(3, ""))) isRooted=true;
          }
        }
      }
    }
    return isRooted;
  }

  public boolean hasSuspiciousMount() {
    Map<String, String> searchPattern = new HashMap<String, String>();
    // the first pattern is only added when the guard value parses to zero
    if (Integer.parseInt("") != 0) {
      searchPattern = null;
    } else {
      searchPattern.put(LookupStrings.lookup("", 399), "");
    }
    searchPattern.put(CoroutineScopes.decode(166, ""), "");
    String[] mounts = null;
    Process process = null;
    try {
      process = Runtime.getRuntime().exec(LookupStrings.resolve(163, ""));
      InputStream inputStream = process.getInputStream();
      if (inputStream != null) {
        Scanner scan = new Scanner(inputStream);
        String input = scan.useDelimiter(LookupStrings.resolve(102, "")).next();
        mounts = input.split("\n");
        scan.close();
      }
    }catch(IOException e){e.printStackTrace();}
    catch(NoSuchElementException e){e.printStackTrace();}
    finally {
      if (process != null) {
        process.destroy();
      }
    }
    if(mounts==null)return false;
    boolean isRooted = false;
    for (String mount : mounts) {
      // Every mount line is checked against every pattern, and isRooted stays true once any pair
      // matches.
      for (String key : searchPattern.keySet()) {
        if (mount.contains(key) && mount.contains("" + searchPattern.get(key) + "")) isRooted = true;
      }
    }
    return isRooted;
  }

  public boolean checkNativeRoot(){
    // Returns false without calling native code unless spt reports its library as loaded; after
    // that, a positive result from amn1 means root.
    if(!spt.nativeLoaded)return false;
    String ss = CoroutineScopes.decode(667, "");
    String[] sss = new String[StringTables.PATH_NAMES.length];
    for (int i = 0; i < StringTables.PATH_NAMES.length; i++)
    {
      sss[i] = StringTables.PATH_NAMES[i] + ss;
    }
    spt amns = new spt();
    boolean z = false;
    try{
      int t = amns.amn1(sss);
      if(t>0)z=true;
    }catch(UnsatisfiedLinkError e){}
    return z;
  }

  public RootDetector(Context ctx) {
    appContext = ctx;
    enabled = true;
  }

  /**
   * True when at least one named package is installed; every name is still queried after a match.
   */
  public final boolean hasAnyPackage(List<String> packages) {
    PackageManager pm = appContext.getPackageManager();
    boolean installed = false;
    for (String packageName : packages) {
      try {
        // Used only to see whether it throws; a missing package throws NameNotFoundException,
        // which is ignored below.
        pm.getPackageInfo(packageName, 0);
        installed = true;
      } catch (PackageManager.NameNotFoundException e) {
        // eat
      }
    }
    return installed;
  }

  public boolean hasTestKeys() {
    // Build.TAGS may be null, which counts as not rooted.
    String tags = Build.TAGS;
    return tags != null && tags.contains(LookupStrings.lookup("", 235));
  }

  public boolean hasBinary(String name) {
    // Any existing file in a PATH_NAMES directory makes the result true, and every directory is
    // still checked.
    boolean rooted = false;
    for (String path : StringTables.PATH_NAMES) {
      File f = new File(path, name);
      if (f.exists()) {
        rooted = true;
      }
    }
    return rooted;
  }

  // true when the command prints at least one line
  public boolean hasSuCommand() {
    Process process = null;
    try {
      String[] command = null;
      // the command is only built when the guard value parses to zero
      if (Integer.parseInt("") == 0) {
        command = new String[] { LookupStrings.resolve(225, ""),
                                 CoroutineScopes.decode(250, "") };
      }
      // Any failure, including a command that cannot start, is caught below and returns false.
      process = Runtime.getRuntime().exec(command);
      BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
      // Only the first line is read; finally then destroys the process.
      return in.readLine() != null;
    }
    catch (Throwable t) {
      return false;
    }
    finally {
      if (process != null) {
        process.destroy();
      }
    }
  }
}
