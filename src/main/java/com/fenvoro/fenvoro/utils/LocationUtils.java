package com.fenvoro.fenvoro.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Turns coordinates into the province and city names that all_area.json uses.
 */
public class LocationUtils {
    private static LocationUtils instance;

    private LocationUtils() {
    }

    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    /**
     * "province,city" in Chinese, e.g. "江苏省,常州市". Gives "" when there is no geocoder, no
     * address, or the address lacks a province or a city; never null.
     */
    public String convertAddress(Context context, double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        Geocoder geocoder = new Geocoder(context, Locale.CHINA);
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            String province = address.getAdminArea();
            // A municipality such as 北京市 may have no locality; its city has the province's name.
            String city = TextUtils.isEmpty(address.getLocality()) ? province : address.getLocality();
            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                return "";
            }
            return province + "," + city;
        } catch (IOException | IllegalArgumentException e) {
            // No network for the geocoder, or coordinates out of range.
            return "";
        }
    }
}
