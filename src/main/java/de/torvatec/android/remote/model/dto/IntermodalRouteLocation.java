package de.torvatec.android.remote.model.dto;

/**
 * Start or end place of an intermodal route or of one of its legs
 */
public class IntermodalRouteLocation extends GeoAddress
{
    /**
     * Adds no fields of its own. The explicit id keeps the serialized form independent of a
     * computed one.
     */
    private static final long serialVersionUID = 1L;
}
