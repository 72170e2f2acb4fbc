/*
 * Reads a stored latitude and longitude through SecurePrefs and returns them as doubles, with each
 * coordinate falling back to 0.0 when it is missing or unparsable.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import app.strings.LookupStrings;

public class PositionStore {

    /**
     * The key names are resolved once, when the class loads.
     */
    private static String LAT_KEY = LookupStrings.lookupOne("", 89);

    private static String LNG_KEY = LookupStrings.lookupOne("", 218);



    /**
     * Returns {lat, lng}. Each value is handled on its own, so a bad latitude does not discard a
     * valid longitude. A returned 0.0 can't be told apart from a stored zero.
     */
    public static double[] loadPosition(Context context) {
        double lat, lng;
        String latStr = SecurePrefs.get(context,LAT_KEY,null);
        // A null or empty stored value is treated as absent.
        if(!TextUtils.isEmpty(latStr)){
            try{
                lat = Double.parseDouble(latStr);
            }catch(NumberFormatException e){
                lat = 0.0;
            }
        }else{
            lat = 0.0;
        }
        String lngStr = SecurePrefs.get(context,LNG_KEY,null);
        if(!TextUtils.isEmpty(lngStr)){
            try{
                lng = Double.parseDouble(lngStr);
            }catch(NumberFormatException e){
                lng = 0.0;
            }
        }else{
            lng = 0.0;
        }
        return new double[] { lat,lng };
    }
}
