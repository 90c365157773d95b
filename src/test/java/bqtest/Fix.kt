package bqtest

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** Gives the platform a GPS fix at [lat], [lng] (location on), and its Geocoder ([PlaceGeocoder]) the address of that place. */
fun giveFix(lat: Double, lng: Double, province: String, city: String, district: String, street: String) {
    val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(lm).setLocationEnabled(true)
    shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lng; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
    PlaceGeocoder.place = Address(Locale.CHINA).apply {
        adminArea = province; locality = city; subLocality = district; setAddressLine(0, province + city + district + street)
    }
}

/** The platform's Geocoder as a test gives it: the address of the last [giveFix], or none. */
@Implements(Geocoder::class)
class PlaceGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = listOfNotNull(place)

    companion object { var place: Address? = null }
}
