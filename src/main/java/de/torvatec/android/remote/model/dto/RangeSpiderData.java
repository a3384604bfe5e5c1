/*
 * Maps the server's {"rangeSpider": {...}} answer through Gson into a center position and a list
 * of range maps; each map is a list of positions forming a polyline. The smoothed flag has no
 * SerializedName, so Gson uses its field name and includes it in the JSON round trip that clone
 * relies on.
 */
package de.torvatec.android.remote.model.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the server to the range map request: the polygons the vehicle can reach around a center
 */
public class RangeSpiderData {

    @SerializedName("rangeSpider")
    private RangeSpider rangeSpider;

    public RangeSpider getRangeSpider() {
        return rangeSpider;
    }

    public static class RangeSpider implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("center")
        private GeoPosition center;

        @SerializedName("rangemaps")
        private List<RangeMap> rangemaps;

        /**
         * Set once the polylines were smoothed on the device; the server always sends raw ones.
         */
        private boolean smoothed;

        public GeoPosition getCenter() {
            return center;
        }

        public List<RangeMap> getRangemaps() {
            return rangemaps;
        }

        public boolean isSmoothed() {
            return smoothed;
        }

        public void setSmoothed(boolean smoothed) {
            this.smoothed = smoothed;
        }

        @Override
        public RangeSpider clone() {
            // Writing this object to JSON and reading it back builds new lists and positions. The
            // copy can then be smoothed or given new polylines while the original stays as it is,
            // and the smoothed flag is carried over as well.
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(this), RangeSpider.class);
        }

        public static class RangeMap implements Serializable {

            private static final long serialVersionUID = 1L;

            @SerializedName("polylines")
            private List<GeoPosition> polylines;

            public List<GeoPosition> getPolylines() {
                return polylines;
            }

            public void setPolylines(List<GeoPosition> polylines) {
                this.polylines = polylines;
            }
        }
    }
}
