/*
 * A horizontal bar of map buttons laid out as its children. onFinishInflate looks up each possible
 * button by id, and any button missing from this bar stays null; every method that touches a
 * button checks for null first. setMapBarClickListener, called after inflation, wires only the
 * buttons found, and both the car and vehicle-finder buttons lead to onVehicleFinderClicked. The
 * car's dimming comes from three flags kept in fields: each setter stores its flag and dims the
 * car to half opacity while any of them is true. The me button is dimmed while location is off,
 * and the visibility setters hide buttons with GONE.
 */
package com.torvatec.remote.map.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatec.remote.map.ui.MapActionListener;
import com.torvatec.remote.map.ui.PhevBaseLinearLayout;

import us.bmw.remote.R;

/**
 * A bar of map buttons. The buttons are the bar's children in the screen's layout; a bar has
 * any of: car, device location, satellite switch, charging-station switch and list, vehicle
 * finder, save car position, position panel. Their clicks go to the map's action listener.
 * A bar with the car button also shows the car's state: the last-update text, and the car
 * dimmed while the car can't be located (finder disabled, not activated, too far away).
 */
public class MapOptionBarLayout extends PhevBaseLinearLayout {

    /**
     * Each button field stays null when this bar's layout has no view with its id.
     */
    private View carBtn;
    private View meBtn;
    private CompoundButton satelliteBtn;
    private CompoundButton chargingStationsBtn;
    private View chargingStationListBtn;
    private View vehicleFinderBtn;
    /**
     * Takes the whole action listener itself instead of a click handler.
     */
    private SavePositionBtn savePositionBtn;
    private View positionBtn;
    private TextView statusText;
    /**
     * The three flags are ORed together in each of their setters.
     */
    private boolean driverDisabled;
    private boolean notActivated;
    private boolean tooFarAway;

    public MapOptionBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing to set up here; the buttons are looked up in onFinishInflate, once the children
     * exist.
     */
    @Override
    protected void init() {
    }

    @Override
    protected int getLayoutOrientation() {
        return LinearLayout.HORIZONTAL;
    }

    @Override
    protected void onFinishInflate() {
        // Children are available only after inflation, so the lookups come after super.
        super.onFinishInflate();
        carBtn = findViewById(R.id.mapOptionBarCar);
        meBtn = findViewById(R.id.mapOptionBarMe);
        satelliteBtn = (CompoundButton) findViewById(R.id.mapOptionBarSatellite);
        chargingStationsBtn = (CompoundButton) findViewById(R.id.mapOptionBarChargingStations);
        chargingStationListBtn = findViewById(R.id.mapOptionBarChargingStationList);
        vehicleFinderBtn = findViewById(R.id.mapOptionBarVehicleFinder);
        savePositionBtn = (SavePositionBtn) findViewById(R.id.mapOptionBarSavePosition);
        positionBtn = findViewById(R.id.mapOptionBarPosition);
        statusText = (TextView) findViewById(R.id.mapOptionBarStatusText);
    }

    public MapOptionBarLayout getMapOptionBarLayout() {
        return this;
    }

    /**
     * Calling this before inflation wires nothing, as all fields are still null; calling it again
     * replaces the earlier handlers.
     */
    public void setMapBarClickListener(final MapActionListener listener) {
        if (carBtn != null) {
            // The car button shares onVehicleFinderClicked with the vehicle-finder button.
            carBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onVehicleFinderClicked();
                }
            });
        }
        if (meBtn != null) {
            meBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeviceLocationClicked();
                }
            });
        }
        if (satelliteBtn != null) {
            // CompoundButton also reports changes made through setChecked, so setting the switch
            // from code reaches the listener too.
            satelliteBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    listener.setSatelliteMode(isChecked);
                }
            });
        }
        if (chargingStationsBtn != null) {
            chargingStationsBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    listener.setChargingStationsVisible(isChecked);
                }
            });
        }
        if (chargingStationListBtn != null) {
            chargingStationListBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChargingStationListClicked();
                }
            });
        }
        if (vehicleFinderBtn != null) {
            vehicleFinderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onVehicleFinderClicked();
                }
            });
        }
        if (savePositionBtn != null) {
            // The save button reports its own state changes, which MapActionListener receives as a
            // ButtonStateListener.
            savePositionBtn.setListener(listener);
        }
        if (positionBtn != null) {
            positionBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPositionClicked();
                }
            });
        }
    }

    public void setCarDimmed(boolean dimmed) {
        if (carBtn != null) {
            // Half opacity only changes the look; the button stays clickable.
            carBtn.setAlpha(dimmed ? 0.5f : 1.0f);
        }
    }

    public void setMeDimmed(boolean dimmed) {
        if (meBtn != null) {
            meBtn.setAlpha(dimmed ? 0.5f : 1.0f);
        }
    }

    public void setVehicleFinderGpsEnabled(boolean enabled) {
        if (vehicleFinderBtn != null) {
            // Disabled but left visible.
            vehicleFinderBtn.setEnabled(enabled);
        }
    }

    public void setVehicleFinderBtnVisible(boolean visible) {
        setVisible(vehicleFinderBtn, visible);
    }

    /**
     * The save and position buttons are shown and hidden together.
     */
    public void setSaveVehiclePositionBtnVisible(boolean visible) {
        setVisible(savePositionBtn, visible);
        setVisible(positionBtn, visible);
    }

    /**
     * The charging-station switch and its list button are shown and hidden together.
     */
    public void setChargingStationBtnVisible(boolean visible) {
        setVisible(chargingStationsBtn, visible);
        setVisible(chargingStationListBtn, visible);
    }

    /**
     * The animation running on the vehicle-finder button while the car is being located.
     */
    public Animation getButtonAnimation() {
        // Null when the bar has no vehicle-finder button or no animation is set on it.
        return vehicleFinderBtn != null ? vehicleFinderBtn.getAnimation() : null;
    }

    public void setText(String text) {
        // Ignored when this bar has no status text.
        if (statusText != null) {
            statusText.setText(text);
        }
    }

    public void setDriverDisabled(boolean driverDisabled) {
        this.driverDisabled = driverDisabled;
        // Recomputed from all three flags, so clearing one leaves the car dimmed while another
        // holds: driverDisabled false with tooFarAway true keeps 0.5.
        setCarDimmed(driverDisabled || notActivated || tooFarAway);
    }

    public void setNotActivated(boolean notActivated) {
        this.notActivated = notActivated;
        setCarDimmed(driverDisabled || notActivated || tooFarAway);
    }

    public void setTooFarAway(boolean tooFarAway) {
        this.tooFarAway = tooFarAway;
        setCarDimmed(driverDisabled || notActivated || tooFarAway);
    }

    public void setLocationEnabled(boolean enabled) {
        // The me button is dimmed while location is disabled.
        setMeDimmed(!enabled);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden button takes no room in the bar.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
