/*
 * Serializable Gson model of one vehicle, described by vin, brand, basic type, model name, drive
 * train, series and body type. All fields are public and have no accessors. Brand and drive train
 * reuse the nested types of VehicleList.Vehicle.
 */
package com.torvatec.experimental.model.pojos.webapi;

import com.google.gson.annotations.SerializedName;

import de.torvatec.android.remote.model.dto.VehicleList;

import java.io.Serializable;

/**
 * Model for vehicle poco.
 */
public final class VehicleType implements Serializable {
    @SerializedName("vin")
    public String vin;

    @SerializedName("brand")
    public VehicleList.Vehicle.Brand brand;

    @SerializedName("basicType")
    public String basicType;

    @SerializedName("modelName")
    public String modelName;

    /**
     * The JSON key is spelled "driveTrain" with a capital T, unlike the field name, so only that
     * spelling maps here.
     */
    @SerializedName("driveTrain")
    public VehicleList.Vehicle.Drivetrain drivetrain;

    @SerializedName("series")
    public String series;

    @SerializedName("bodyType")
    public String bodyType;
}
