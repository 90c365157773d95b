package com.renvenia.commonLibrary.car

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class CarApi(val value: String) {
    CarCaptainUntieVehicle("/car/carCaptainUntieVehicle"),
    ChangeCurrentVehicle("/car/changeCurrentVehicle"),
    DictVhcBoard("/car/dictVhcBoard"),
    DriverDefaultVehicle("/car/driverDefaultVehicle"),
    DriverDefaultVehicleIgnoreCheck("/car/driverDefaultVehicleIgnoreCheck"),
    DriverPop("/car/driverPop"),
    DriverUntieVehicle("/car/driverUntieVehicle"),
    OcrRoad("/car/ocrRoad"),
    OcrVehicleBack("/car/ocrVehicleBack"),
    OcrVehicleFront("/car/ocrVehicleFront"),
    TrailerDriverDefault("/car/trailerDriverDefault"),
    TransportOrderPayee("/car/transportOrderPayee"),
    VehicleAdd("/car/vehicleAdd"),
    VehicleAddQualifiedOnly("/car/vehicleAddQualifiedOnly"),
    VehicleBindingVehicle("/car/vehicleBindingVehicle"),
    VehicleCarCaptainBind("/car/vehicleCarCaptainBind"),
    VehicleCarCaptainBindStatus("/car/vehicleCarCaptainBindStatus"),
    VehicleCarCaptainBindVehicle("/car/vehicleCarCaptainBindVehicle"),
    VehicleDefaultVehicle("/car/vehicleDefaultVehicle"),
    VehicleDict("/car/vehicleDict"),
    VehicleJoint("/car/vehicleJoint"),
    VehicleModify("/car/vehicleModify"),
    VehicleModifyLicense("/car/vehicleModifyLicense"),
    VehicleModifyVehicle("/car/vehicleModifyVehicle"),
    VehiclePanelLengthLength("/car/vehiclePanelLengthLength"),
    deleteVehicle("/car/deleteVehicle"),
    vehicleSearchCarCaptain("/car/vehicleSearchCarCaptain")
}
