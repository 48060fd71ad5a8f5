/*
 * Checks that, after the first start, the city is found from the last known GPS location. A shadow
 * Geocoder answers Beijing's name for coordinates that round to 40 and 116. The test then waits
 * for the stored city and checks the shielded-area result.
 */
package com.gallavik;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.gallavik.utils.SPUtils;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityTest.BeijingGeocoder.class)
public class CityTest {

    /** The device's geocoding service: Beijing's coordinates give Beijing. */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            // Math.round gives 40 for 39.9 and 116 for 116.4, so the test location yields the
            // Beijing name; any other point yields a different locality.
            address.setLocality(Math.round(latitude) == 40 && Math.round(longitude) == 116 ? "北京市" : "其他");
            return List.of(address);
        }
    }

    @Test
    public void theCityComesFromTheLastKnownLocationOnceThePermissionsAreAnswered() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        LocationManager locationManager = (LocationManager) Xlab.getContext().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        SPUtils.put("shielded_area", "[\"北京\"]");

        App.startGame();
        // The city is stored away from the test thread, so it is polled every 100 ms for at most
        // 50 tries, about five seconds, before asserting.
        for (int i = 0; i < 50 && SPUtils.getString("city", "").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("北京市", SPUtils.getString("city", ""));
        // The stored city matches an entry in the shielded list, so notInShieldedArea answers
        // false.
        assertFalse(XlabHelper.notInShieldedArea());
    }
}
