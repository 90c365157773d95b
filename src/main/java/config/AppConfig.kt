package config

/** App-wide H5 addresses read by the home screens (BannerPictureActivity and HomeFragment open the rescue page). */
object AppConfig {
    /** The road-rescue web page, on the same host as the agreement pages. */
    const val vehicleRescueUrl = "https://docs.example/a/m/common/vehicleRescue.html"
}
